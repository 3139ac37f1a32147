package com.platform.mvp;

import android.app.Activity;

/**
 * Presenter and view of a page whose presenter is attached to and detached from its view
 * (BaseDialogActivity).
 */
public class MvpContract {

    public interface Presenter extends BaseContract.BasePresenter {

        void attachView(ContractView view);

        void detachView(ContractView view);

        /**
         * Sets the alpha of the activity's window, 1.0 for opaque.
         */
        void setBackgroundAlpha(Activity activity, float alpha);
    }

    public interface ContractView extends BaseContract.PageView {
    }
}
