/*
 * Account bill list screen: a collapsing header with bill totals and a balance above an
 * auto-loading list of bill items. Data flows out through OnLoadMoreListener requests (refresh or
 * next page) and comes back through populate, which either replaces or appends items depending on
 * how the request began. isRequesting blocks further page requests until populate delivers a
 * result, and isRefresh selects between replace and append. The app bar offset drives a
 * three-state machine that hides or shows the toolbar title.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.ui.adapter.BaseRecyclerAdapter;
import com.lanmevio.ui.adapter.RecyclerEntryAdapter;
import com.lanmevio.util.ActivityUtils;
import com.lanmevio.util.TextViewUtils;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.CountCheckActivity;
import com.solvino.lingjia.data.model.AccountItemDO;
import com.solvino.lingjia.data.model.AccountListDO;
import com.platform.helper.EntryIntent;

import java.util.ArrayList;

public class AccountListView extends RelativeLayout implements Populatable<AccountListDO>, Selectable<Entry> {

    @BindView(R.id.top_layout)
    public FrameLayout top_layout;
    @BindView(R.id.collapsing)
    public CollapsingToolbarLayout collapsing;
    @BindView(R.id.appbarlayout)
    public AppBarLayout appbarlayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.tv_expense_times)
    public TextView tv_expense_times;
    @BindView(R.id.tv_expense_total_money)
    public TextView tv_expense_total_money;
    @BindView(R.id.tv_billlist_title)
    public TextView tv_billlist_title;
    @BindView(R.id.tv_account_money)
    public TextView tv_account_money;
    @BindView(R.id.iv_bill_filt)
    public ImageView iv_bill_filt;
    @BindView(R.id.rv_billlist)
    public BaseAutoLoadRecyclerView rv_billlist;

    /**
     * Null until the first offset callback, so that callback always sets a state.
     */
    private CollapsingToolbarLayoutState state;
    BaseRecyclerAdapter mAdapter;
    SelectionListener mListener;
    /**
     * Last page delivered by populate; its hasNextPage decides whether scrolling to the end asks
     * for more.
     */
    AccountListDO billListDO;
     /**
      * Must be set before scrolling or refreshing, since both call it without a check.
      */
     OnLoadMoreListener onLoadMoreListener;
    /**
     * True means the next populate replaces the list; false means it appends.
     */
    private boolean isRefresh = true;
    /**
     * Set when a next-page request goes out and cleared only by a non-null populate, so repeated
     * end-of-scroll events cannot fire duplicate requests.
     */
    private boolean isRequesting = false;
    /**
     * Page counter sent with each load-more; refresh resets it to 1.
     */
    public int pageNum = 1;

    public AccountListView(Context context) {
        super(context);
        initView();
    }

    public AccountListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AccountListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Opens the count-check screen from the settings text.
     */
    @OnClick(R.id.tv_setting)
    public void clickSetting(){
        ActivityUtils.startActivityOfClass(getContext(),CountCheckActivity.class);
    }

    /**
     * The layout must be inflated into this view before binding, because the binding looks up
     * every view id inside this view.
     */
    public void initView() {
        inflate(getContext(), R.layout.lsshop_view_accountlist, this);
        ButterKnife.bind(this);
        // Each bill item is drawn by an ExpenseItemView created by the adapter.
        mAdapter = new RecyclerEntryAdapter<>(ExpenseItemView.class);
        rv_billlist.setAdapter(mAdapter);
        rv_billlist.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_billlist.setOnAutoLoadListener(new BaseAutoLoadRecyclerView.OnAutoLoadListener() {
            @Override
            public void onScrollTop() {
            }

            @Override
            public void onScrollEnd() {
                // Example: after a refresh pageNum is 1; reaching the end with hasNextPage true
                // sets isRequesting, switches to append mode and requests page 2. Further end
                // events are ignored until populate clears isRequesting.
                if (billListDO.hasNextPage && !isRequesting) {
                    isRequesting = true;
                    isRefresh = false;
                    pageNum += 1;
                    onLoadMoreListener.onloadmore(pageNum);
                }
            }
        });

        appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded, where the big header shows the title so the
                // toolbar is hidden.
                if (verticalOffset == 0) { //展开状态
                    if (state != CollapsingToolbarLayoutState.EXPANDED) {
                        state = CollapsingToolbarLayoutState.EXPANDED;//修改状态标记为展开
                        toolbar.setVisibility(GONE); //隐藏标题
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) { //折叠状态
                    if (state != CollapsingToolbarLayoutState.COLLAPSED) {
                        toolbar.setVisibility(VISIBLE);
                        state = CollapsingToolbarLayoutState.COLLAPSED;//修改状态标记为折叠
                    }
                } else { //中间状态
                    if (state != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        // The toolbar is hidden again only when leaving the collapsed state;
                        // coming from expanded it is already hidden.
                        if (state == CollapsingToolbarLayoutState.COLLAPSED) {
                            toolbar.setVisibility(GONE); //由折叠变为中间状态时隐藏标题
                        }
                        state = CollapsingToolbarLayoutState.INTERNEDIATE;//修改状态标记为中间
                    }
                }
            }
        });
    }

    /**
     * Filter tap forwards the current list data with a filter intent, and only once a listener is
     * set and data has loaded.
     */
    @OnClick(R.id.iv_bill_filt)
    public void onFilt() {
        if(mListener!=null && billListDO!=null)
        mListener.onSelectionChanged(billListDO,true,new EntryIntent(EntryIntent.ACTION_PINMONEY_FILT_BILL));
    }

    /**
     * Resets paging so the following populate replaces the list from page 1.
     */
    public void onRefresh() {
        isRefresh = true;
        pageNum = 1;
        onLoadMoreListener.onrefresh();
    }

    /**
     * A null result is ignored and leaves isRequesting unchanged.
     */
    @Override
    public void populate(AccountListDO accountListDO) {
        if (accountListDO != null) {
            isRequesting = false;
            billListDO = accountListDO;
            updateList(accountListDO.items);
            setTopContent(accountListDO);
            TextViewUtils.setTextOrEmpty(tv_account_money,accountListDO.creditAmount);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> onSelectionChangedListener) {
        mListener = onSelectionChangedListener;
        mAdapter.setSelectionListener(onSelectionChangedListener);
    }

    /**
     * The heading comes from transTypeMap looked up by the current transType.
     */
    public void setTopContent(AccountListDO aldo){
        String title = aldo.transTypeMap.get(aldo.transType);
        // The bill count is formatted into a string resource and placed after the type title; the
        // total amount gets a currency suffix.
        TextViewUtils.setTextOrEmpty(tv_expense_times,title+String.format(getResources().getString(R.string.lsshop_account_item_title),aldo.billNum));
        TextViewUtils.setTextOrEmpty(tv_expense_total_money,aldo.billAmount+"元");
        TextViewUtils.setTextOrEmpty(tv_billlist_title,title);
    }

    /**
     * Extra header content is added to the top frame; a null view is ignored.
     */
    public void setTopLayout(View topView){
        if(topView!=null){
            top_layout.addView(topView);
        }
    }

    /**
     * In refresh mode the adapter is emptied before the new items are added; in append mode items
     * are added after existing ones. Both paths notify the adapter.
     */
    public void updateList(ArrayList<AccountItemDO> accountItemDOs) {
        if (isRefresh) {
            if (!mAdapter.isEmpty()) {
                mAdapter.clearItems();
            }
            mAdapter.addAll(accountItemDOs);
            mAdapter.notifyDataChanged();
        } else {
            mAdapter.addAll(accountItemDOs);
            mAdapter.notifyDataChanged();
        }
    }

    /**
     * Tracks the header's last state so toolbar visibility changes only on transitions, not on
     * every offset event.
     */
    private enum CollapsingToolbarLayoutState {
        EXPANDED, //展开状态
        COLLAPSED, //折叠状态
        INTERNEDIATE //中间状态
    }

    /**
     * Paging callbacks the host implements; onloadmore receives the page number to fetch.
     */
    public interface OnLoadMoreListener {
        void onloadmore(int pagenum);

        void onrefresh();
    }
}
