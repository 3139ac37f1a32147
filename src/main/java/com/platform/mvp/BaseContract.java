package com.platform.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.platform.data.MsgTO;

/**
 * The contract between a page (BaseFragmentActivity, BaseFragment) and its presenter.
 */
public class BaseContract {

    /**
     * What a page asks of its presenter: lifecycle, loading and messages.
     */
    public interface BasePresenter {

        void onNotify(int resId);

        void onPause();

        void onStop();

        void onDestroy();

        void startLoading();

        void stopLoading();

        void setTitle(int titleRes);

        void showMessage(String message);

        /**
         * @param msgType MsgTO.msgType of the error
         */
        void showError(int msgType);

        void onActionBarItem(int actionBarItemID, View view);
    }

    /**
     * What a presenter and the page template ask of a page.
     */
    public interface PageView {

        int getLayoutID();

        /**
         * Reads the page's arguments (Intent extras or Fragment arguments, possibly null).
         */
        void initDataBundle(Bundle bundle);

        /**
         * Must assign the page's presenter.
         */
        void setPresenter();

        Activity getActivity();

        void hideProgress();

        /**
         * A request failed in transport; refresh tells whether it was a refresh (first page).
         */
        void onHttpError(MsgTO msg, boolean refresh);

        /**
         * The server refused a request with msg; refresh as in onHttpError.
         */
        void onHttpFailed(boolean refresh, String msg);

        void onHttpSuccess();

        void onActionBarItem(int actionBarItemID, View view);
    }
}
