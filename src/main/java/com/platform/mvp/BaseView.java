package com.platform.mvp;

/**
 * A page with no members beyond {@link BaseContract.PageView}.
 */
public interface BaseView extends BaseContract.PageView {
}
