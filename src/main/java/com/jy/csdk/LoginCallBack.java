/*
 * Result hooks for login, invoked by EventReceiver on the main thread.
 */
package com.jy.csdk;

public interface LoginCallBack {
    void onSuccess(String channelId);

    void onFailed(String message);
}
