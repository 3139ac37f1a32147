package com.platform.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanmevio.bundle.BundleBinder;
import com.platform.data.MsgTO;
import com.platform.mvp.BaseContract;

/**
 * Base class for every Fragment in Platform, built like BaseFragmentActivity: saved or argument
 * data and the presenter first, then the layout of getLayoutID, initViews and loadData.
 */
public abstract class BaseFragment<T extends BaseContract.BasePresenter> extends Fragment implements BaseContract.PageView {

    /**
     * Presenter for this View
     */
    public T presenter;

    /**
     * On recreation the BundleBinder fields are restored and the arguments are not read again.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            BundleBinder.restoreFromBundle(this, savedInstanceState);
        } else {
            initDataBundle(getArguments());
        }
        setPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutID(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        BundleBinder.saveToBundle(this, outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    /**
     * Here to find views and set listeners.
     */
    protected abstract void initViews();

    /**
     * Requests the page's data once its views exist.
     */
    protected void loadData() {
    }

    public View findView(int id) {
        return getView().findViewById(id);
    }

    public void showLoading() {
        presenter.startLoading();
    }

    public void hideLoading() {
        presenter.stopLoading();
    }

    public void onStartLoading() {
        presenter.startLoading();
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onHttpError(MsgTO msg, boolean refresh) {
    }

    @Override
    public void onHttpFailed(boolean refresh, String msg) {
    }

    @Override
    public void onHttpSuccess() {
    }

    @Override
    public void onActionBarItem(int actionBarItemID, View view) {
        presenter.onActionBarItem(actionBarItemID, view);
    }
}
