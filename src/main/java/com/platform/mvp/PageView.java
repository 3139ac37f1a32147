package com.platform.mvp;

import android.content.Context;

/**
 * A presenter (despite its name) for a page that needs nothing beyond AbstractPresenter; used by
 * WebViewActivity. The page interface is {@link BaseContract.PageView}.
 */
public class PageView<V extends BaseContract.PageView> extends AbstractPresenter<V> {

    public PageView(Context context, V view) {
        super(context, view);
    }
}
