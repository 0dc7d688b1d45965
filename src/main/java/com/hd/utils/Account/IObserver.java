/*
 * Callback through which AccessTokenUtil reports each new token value, which is empty after
 * removal.
 */
package com.hd.utils.Account;

/**
 * 刷新token回调
 */
public interface IObserver {
    public void refreshToken(String token);
}
