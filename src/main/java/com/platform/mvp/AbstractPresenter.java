package com.platform.mvp;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.lanmevio.ui.custom.LoadingDialog;
import com.lanmevio.util.ToastUtils;
import com.platform.helper.ErrorViewHelper;

/**
 * Base of every presenter: keeps the page (view) and its context, shows and hides the page's
 * LoadingDialog, and shows toasts. The other presenter classes of the platform are this one under
 * other names.
 */
public class AbstractPresenter<V extends BaseContract.PageView> implements MvpContract.Presenter {

    protected final String TAG = getClass().getSimpleName();

    protected V view;

    protected Context context;

    private LoadingDialog loadingDialog;

    public AbstractPresenter(Context context, V view) {
        this.context = context;
        this.view = view;
    }

    /**
     * Takes the context from the view's activity.
     */
    public AbstractPresenter(V view) {
        this(view.getActivity(), view);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(view.getActivity());
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only the first page of a list shows the loading dialog; pageNum is 1-based.
     */
    public boolean shouldShowLoading(String pageNum) {
        return "1".equals(pageNum);
    }

    public void showToast(int resId) {
        ToastUtils.showToastRes(resId);
    }

    public void showToast(String message) {
        ToastUtils.showToast(message);
    }

    public void showToastText(String message) {
        showToast(message);
    }

    @Override
    public void startLoading() {
        showLoading();
    }

    @Override
    public void stopLoading() {
        hideLoading();
    }

    /**
     * resId is a string resource to tell the user.
     */
    @Override
    public void onNotify(int resId) {
        showToast(resId);
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        hideLoading();
    }

    @Override
    public void setTitle(int titleRes) {
        view.getActivity().setTitle(context.getString(titleRes));
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showError(int msgType) {
        showToast(ErrorViewHelper.getErrorMessageRes(msgType));
    }

    @Override
    public void onActionBarItem(int actionBarItemID, View view) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attachView(MvpContract.ContractView view) {
        this.view = (V) view;
    }

    @Override
    public void detachView(MvpContract.ContractView view) {
        this.view = null;
    }

    @Override
    public void setBackgroundAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}
