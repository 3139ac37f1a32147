/*
 * Base activity for the MVP page views. onCreate runs a fixed order: window background, restore
 * saved state or read intent extras, inflate getLayoutID, setPresenter, initViews, then
 * onViewReady, so presenter is usable from initViews on. Lifecycle callbacks forward to the
 * presenter and to StatService page statistics. A shared BaseApplication active flag is set on
 * resume and cleared on stop, or on destroy when the app has left the foreground. Titles,
 * messages, loading and action bar clicks go to the presenter, and saved state passes through
 * BundleBinder in both directions.
 */
package com.platform.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mobstat.StatService;
import com.lanmevio.bundle.BundleBinder;
import com.lanmevio.util.AppUtils;
import com.lanmevio.util.ToastUtils;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.LogUtil;
import com.platform.BaseApplication;
import com.platform.data.MsgTO;
import com.platform.mvp.BaseContract;

import java.lang.reflect.Field;

/**
 * Base class for every Activity in Platform, keeps common
 * behaviour for all activities.
 */
public abstract class BaseFragmentActivity<T extends BaseContract.BasePresenter> extends FragmentActivity implements BaseContract.PageView {

    private boolean pendingFlag = false;

    /**
     * Simple name of the runtime subclass, not of this base class.
     */
    protected final String tag = getClass().getSimpleName();

    /**
     * Presenter for this View
     */
    public T presenter;

    /**
     * Clears, by reflection, the InputMethodManager fields listed below that still hold a View of
     * destContext, so the manager no longer references a finished activity; a reflection failure
     * is printed and the next field is tried.
     */
    public static void fixInputMethodLeak(Context destContext) {
        if (null == destContext)
            return;
        InputMethodManager inputMethodManager = (InputMethodManager) destContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == inputMethodManager)
            return;
        // Private field names of the platform InputMethodManager; a name absent on a given
        // platform throws NoSuchFieldException, which the catch below absorbs.
        String[] inputMethodLeakViews = new String[]{
                "mCurRootView",
                "mServedView",
                "mNextServedView",
        };
        View tmpView;
        for (int i = 0; i < inputMethodLeakViews.length; i++) {
            String inputMethodLeakView = inputMethodLeakViews[i];
            try {
                Field declaredField = inputMethodManager.getClass().getDeclaredField(
                        inputMethodLeakView);
                if (!declaredField.isAccessible()) {
                    declaredField.setAccessible(true);
                }
                Object obj_get = declaredField.get(inputMethodManager);
                if (null == obj_get || !(obj_get instanceof View)) {
                    continue;
                }
                tmpView = (View) obj_get;
                if (tmpView.getContext() != destContext) { // 被InputMethodManager持有引用的不是目标context时直接返回
                    return;
                }
                declaredField.set(inputMethodManager, null); // 置空，破坏掉path to gc节点
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Dismissed and dropped in onDestroy through dismissDialog.
     */
    private AlertDialog dialog = null;

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * initViews and onViewReady come after setPresenter so they can use presenter; fields restored
     * from the bundle are already set when the layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindowBackground();
        restoreOrInitData(savedInstanceState);
        setContentView(getLayoutID());
        setPresenter();
        initViews();
        onViewReady();
    }

    protected GestureDetector gestureDetector;

    /**
     * With saved state, BundleBinder fills this object's fields and onRestoreData follows; on a
     * fresh start the intent extras, which can be null, go to initDataBundle.
     */
    public void restoreOrInitData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            BundleBinder.restoreFromBundle(this, savedInstanceState);
            onRestoreData(savedInstanceState);
        } else {
            initDataBundle(getIntent().getExtras());
        }
    }

    public void onRestoreData(Bundle savedInstanceState) {

    }

    /**
     * Runs before setContentView; subclasses override it to pick another background.
     */
    protected void initWindowBackground() {
        setWindowBackground(R.color.ls_default_bg_color);
    }

    protected final void setWindowBackground(int bgResId) {
        getWindow().setBackgroundDrawable(getResources().getDrawable(bgResId));
    }

    protected void notifyPresenter(int resId) {
        presenter.onNotify(resId);
    }

    /**
     * The teardown steps share one try, so a throw, for example from a null presenter, is printed
     * and skips the steps after it, while dialog dismissal and the toast reset still run.
     */
    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
            final View view = getWindow().getDecorView().findViewById(android.R.id.content);
            AppUtils.recycleView(view);
            presenter.onDestroy();

            // Clears the app-wide active flag only when AppUtils reports the app out of the
            // foreground.
            if (!AppUtils.isAppInForeground(this) && BaseApplication.isActive()) {
                BaseApplication.setActive(false);
            }
            fixInputMethodLeak(this);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        dismissDialog();
        ToastUtils.resetToast();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 调试模式下把触摸事件交给手势检测
        if (LogUtil.isDebug && gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        // The detector's result is ignored, so every event still goes through normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * onHidden runs after the presenter's onPause; onVisible is its counterpart at the end of
     * onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        // PV统计
        StatService.onPause(this);
        presenter.onPause();
        onHidden();
    }

    public void onVisible() {

    }

    public void onHidden() {

    }

    protected void onPermissionResult(int requestCode, boolean isAllowed) {
    }

    /**
     * Reduces the results to one flag that is true only when every entry is granted; for example
     * GRANTED, DENIED gives false, an empty array gives true and a null array gives no callback.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null) {
            boolean allGranted = true;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
            onPermissionResult(requestCode, allGranted);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // PV统计
        StatService.onResume(this);

        // Sets the active flag back after onStop or onDestroy cleared it.
        if (!BaseApplication.isActive()) {
            BaseApplication.setActive(true);
        }
        onVisible();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Counterpart of the BundleBinder restore in restoreOrInitData.
        BundleBinder.saveToBundle(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    /**
     * Unlike onDestroy, clears the active flag without checking its current value.
     */
    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
        if (!AppUtils.isAppInForeground(this)) {
            BaseApplication.setActive(false);
        }
    }

    public void onStartLoading() {
        presenter.startLoading();
    }

    public void onStopLoading() {
        presenter.stopLoading();
    }

    /**
     * Routed through onStartLoading and onStopLoading, so subclasses that override those change
     * both paths.
     */
    public void showLoading() {
        onStartLoading();
    }

    public void hideLoading() {
        onStopLoading();
    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    /**
     * super is not called; the title goes only to the presenter.
     */
    @Override
    public void setTitle(int titleRes) {
        presenter.setTitle(titleRes);
    }

    /**
     * show a message to user
     *
     * @param message
     */
    protected void showMessage(String message) {
        presenter.showMessage(message);
    }

    /**
     * Override this method to do some initialization after views had been
     * setup.
     */
    protected void onViewReady() {

    }

    /**
     * Optional progress view a subclass may assign; onHttpSuccess hides it when set.
     */
    protected View progressView;

    @Override
    public void hideProgress() {
    }

    /**
     * Here to init views and set listeners.
     */
    public abstract void initViews();

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onHttpError(MsgTO msg, boolean refresh) {
    }

    @Override
    public void onHttpFailed(boolean refresh, String msg) {

    }

    @Override
    public void onHttpSuccess() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * 设置ActionBarItem操作回调
     *
     * @param actionBarItemID
     * @param view
     */
    @Override
    public void onActionBarItem(int actionBarItemID, View view) {
        presenter.onActionBarItem(actionBarItemID, view);
    }

}
