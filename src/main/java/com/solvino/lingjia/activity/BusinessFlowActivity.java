/*
 * Lists trade-flow records page by page, with swipe refresh and a multi-select popup that filters
 * by trade class. Page requests and popup confirmations both go to the presenter's loadTradeFlow.
 * Results come back through showTradeFlow, which keeps the class list from the latest response for
 * the popup and hands the items and the has-next-page flag to the base list. Tapping a record
 * opens its detail by serial number, and the back key closes an open popup before leaving the
 * screen.
 */
package com.solvino.lingjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.ui.adapter.RecyclerEntryAdapter;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.TradeClassicDO;
import com.solvino.lingjia.data.model.TradeFlowDO;
import com.solvino.lingjia.presenter.TradeFlowContract;
import com.solvino.lingjia.presenter.TradeFlowPresenter;
import com.solvino.lingjia.views.BusinessFlowItemView;
import com.solvino.lingjia.views.multiselect.MultiSelectionPopupWindow;
import com.solvino.market.appcommon.view.TitleView;
import com.platform.data.EmptyDO;
import com.platform.data.MsgTO;
import com.platform.helper.EmptyViewHelper;
import com.platform.ui.BaseSwipeRefreshActivity;

import java.util.List;

public class BusinessFlowActivity extends BaseSwipeRefreshActivity<TradeFlowPresenter> implements TradeFlowContract.View, MultiSelectionPopupWindow.OnMultiSelectionPopupWindowListener {
    /**
     * Created in initViews around the class TextView. requestPage, onClickSure's caller and the
     * back handling all depend on it.
     */
    private MultiSelectionPopupWindow classPopup;
    /**
     * Trade classes from the most recent non-null response. It is null until the first one
     * arrives, and it is what the popup is given to show.
     */
    private List<TradeClassicDO> classics;
    @BindView(R.id.title_view)
    TitleView mTitleView;
    @BindView(R.id.tv_trade_classic)
    TextView mTradeClassicTv;

    @Override
    protected void requestPage(int page, int pageSize) {
        onStartLoading();
        // Each page is filtered by whatever classes are currently selected in the popup.
        this.presenter.loadTradeFlow(this.classPopup.getClassics(), page);
    }

    @Override
    public void showTradeFlow(TradeFlowDO dataFlow, boolean isRefresh) {
        onStopLoading();
        // A null result still reports completion with no items and no next page, so the list stops
        // waiting for more.
        if (dataFlow == null) {
            onDataLoaded(null, isRefresh, false);
            return;
        }
        // Replaced on every non-null response, so the popup offers the set from the newest page.
        this.classics = dataFlow.transTypes;
        onDataLoaded(dataFlow.items, isRefresh, dataFlow.hasNextPage);
    }

    @OnClick(R.id.tv_trade_classic)
    public void clickTradeCLassic() {
        if (this.classPopup.isShowing()) {
            this.classPopup.hide();
        } else {
            this.classPopup.show(this.classics);
        }
    }

    @Override
    public void initViews() {
        ButterKnife.bind(this);
        // Built before super.initViews, so classPopup is ready for any page request that the base
        // setup triggers.
        this.classPopup = new MultiSelectionPopupWindow(this.mTradeClassicTv);
        super.initViews();
        this.mTitleView.setDefBackClick(this);
        this.classPopup.setOnMultiSelectionPopupWindowListener(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_activity_business_flow;
    }

    @Override
    public void initDataBundle(Bundle savedInstanceState) {
    }

    @Override
    protected void createAdapter() {
        this.adapter = new RecyclerEntryAdapter<>(BusinessFlowItemView.class);
        this.adapter.setSelectionListener(new com.lanmevio.entry.interfaces.SelectionListener() {
            public void onEntrySelected(Entry entry, boolean isSelected, Intent selection) {
                // Only a selection of a trade-flow item opens the detail, keyed by its serialNo.
                // Deselection events are ignored.
                if (entry != null && (entry instanceof TradeFlowDO.TradeFlowItemDO) && isSelected) {
                    TradeFlowDetailActivity.launch(BusinessFlowActivity.this, ((TradeFlowDO.TradeFlowItemDO) entry).serialNo);
                }
            }

            @Override
            public void onSelectionChanged(Object selectObj, boolean isSelected, Intent intent) {
                // Routes the generic selection callback into onEntrySelected, which does the
                // filtering.
                onEntrySelected((Entry) selectObj, isSelected, intent);
            }
        });
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onListReady() {
        // Sets the image and text shown when the list has no records.
        EmptyViewHelper.setEmptyView(this.swipeLayout, new EmptyDO(R.drawable.lsshop_empty_icon, R.string.lsshop_no_business_flow));
    }

    @Override
    public void setPresenter() {
        this.presenter = new TradeFlowPresenter(this, this);
    }

    @Override
    public void onBackPressed() {
        // An open popup takes the back key first. The screen closes only when no popup is showing.
        if (this.classPopup.isShowing()) {
            this.classPopup.hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClickSure(String ids) {
        onStartLoading();
        // Confirming a new class filter reloads from page 1 with the chosen ids.
        this.presenter.loadTradeFlow(ids, 1);
    }

    // Every HTTP error is reported with the fixed code -4 instead of the received message.
    @Override
    public void onHttpError(MsgTO msg, boolean toastWithDialog) {
        super.onHttpError(new MsgTO(-4), toastWithDialog);
    }
}
