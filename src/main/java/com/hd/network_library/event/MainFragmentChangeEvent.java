/*
 * Carries a single int position, set by its constructor in a public field.
 */
package com.hd.network_library.event;

public class MainFragmentChangeEvent {
    public MainFragmentChangeEvent(int position){
        this.mPosition = position;
    }
    public int mPosition;
}
