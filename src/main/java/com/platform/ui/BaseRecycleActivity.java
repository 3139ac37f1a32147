/*
 * Base for list activities with one RecyclerView of id rv and an optional LoadingLayout overlay.
 * initViews binds the list and calls onDataBound, where subclasses load data; they then call
 * finishLoad, which drops the overlay and shows either the list or onEmptyData. HTTP errors show a
 * full error view only while the adapter has no items, otherwise the presenter shows them, and
 * onReload hides the error view and list before loading again.
 */
package com.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanmevio.ui.adapter.BaseRecyclerAdapter;
import com.lanmevio.ui.adapter.HeaderRecyclerAdapter;
import com.solvino.market.appcommon.R;
import com.platform.data.MsgTO;
import com.platform.helper.ErrorViewHelper;
import com.platform.mvp.BaseContract;
import com.platform.ui.widget.custom.LoadingLayout;

import java.util.List;

public abstract class BaseRecycleActivity<T extends BaseContract.BasePresenter> extends BaseFragmentActivity<T>
        implements ReloadListener {

    /**
     * Removed from its parent and nulled by the first hideLoading, so later calls do nothing.
     */
    private LoadingLayout loadingLayout;

    protected RecyclerView recyclerView;
    protected BaseRecyclerAdapter adapter;

    /**
     * The list stays hidden until finishLoad calls showRecycler.
     */
    @Override
    public void onReload(int type) {
        onStartLoading();
        ErrorViewHelper.hideErrorView(recyclerView);
        recyclerView.setVisibility(View.GONE);
        reloadIfNeeded();
    }

    /**
     * Does nothing when the layout has no rv view. adapter is read only after createAdapter, so
     * it must be assigned by then to be attached. reload then calls onDataBound.
     */
    public void bindRecyclerView(boolean reload) {

        recyclerView = (RecyclerView) findViewById(R.id.rv);
        if (recyclerView != null) {
            loadingLayout = (LoadingLayout) findViewById(R.id.iv_progress);
            if (loadingLayout != null) {
                loadingLayout.showLoading();
            }

            createAdapter();
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
                // onHeaderBound runs only for header-capable adapters and before onDataBound.
                if (adapter instanceof HeaderRecyclerAdapter) {
                    onHeaderBound();
                }
            }
            if (reload) {
                onDataBound();
            }
        }
    }

    @Override
    public void initViews() {
        bindRecyclerView(true);
    }

    protected abstract void createAdapter();

    protected void onHeaderBound() {

    }

    protected void onDataBound() {

    }

    protected void onEmptyData() {

    }

    @Override
    public void onHttpError(MsgTO msgTO, boolean refresh) {
        // Errors are ignored while the message is null or no adapter exists yet.
        if (msgTO == null || adapter == null) {
            return;
        }

        List items = adapter.getItems();
        if (items != null && items.size() > 0) {
            // 已经有数据了
            presenter.showError(msgTO.msgType);
        } else {
            ErrorViewHelper.showErrorView(recyclerView, msgTO, BaseRecycleActivity.this);
        }
    }

    @Override
    public void onHttpFailed(boolean refresh, String msg) {
        hideLoading();
    }

    protected void reloadIfNeeded() {
        onDataBound();
    }

    /**
     * Replaces the base version without calling super, so presenter.stopLoading is not called from
     * here.
     */
    public void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.hideLoading();
            ((ViewGroup) loadingLayout.getParent()).removeView(loadingLayout);
            loadingLayout = null;
        }
    }

    public void finishLoad() {
        hideLoading();
        if (adapter != null) {
            List items = adapter.getItems();
            // Only an empty list counts as empty data; a null item list shows the recycler.
            if (items != null && items.size() == 0) {
                onEmptyData();
            } else {
                showRecycler();
            }
            adapter.notifyLoadFinished();
        }
    }

    protected void showRecycler() {
        if (recyclerView.getVisibility() != View.VISIBLE) {
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
