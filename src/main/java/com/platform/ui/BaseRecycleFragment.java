/*
 * Abstract fragment base that adds only ReloadListener to BaseFragment; subclasses supply
 * onReload.
 */
package com.platform.ui;

import com.platform.mvp.BaseContract;

public abstract class BaseRecycleFragment<T extends BaseContract.BasePresenter> extends BaseFragment<T>
        implements ReloadListener {

}
