/*
 * Take-out orders tab: a ViewPager whose pages come from OrderTakeOutViewPagerAdapter, with a
 * TabLayout linked to it. loadData asks the presenter for the first page, and showOrderFirstPage
 * or showTitles puts the order-status list into the adapter. On a network error an ErrorView
 * appears, and its reload button calls loadData again.
 */
package com.solvino.lingjia.activity.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.solvino.lingjia.R;
import com.solvino.lingjia.adapter.OrderTakeOutViewPagerAdapter;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.solvino.lingjia.data.model.OrderTakeoutTitleDO;
import com.solvino.lingjia.presenter.OrderFirstPageContract;
import com.solvino.lingjia.presenter.OrderFirstPagePresenter;
import android.support.design.widget.TabLayout;
import com.platform.data.MsgTO;
import com.platform.ui.BaseFragment;
import com.platform.ui.ReloadListener;
import com.platform.ui.widget.ErrorView;

import java.util.List;

public class OrderTakeOutManagerFragment extends BaseFragment<OrderFirstPagePresenter> implements OrderFirstPageContract.View {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private OrderTakeOutViewPagerAdapter pagerAdapter;
    private ErrorView errorView;

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_fragment_order_take_out;
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findView(R.id.view_pager);
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        errorView = (ErrorView) findView(R.id.error_view);

        // The adapter is set before setupWithViewPager so the tabs are built from the pager's
        // adapter.
        initViewPager();
        setupTabs();
    }

    private void showError(MsgTO msgTO) {
        // The listener is set again on each error and replaces the earlier one.
        errorView.setReloadListener(new ReloadListener() {
            @Override
            public void onReload(int type) {
                loadData();
            }
        });
        errorView.bindEntry(msgTO);
        errorView.setVisibility(View.VISIBLE);
    }

    private void hideError() {
        errorView.setVisibility(View.GONE);
    }

    private void initViewPager() {
        pagerAdapter = new OrderTakeOutViewPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    private void setupTabs() {
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initDataBundle(Bundle bundle) {

    }

    @Override
    public void onHttpError(MsgTO msgTO, boolean flag) {
        // The message that arrives is ignored, and the error view always shows a MsgTO built from
        // -4.
        showError(new MsgTO(-4));
    }

    @Override
    public void setPresenter() {
        this.presenter = new OrderFirstPagePresenter(getContext(), this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        showLoading();
        presenter.loadOrderFirstPage();
    }

    @Override
    public void showOrderFirstPage(OrderFragmentDO data) {
        hideLoading();
        // Any success hides the error view, even when the data turns out to be empty.
        hideError();
        // Null or empty status lists keep the pages that are already shown.
        if (data == null || data.orderStatus == null || data.orderStatus.size() == 0) return;
        pagerAdapter.setOrders(data.orderStatus);
        pagerAdapter.notifyDataSetChanged();
    }

    public void showTitles(List<OrderTakeoutTitleDO> list) {
        // Unlike showOrderFirstPage, an empty but non-null list is still passed to the adapter.
        if (list != null) {
            pagerAdapter.setOrders(list);
            pagerAdapter.notifyDataSetChanged();
        }
    }
}
