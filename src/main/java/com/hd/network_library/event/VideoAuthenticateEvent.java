/*
 * Empty class with no fields or methods, so its type is its only content.
 */
package com.hd.network_library.event;

public class VideoAuthenticateEvent {
}
