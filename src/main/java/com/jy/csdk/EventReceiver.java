/*
 * Receives String events on the main thread and turns them into calls on the LoginCallBack
 * currently held by CSdkApi, reading each message as a tag before a colon.
 */
package com.jy.csdk;

import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventReceiver {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        LoginCallBack loginCallBack = CSdkApi.getInstance().getLoginCallBack();
        Log.d("EventReceiver", "onMessageEvent: " + message);
        if (loginCallBack != null) {
            if (TextUtils.isEmpty(message)) {
                loginCallBack.onFailed("onMessageEvent null");
            }
            // For "loginSuccess:abc", split gives ["loginSuccess","abc"] and onSuccess gets "abc";
            // other tags are ignored.
            String[] split = message.split(":");
            switch (split[0]) {
                case "loginSuccess":
                    loginCallBack.onSuccess(split[1]);
                    break;
                case "LoginFailed":
                    loginCallBack.onFailed(split[0]);
                    break;

            }
        }
    }
}
