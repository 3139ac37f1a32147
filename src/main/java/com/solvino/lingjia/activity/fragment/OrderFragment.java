/*
 * Shows the user's orders as a paged, pull-to-refresh list and opens an order's detail screen when
 * a row is selected. loadData asks OrderPresenter for a page, and the presenter answers through
 * onOrdersLoaded or onMoreOrdersLoaded, which hand the items to the base fragment. Each row is an
 * OrderItemView, and its clicks come back to this fragment as the adapter's selection listener.
 * The title bar doubles as a back-to-top control once the list has scrolled far enough.
 */
package com.solvino.lingjia.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.ui.adapter.BaseLineDecoration;
import com.lanmevio.ui.adapter.RecyclerEntryAdapter;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.OrderDetailActivity;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.solvino.lingjia.mvp.OrderContract;
import com.solvino.lingjia.mvp.OrderPresenter;
import com.solvino.lingjia.views.OrderItemView;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.view.TitleView;
import com.solvino.market.appcommon.view.ToastUtil;
import com.platform.data.EmptyDO;
import com.platform.data.MsgTO;
import com.platform.helper.EmptyViewHelper;
import com.platform.ui.BaseSwipeRefreshFragment;

public class OrderFragment extends BaseSwipeRefreshFragment<OrderPresenter> implements SelectionListener, OrderContract.View {

    @BindView(R.id.title_view)
    TitleView mTitleView;

    @Override
    public void initViews() {
        // Binding against the activity means mTitleView is looked up in the hosting activity's
        // view tree, not only in this fragment's own layout.
        ButterKnife.bind(this, getActivity());
        super.setRefreshOptions(true, true);
        mTitleView.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Only a click on title position 0 is handled, and only when the list has entries.
                // Example: if the first visible row is adapter item 35, the list jumps to the top
                // and page 1 is reloaded with size 20; at item 12 it scrolls smoothly instead.
                if (position == 0 && adapter.getEntryCount() != 0) {
                    // Far from the top: jump there and reload the first page instead of animating
                    if (recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0)) > 20) {
                        recyclerView.scrollToPosition(0);
                        loadData(1, 20);
                    } else {
                        recyclerView.smoothScrollToPosition(0);
                    }
                    ToastUtil.show(getContext(), R.string.lsshop_back_top);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Once the content has scrolled at least one device height, the title shows the
                // back-to-top label that the click handler above acts on. Scrolling back under
                // that distance restores the order tab title.
                if (recyclerView.computeVerticalScrollOffset() >= DeviceUtils.deviceHeight()) {
                    mTitleView.setTitleTextString(getString(R.string.lsshop_back_top));
                } else {
                    mTitleView.setTitleTextString(getString(R.string.lsshop_tab_order));
                }
            }
        });
    }

    @Override
    protected void loadData(int pageIndex, int pageSize) {
        showLoading();
        // Only the page index reaches the presenter; pageSize is not forwarded. The loading
        // indicator shown here is dismissed in onOrdersLoaded or onMoreOrdersLoaded.
        presenter.loadOrders(pageIndex);
    }

    public void openOrderDetail(Entry entry, boolean isSelected, Intent intent) {
        // The detail screen opens only for a selection event whose entry is an OrderDO, keyed by
        // its orderId. Deselection, null and other entry types are ignored, and the intent is not
        // used.
        if (entry != null && isSelected) {
            if (entry instanceof OrderFragmentDO.OrderDO) {
                OrderDetailActivity.start(getContext(), ((OrderFragmentDO.OrderDO) entry).orderId);
            }
        }
    }

    @Override
    public void onOrdersLoaded(OrderFragmentDO orderFragmentDO) {
        dismissLoading();
        // The true flag here, against false in onMoreOrdersLoaded, is the only difference between
        // loading the first page and a following one; hasNextPage is passed on with the items.
        setItems(orderFragmentDO.items, true, orderFragmentDO.hasNextPage);
    }

    @Override
    protected void initRecyclerView() {
        adapter = new RecyclerEntryAdapter(OrderItemView.class);
        // Registering the fragment as selection listener routes OrderItemView clicks to
        // onSelectionChanged and from there to openOrderDetail.
        adapter.setSelectionListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Rows are separated by a decoration built from 10 dp converted to pixels and the default
        // background color.
        recyclerView.addItemDecoration(new BaseLineDecoration(DeviceUtils.dp2px(10f), ContextCompat
                .getColor(getContext(), R.color.ls_default_bg_color), 1));
    }

    @Override
    public void onMoreOrdersLoaded(OrderFragmentDO orderFragmentDO) {
        dismissLoading();
        setItems(orderFragmentDO.items, false, orderFragmentDO.hasNextPage);
    }

    @Override
    protected void initEmptyView() {
        super.initEmptyView();
        EmptyViewHelper.bind(emptyView, new EmptyDO(R.drawable.lsshop_empty_icon, R.string.ls_data_empty));
    }

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_fragment_order;
    }

    @Override
    public void initDataBundle(Bundle bundle) {

    }

    @Override
    public void onHttpError(MsgTO msgTO, boolean refresh) {
        // The incoming message is discarded, and the base handler always receives a new MsgTO
        // built from -4. Every HTTP error is therefore shown the same way, whatever its cause.
        super.onHttpError(new MsgTO(-4), refresh);
    }

    @Override
    public void onSelectionChanged(Object entry, boolean isSelected, Intent intent) {
        // The listener contract delivers an Object; it is handed on as an Entry, and
        // openOrderDetail performs the OrderDO check.
        openOrderDetail((Entry) entry, isSelected, intent);
    }

    @Override
    public void setPresenter() {
        // The presenter gets this fragment as its view; loadData depends on presenter being set
        // here.
        presenter = new OrderPresenter(getContext(), this);
    }

}
