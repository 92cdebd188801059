/*
 * Robolectric tests of CSdkApi that register this class as its LoginCallBack and record every
 * callback in one string. Keeping them in one string lets a single assert check both order and
 * content. One test posts raw EventBus strings around onStart and onStop; the other runs init,
 * login and pay and checks the intents they start.
 */
package com.jy.csdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.csdk.plugin.ProxyActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class CSdkApiTest implements LoginCallBack {

    /**
     * Each test instance installs itself as the login callback before its test runs.
     */
    private final CSdkApi mApi = CSdkApi.getInstance().setLoginCallBack(this);

    private String mResults = "";

    @Override
    public void onSuccess(String channelId) {
        mResults += "success " + channelId + ";";
    }

    @Override
    public void onFailed(String message) {
        mResults += message + ";";
    }

    @Test
    public void messagesReachCallBackOnlyBetweenStartAndStop() {
        EventBus bus = EventBus.getDefault();
        mApi.onStart();
        bus.post("loginSuccess:abc");
        bus.post("LoginFailed");
        // An empty message is expected to reach onFailed with the text onMessageEvent null.
        bus.post("");
        mApi.onStop();
        // This post comes after onStop and must not reach the callback, so the expected string
        // holds only one LoginFailed.
        bus.post("LoginFailed");
        assertEquals("success abc;LoginFailed;onMessageEvent null;", mResults);
    }

    @Test
    public void loginRunsPluginAndPayCarriesOrder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        mApi.init(activity, "1");
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // The loop waits until completed tasks catch up with submitted ones on AsyncTask's shared
        // pool, where init's background work runs.
        while (pool.getCompletedTaskCount() < pool.getTaskCount()) {
            Thread.sleep(10);
        }
        mApi.onStart();
        mApi.login(activity);
        // Creating the proxy from the login intent runs the plugin's onCreate. With no business
        // extra it posts LoginFailed, and that arrives before onStop.
        Robolectric.buildActivity(ProxyActivity.class, shadowOf(activity).getNextStartedActivity()).create();
        mApi.onStop();
        assertEquals("LoginFailed;", mResults);

        mApi.pay(activity, "gem", 6);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The fallback value of 0 makes a missing business extra fail this assert.
        assertEquals(1, intent.getIntExtra("business", 0));
        assertEquals("gem", intent.getStringExtra("produceName"));
        assertEquals(6, intent.getIntExtra("amount", 0));
    }
}
