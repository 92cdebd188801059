/*
 * Singleton facade for the host app: init loads a plugin from assets off the calling thread, login
 * and pay ask PluginManager to start an activity named by intent extras, and onStart/onStop
 * subscribe an EventReceiver that reports login results to the callback stored here.
 */
package com.jy.csdk;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.csdk.plugin.PluginManager;

import org.greenrobot.eventbus.EventBus;

public class CSdkApi {

    private CSdkApi() {
    }

    private LoginCallBack mLoginCallBack;

    /**
     * Holder idiom: the JVM builds the instance lazily and thread-safely on the first getInstance
     * call.
     */
    static class Holder {
        static CSdkApi instance = new CSdkApi();
    }


    /**
     * Same object for register and unregister, kept for the singleton's life.
     */
    EventReceiver receiver = new EventReceiver();

    public static CSdkApi getInstance() {
        return Holder.instance;
    }

    /**
     * csdk 初始化
     *
     * @param context 上下文
     * @param gameId  游戏 id
     */
    public void init(final Context context, String gameId) {
        // Runs on the shared AsyncTask pool, so init returns before loading finishes.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                PluginManager.getInstance(context).loadAssetsPlugin("csdk_plugin.apk");
            }
        });
    }

    /**
     * 登入接口
     *
     * @param context 上下文
     */
    public void login(Context context) {
        Intent intent = new Intent();
        intent.putExtra("extra_class", "com.jy.core.route.RouteActivity");
        intent.putExtra("extra_package", "com.jy.core");
        PluginManager.getInstance(context).startActivity(context, intent);
    }


    /**
     * 支付接口
     *
     * @param context     上下文
     * @param produceName 产品名称
     * @param amount      支付金额
     */
    public void pay(Context context, String produceName, int amount) {
        Intent intent = new Intent();
        intent.putExtra("extra_class", "com.jy.core.route.RouteActivity");
        intent.putExtra("extra_package", "com.jy.core");
        // Only pay adds these extras; login sends the same class and package without business.
        intent.putExtra("business", 1);
        intent.putExtra("produceName", produceName);
        intent.putExtra("amount", amount);
        PluginManager.getInstance(context).startActivity(context, intent);
    }

    /**
     * 必须的生命周期处理
     */
    public void onStart() {
        // EventBus rejects registering one receiver twice, so pair each onStart with onStop.
        EventBus.getDefault().register(receiver);
    }

    /**
     * 必须的生命周期处理
     */
    public void onStop() {
        EventBus.getDefault().unregister(receiver);
    }

    public LoginCallBack getLoginCallBack() {
        return mLoginCallBack;
    }

    public CSdkApi setLoginCallBack(LoginCallBack loginCallBack) {
        this.mLoginCallBack = loginCallBack;
        return this;
    }
}
