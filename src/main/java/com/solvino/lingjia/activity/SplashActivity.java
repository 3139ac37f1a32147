/*
 * Splash screen that shows a blank view, waits 1500 ms and then opens either the login screen or
 * the main screen before finishing itself. Login is chosen when the update flag is false or no
 * login id is stored; otherwise the main screen opens.
 */
package com.solvino.lingjia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.lanmevio.util.ActivityUtils;
import com.platform.helper.AppPreferences;

/**
 * @description：闪屏页面
 * 检查登陆状态并进行页面跳转
 */
public class SplashActivity extends Activity {
    /**
     * Created on the main thread, so the delayed navigation runs on the UI thread; onDestroy uses
     * the same handler to drop the pending callback.
     */
    private final Handler handler = new Handler();

    /**
     * 判断跳转到登陆页还是主页面
     */
    private void navigateNext() {

        // The update flag is checked before the login id: a stored login still goes to the login
        // screen while the flag is false.
        if (AppPreferences.getUpdateFlag() == false) {
            // 跳转到登陆页面
            ActivityUtils.startActivityOfClass(SplashActivity.this, LoginActivity.class);
            finish();
        } else {
            String loginName = AppPreferences.getLoginId();
            if (TextUtils.isEmpty(loginName)) {
                // 跳转到登陆页面
                ActivityUtils.startActivityOfClass(SplashActivity.this, LoginActivity.class);
                finish();
            } else {
                // 跳转到主页
                ActivityUtils.startActivityOfClass(SplashActivity.this, MainActivity.class);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A bare View stands in for a layout; the window shows nothing until the delay ends.
        setContentView(new View(this));

        // 1.5秒后进行页面跳转
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateNext();
            }
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        // A splash closed before the delay ends opens no next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
