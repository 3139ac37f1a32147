/*
 * Fragment counterpart of the paged pull-to-refresh list: setup or pull requests page 1 through
 * requestPage, reaching the bottom requests the next page, and onDataLoaded, onHttpError and
 * onHttpFailed feed results back and adjust pageIndex and the loading flags. Unlike the activity
 * base, setup can run again: previous load-more listeners are removed, the footer is reused and
 * firstLoad goes back to true. The first page-1 response removes the progress style while a first
 * failure only stops it, and both re-enable pull when refreshEnabled is set. hasMore starts true
 * here, and onDataLoaded leaves pageIndex to onRefresh.
 */
package com.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanmevio.ui.adapter.BaseRecyclerAdapter;
import com.lanmevio.ui.adapter.HeaderRecyclerAdapter;
import com.solvino.market.appcommon.view.swipetoloadlayout.OnRefreshListener;
import com.solvino.market.appcommon.view.swipetoloadlayout.SwipeToLoadLayout;
import com.solvino.market.appcommon.view.swipetoloadlayout.seagoor.LxRefreshHeaderView;
import com.platform.data.MsgTO;
import com.platform.helper.ErrorViewHelper;
import com.platform.mvp.BaseContract;
import com.platform.ui.widget.custom.LoadMoreFooterView;

import java.util.List;

/**
 * 带有下拉和上拉加载数据的Fragment
 */
public abstract class BaseSwipeRefreshFragment<T extends BaseContract.BasePresenter> extends BaseFragment<T> implements
        OnRefreshListener, ReloadListener {

    /**
     * 列表
     */
    protected RecyclerView recyclerView;
    protected SwipeToLoadLayout swipeLayout;
    /**
     * 加载更多的尾部
     */
    protected LoadMoreFooterView footerView;

    protected BaseRecyclerAdapter adapter;

    /**
     * 是否在加载更多中
     */
    private boolean loadingMore;
    /**
     * 是否还有更多的数据
     */
    private boolean hasMore = true;

    /**
     * While set, layout changes neither auto-load nor update footer visibility; the next idle
     * scroll at the bottom clears it and retries.
     */
    private boolean loadMoreError;

    /**
     * 当前的页码
     */
    private int pageIndex = 1;

    /**
     * 下拉刷新是否启用
     */
    private boolean refreshEnabled = true;

    /**
     * 第一次加载
     */
    private boolean firstLoad = true;

    /**
     * The load-more listeners of the last setup, removed before a new setup adds its own.
     */
    private RecyclerView.OnScrollListener loadMoreScrollListener;
    private View.OnLayoutChangeListener loadMoreLayoutListener;

    /**
     * Subclasses send the request and answer through onDataLoaded, onHttpError or onHttpFailed,
     * which manage pageIndex and loadingMore.
     */
    protected abstract void requestPage(int pageIndex, int pageSize);

    /**
     * ScrollableView是否可以滚动
     */
    private boolean isScrollable() {
        return recyclerView.computeVerticalScrollOffset() > 0 || recyclerView.canScrollVertically(1);
    }

    private void loadMoreIfAtBottom() {
        // Needs the list at its bottom, more pages and no pending request; after an error the
        // footer is reset before the retry.
        if (!recyclerView.canScrollVertically(1) && hasMore && !loadingMore) {
            loadingMore = true;
            if (loadMoreError) {
                footerView.refreshState();
                loadMoreError = false;
            }
            loadNextPage();
        }
    }

    /**
     * Success path after the first page-1 response; failures use stopLoadingProgress instead.
     */
    private void onFirstLoadDone() {
        swipeLayout.removeProgress();
        if (refreshEnabled) {
            swipeLayout.setRefreshEnabled(true);
        }
    }

    private void stopLoadingProgress() {
        swipeLayout.stopProgress();
        if (refreshEnabled) {
            swipeLayout.setRefreshEnabled(true);
        }
    }

    private void stopRefreshing() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * Called on page-1 errors and on every failure in onHttpFailed; firstLoad picks ending the
     * progress style or stopping the pull indicator.
     */
    private void endRefreshing() {
        if (firstLoad) {
            stopLoadingProgress();
            firstLoad = false;
        } else {
            stopRefreshing();
        }
    }

    /**
     * The list fragments set up their views in onSwipeRefresh.
     */
    @Override
    protected void initViews() {
        onSwipeRefresh();
    }

    /**
     * Rebuilds the list and reloads page 1; can run again, since setup replaces the previous
     * load-more listeners.
     */
    public void onSwipeRefresh() {
        setupRecycler(true, true);
    }

    /**
     * Needs swipe_target and swipeToLoadLayout in the fragment's view, otherwise nothing is set
     * up. onRecyclerReady must assign adapter, and load-more needs a HeaderRecyclerAdapter. The
     * firstLoad argument only decides whether page 1 is requested now; the field of the same name
     * is set, so the next page 1 or refresh error removes the progress style shown here.
     */
    public void setupRecycler(final Boolean firstLoad, final boolean loadMoreEnabled) {
        recyclerView = (RecyclerView) findView(com.solvino.market.appcommon.R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) findView(com.solvino.market.appcommon.R.id.swipeToLoadLayout);
        if (recyclerView != null && swipeLayout != null) {
            swipeLayout.setOnRefreshListener(this);
            swipeLayout.setSwipeStyle(0);
            swipeLayout.setRefreshHeaderView(new LxRefreshHeaderView(getContext()));

            onRecyclerReady();
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
                if (adapter instanceof HeaderRecyclerAdapter) {
                    final HeaderRecyclerAdapter headerAdapter = (HeaderRecyclerAdapter) adapter;
                    if (loadMoreEnabled) {
                        // Kept across setups so one footer instance is reused.
                        if (footerView == null) {
                            footerView = new LoadMoreFooterView(getContext());
                        }
                        headerAdapter.setLoadingView(footerView);

                        // Without removing the previous listener, each setup would add another and
                        // trigger loadMoreIfAtBottom once per listener.
                        recyclerView.removeOnScrollListener(loadMoreScrollListener);
                        recyclerView.addOnScrollListener(loadMoreScrollListener = new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView view, int newState) {
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    loadMoreIfAtBottom();
                                }
                            }
                        });

                        // 结合Layout的位置信息，判断是否触发加载更多
                        recyclerView.removeOnLayoutChangeListener(loadMoreLayoutListener);
                        recyclerView.addOnLayoutChangeListener(loadMoreLayoutListener = new View.OnLayoutChangeListener() {
                            // Shows the footer when no more pages exist, so the end state is
                            // visible even on a short list, or when the list can scroll.
                            Runnable loadingVisibilityUpdater = new Runnable() {
                                @Override
                                public void run() {
                                    headerAdapter.setLoadingVisible(!hasMore || isScrollable());
                                }
                            };

                            @Override
                            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                // Skips layout passes where the list's top edge lies below its
                                // parent's top.
                                if (top > 0) {
                                    return;
                                }

                                if (loadMoreError) {
                                    return;
                                }

                                // Keeps at most one footer update pending.
                                v.removeCallbacks(loadingVisibilityUpdater);
                                v.post(loadingVisibilityUpdater);
                                // A list whose content fits the view never starts a load from
                                // layout.
                                if (isScrollable()) {
                                    loadMoreIfAtBottom();
                                }
                            }
                        });
                    }
                    onLoadMoreReady();
                }

                // 给Recycler加上Progress样式，在请求第一次数据之后，移除该样式
                swipeLayout.loadingProgress();
                swipeLayout.setRefreshEnabled(false);
                this.firstLoad = true;
                if (firstLoad) {
                    onRefresh();
                }
            }
        }
    }

    protected void onLoadMoreReady() {

    }

    /**
     * Used by the pull gesture, setup and onReload; always restarts at page 1.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadPage(pageIndex);
    }

    public void loadPage(int pageIndex) {
        // Page size is fixed at 20.
        requestPage(pageIndex, 20);
    }

    protected void checkEmpty() {
        if (adapter.getItemCount() <= 0) {
            onEmpty();
        }
    }

    public void loadNextPage() {
        pageIndex++;
        loadPage(pageIndex);
    }


    /**
     * Also releases loadingMore; needs footerView, which onDataLoaded checks before calling.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        loadingMore = false;
        footerView.setFooterState(hasMore);
    }

    /**
     * pageIndex is not reset here, since onRefresh set it to 1. On a later refresh the adapter is
     * cleared and refilled with addItems; a later page appends at getDataCount, e.g. 20 rows plus
     * 20 inserts at positions 20 to 39.
     */
    public void onDataLoaded(List items, boolean refresh, boolean hasMore) {
        boolean clearItems = false;
        if (refresh) {
            if (firstLoad) {
                onFirstLoadDone();
                firstLoad = false;
            } else {
                stopRefreshing();
                if (!adapter.isEmpty()) {
                    adapter.clearItems();
                    clearItems = true;
                }
            }
        }

        if (footerView != null) {
            setHasMore(hasMore);
        }

        // An empty page ends here; on a refresh a list emptied above is redrawn and checkEmpty
        // lets onEmpty react.
        if (items == null || items.isEmpty()) {
            if (refresh) {
                if (clearItems) {
                    adapter.notifyDataChanged();
                }
                checkEmpty();
            }
            return;
        }

        // Makes the list the swipe target again if another view took that place, as onReload also
        // does.
        if (!(swipeLayout.getTargetView() instanceof RecyclerView)) {
            swipeLayout.setTargetView(recyclerView);
        }

        if (clearItems) {
            adapter.addItems(items);
        } else {
            int startPos = adapter.getDataCount();
            adapter.addAll(items);
            adapter.notifyRangeInserted(startPos, items.size());
        }
    }

    /**
     * endRefreshing runs for every failure, so a failed later page also stops the pull indicator,
     * or ends the progress style while firstLoad is still set.
     */
    @Override
    public void onHttpFailed(boolean refresh, String msg) {
        super.onHttpFailed(refresh, msg);
        endRefreshing();
        if (!refresh) {
            // A refused later page is asked again by the next scroll to the bottom.
            loadingMore = false;
            pageIndex--;
        }
    }

    /**
     * Runs after the views are found and before adapter is read and attached.
     */
    protected void onRecyclerReady() {

    }

    /**
     * Page-1 error on an empty list: full error view. Later-page error with items: footer error,
     * loadMoreError set and pageIndex stepped back, e.g. 4 to 3, so the retry asks for the same
     * page. Anything else goes to the presenter.
     */
    @Override
    public void onHttpError(MsgTO msgTO, boolean refresh) {
        if (refresh) {
            endRefreshing();
        }
        final int adapterItemCount = adapter.getCount();
        if (refresh && adapterItemCount <= 0) {
            ErrorViewHelper.setErrorView(swipeLayout, msgTO, this);
        } else if (!refresh && adapterItemCount > 0) {
            footerView.setLoadError(ErrorViewHelper.getErrorMessageRes(msgTO.msgType));
            loadMoreError = true;
            loadingMore = false;
            pageIndex--;
        } else {
            if (msgTO != null) {
                presenter.showError(msgTO.msgType);
            }
        }
    }

    /**
     * Called by checkEmpty when a page-1 result leaves the adapter without items.
     */
    protected void onEmpty() {

    }

    /**
     * Restores the list as swipe target and restarts from page 1.
     */
    @Override
    public void onReload(int type) {
        swipeLayout.setTargetView(recyclerView);
        onStartLoading();
        onRefresh();
    }
}
