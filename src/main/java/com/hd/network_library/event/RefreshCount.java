/*
 * Carries a single public int type, set by its constructor.
 */
package com.hd.network_library.event;

public class RefreshCount {
    public RefreshCount(int type){
        this.type=type;
    }
    public int type;
}
