/*
 * Paged order list that refreshes by swipe, with a title that doubles as a back-to-top control.
 * The presenter loads a page in requestPage and hands it back through showOrderList or
 * showMoreOrders, which pass the items and the has-next-page flag to onDataLoaded. Row taps reach
 * onSelectionChanged and open the order's detail screen. Errors and empty results are shown
 * through the base class with this fragment's own empty view.
 */
package com.solvino.lingjia.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.entry.data.Entry;
import com.lanmevio.ui.adapter.BaseLineDecoration;
import com.lanmevio.ui.adapter.RecyclerEntryAdapter;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.OrderDetailActivity;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.solvino.lingjia.presenter.OrderListContract;
import com.solvino.lingjia.presenter.OrderListPresenter;
import com.solvino.lingjia.views.OrderNormalItemView;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.view.TitleView;
import com.solvino.market.appcommon.view.ToastUtil;
import com.platform.data.EmptyDO;
import com.platform.data.MsgTO;
import com.platform.helper.EmptyViewHelper;
import com.platform.ui.BaseSwipeRefreshFragment;

public class OrderNormalFragment extends BaseSwipeRefreshFragment<OrderListPresenter> implements SelectionListener, OrderListContract.View {
    @BindView(R.id.title_view)
    TitleView mTitleView;

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_fragment_order_normal;
    }

    @Override
    public void onSwipeRefresh() {
        // Binding uses the hosting activity as its source, so the title view has to be in the
        // activity's layout.
        ButterKnife.bind(this, getActivity());
        super.setupRecycler(true, true);

        // Tapping the title scrolls the list back to the top
        mTitleView.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view, int which) {
                // Only a tap on the title (which == 1) is handled; other title clicks do nothing.
                if (which == 1) {
                    // An empty list neither scrolls nor shows the toast.
                    if (adapter.getItemCount() == 0) return;
                    // If the first visible row is past position 20, for example 35, the list jumps
                    // straight to the top and page 1 is requested again; otherwise it scrolls
                    // there smoothly.
                    if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > 20) {
                        recyclerView.scrollToPosition(0);
                        requestPage(1, 20);
                    } else {
                        recyclerView.smoothScrollToPosition(0);
                    }
                    ToastUtil.show(getContext(), R.string.lsshop_back_top);
                }
            }
        });
        // After scrolling past one screen height the title offers going back to the top
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Compares the scrolled distance with the device height, so the title switches
                // text after about one screen of scrolling and switches back when the user scrolls
                // up again.
                if (recyclerView.computeVerticalScrollOffset() >= DeviceUtils.deviceHeight()) {
                    mTitleView.setTitleTextString(getString(R.string.lsshop_back_top));
                } else {
                    mTitleView.setTitleTextString(getString(R.string.lsshop_tab_order));
                }
            }
        });
    }

    @Override
    public void initDataBundle(Bundle bundle) {

    }

    @Override
    public void setPresenter() {
        this.presenter = new OrderListPresenter(getContext(), this);
    }

    @Override
    protected void requestPage(int pageIndex, int pageSize) {
        // Only the page index goes to the presenter; the result comes back through showOrderList
        // or showMoreOrders.
        showLoading();
        presenter.loadOrderList(pageIndex);
    }

    @Override
    public void onSelectionChanged(Object selectableItem, boolean check, Intent intent) {
        // The cast assumes the adapter only reports Entry items.
        Entry entry = (Entry) selectableItem;
        onEntrySelected(entry, check, intent);
    }

    public void onEntrySelected(Entry entry, boolean selected, Intent intent) {
        // Deselections and entries that are not OrderDO are ignored, so only a selected order
        // opens its detail.
        if (entry == null || !selected || !(entry instanceof OrderFragmentDO.OrderDO)) return;
        OrderFragmentDO.OrderDO orderDO = (OrderFragmentDO.OrderDO) entry;
        OrderDetailActivity.start(getContext(), orderDO.orderId);
    }

    @Override
    public void showOrderList(OrderFragmentDO data) {
        hideLoading();
        // Passes true here and false in showMoreOrders, together with whether another page exists.
        onDataLoaded(data.page.items, true, data.page.hasNextPage);
    }

    @Override
    public void showMoreOrders(OrderFragmentDO data) {
        hideLoading();
        onDataLoaded(data.page.items, false, data.page.hasNextPage);
    }

    @Override
    public void onHttpError(MsgTO msgTO, boolean flag) {
        // Whatever message arrives, the base class is given a MsgTO built from -4.
        super.onHttpError(new MsgTO(-4), flag);
    }

    @Override
    protected void onEmpty() {
        super.onEmpty();
        // Builds the empty state from this module's icon and empty-data text and puts it on the
        // swipe layout.
        EmptyDO emptyDO = new EmptyDO(R.drawable.lsshop_empty_icon, R.string.ls_data_empty);
        EmptyViewHelper.setEmptyView(swipeLayout, emptyDO);
    }

    @Override
    protected void onRecyclerReady() {
        // Each row is drawn by OrderNormalItemView, and this fragment, as the selection listener,
        // receives the row taps.
        adapter = new RecyclerEntryAdapter<>(OrderNormalItemView.class);
        adapter.setSelectionListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by 10dp lines in the default background color.
        BaseLineDecoration decoration = new BaseLineDecoration(DeviceUtils.dp2px(10f),
                android.support.v4.content.ContextCompat.getColor(getContext(), R.color.ls_default_bg_color), 1);
        recyclerView.addItemDecoration(decoration);
    }
}
