/*
 * Two-value enum, SHOW and HIDE, with no fields or methods.
 */
package com.hd.network_library.event;

public enum ProgressEvent {
    SHOW, HIDE
}
