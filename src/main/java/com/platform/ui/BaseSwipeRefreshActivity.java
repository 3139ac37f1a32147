/*
 * Base for paged list activities inside a SwipeToLoadLayout. Pull-to-refresh and the initial load
 * request page 1, and reaching the bottom of the RecyclerView requests the next page, both through
 * the subclass's requestPage with 20 items a page. Responses come back through onDataLoaded, which
 * replaces the items on a refresh and appends otherwise, or through onHttpError and onHttpFailed,
 * which can step pageIndex back after a failed next page. Paging state lives in fields shared by
 * the scroll and layout listeners and these callbacks, so every next-page request must end in one
 * of them to release loadingMore.
 */
package com.platform.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanmevio.ui.adapter.BaseRecyclerAdapter;
import com.lanmevio.ui.adapter.HeaderRecyclerAdapter;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.view.swipetoloadlayout.OnRefreshListener;
import com.solvino.market.appcommon.view.swipetoloadlayout.SwipeToLoadLayout;
import com.solvino.market.appcommon.view.swipetoloadlayout.seagoor.LxRefreshHeaderView;
import com.platform.data.MsgTO;
import com.platform.helper.ErrorViewHelper;
import com.platform.mvp.BaseContract;
import com.platform.ui.widget.custom.LoadMoreFooterView;

import java.util.List;

/**
 * 带下拉和上拉加载更多的SwipRefreshLayout的Activity基类.
 */
public abstract class BaseSwipeRefreshActivity<T extends BaseContract.BasePresenter> extends BaseFragmentActivity<T> implements
        OnRefreshListener, ReloadListener {


    protected RecyclerView recyclerView;
    protected SwipeToLoadLayout swipeLayout;
    protected LoadMoreFooterView footerView;

    protected BaseRecyclerAdapter adapter;

    /**
     * Blocks duplicate next-page requests; set on request, cleared by setHasMore or a later-page
     * failure.
     */
    private boolean loadingMore;
    /**
     * Starts false, so no next page is requested until a response reports more through setHasMore.
     */
    private boolean hasMore;
    /**
     * Set after a later page fails; layout changes then stop auto-loading until an idle scroll at
     * the bottom clears it and retries.
     */
    private boolean loadMoreError;
    /**
     * Page last requested, from 1; raised before a next-page request and lowered again when that
     * request fails, e.g. 3 back to 2.
     */
    private int pageIndex = 1;

    /**
     * Changed only by disableRefresh and read only in onFirstLoadDone.
     */
    private boolean refreshEnabled = true;

    /**
     * True until the first page-1 response or failure; picks removing the progress style over
     * stopping the pull indicator.
     */
    private boolean firstLoad = true;

    /**
     * 请求分页数据
     */
    protected abstract void requestPage(int pageIndex, int pageSize);

    /**
     * ScrollableView是否可以滚动
     */
    private boolean isScrollable() {
        // False only when the list is at its top and cannot scroll down, i.e. its content fits the
        // view.
        return recyclerView.computeVerticalScrollOffset() > 0 || recyclerView.canScrollVertically(1);
    }

    /**
     * Requests the next page only at the bottom, with more pages and nothing pending; after an
     * error the footer is reset first so the retry shows its normal state.
     */
    private void loadMoreIfAtBottom() {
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
     * Needs swipe_target and swipeToLoadLayout in the layout, otherwise nothing is set up.
     * initAdapter must assign adapter, and load-more needs a HeaderRecyclerAdapter to host the
     * footer. The firstLoad argument only decides whether page 1 is requested now; it does not
     * touch the field of the same name.
     */
    public void setupRecycler(final Boolean firstLoad, final boolean loadMoreEnabled) {
        recyclerView = (RecyclerView) findViewById(R.id.swipe_target);
        swipeLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        if (recyclerView != null && swipeLayout != null) {
            swipeLayout.setOnRefreshListener(this);
            swipeLayout.setSwipeStyle(0);
            swipeLayout.setRefreshHeaderView(new LxRefreshHeaderView(this));

            initAdapter();
            onListReady();
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
                if (adapter instanceof HeaderRecyclerAdapter) {
                    final HeaderRecyclerAdapter headerAdapter = (HeaderRecyclerAdapter) adapter;
                    if (loadMoreEnabled) {
                        footerView = new LoadMoreFooterView(this);
                        headerAdapter.setLoadingView(footerView);

                        // Checks for the bottom each time scrolling comes to rest.
                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(RecyclerView view, int newState) {
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    loadMoreIfAtBottom();
                                }
                            }
                        });

                        // 上拉加载更多逻辑: 结合Layout的位置信息，判断是否触发加载更多。
                        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                            // Posted so footer visibility is set after layout; the footer shows
                            // only when the list can scroll.
                            Runnable loadingVisibilityUpdater = new Runnable() {
                                @Override
                                public void run() {
                                    headerAdapter.setLoadingVisible(isScrollable());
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
                // Progress style and disabled pull stay until onFirstLoadDone runs on the first
                // page-1 response or failure.
                swipeLayout.loadingProgress();
                swipeLayout.setRefreshEnabled(false);
                if (firstLoad) {
                    onRefresh();
                }
            }
        }
    }

    @Override
    public void initViews() {
        setupRecycler(true, true);
    }

    /**
     * Must assign adapter. By default it calls createAdapter, where some subclasses create it.
     */
    protected void initAdapter() {
        createAdapter();
    }

    protected void createAdapter() {

    }

    /**
     * Called once the adapter exists, before it is attached.
     */
    protected void onListReady() {

    }

    protected void onEmpty() {

    }

    protected void onLoadMoreReady() {

    }

    /**
     * Serves both the pull gesture and the initial load.
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadPage(pageIndex);
    }

    public void loadPage(int pageIndex) {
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
     * Also releases loadingMore, so each answered request allows the next; needs footerView, which
     * onDataLoaded checks before calling.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        loadingMore = false;
        footerView.setFooterState(hasMore);
    }

    private void stopRefreshing() {
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    protected void onFirstLoadDone() {
        swipeLayout.removeProgress();
        if (refreshEnabled) {
            swipeLayout.setRefreshEnabled(true);
        }
    }

    /**
     * Used on page-1 failures: the first removes the progress style, later ones stop the pull
     * indicator.
     */
    private void endRefreshing() {
        if (firstLoad) {
            onFirstLoadDone();
            firstLoad = false;
        } else {
            stopRefreshing();
        }
    }


    /**
     * On a refresh after earlier pages, the adapter is cleared and addItems fills it with the new
     * page; a later page instead appends at getDataCount, e.g. 20 rows plus 20 inserts at
     * positions 20 to 39, and notifies only that range.
     */
    public void onDataLoaded(List items, boolean refresh, boolean hasMore) {
        boolean clearItems = false;
        if (refresh) {
            pageIndex = 1;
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

        // An empty page ends here; on a refresh, a list emptied above is redrawn and checkEmpty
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
     * A page-1 error on an empty list shows the full error view; a later-page error with items
     * shows in the footer and steps pageIndex back so the retry asks for the same page; other
     * cases go to the presenter.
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

    @Override
    public void onHttpFailed(boolean refresh, String msg) {
        if (refresh) {
            endRefreshing();
        } else {
            // A refused later page is asked again by the next scroll to the bottom.
            loadingMore = false;
            pageIndex--;
        }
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

    /**
     * 禁止下拉刷新
     */
    public void disableRefresh() {
        refreshEnabled = false;
    }
}
