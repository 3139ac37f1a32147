/*
 * Shows one group's takeout orders in a paged swipe-refresh list and lets the user act on each
 * order. The base class asks for pages through requestPage, and the presenter answers through
 * showOrderList. That method feeds the rows to the base list and pushes tab titles and counts up
 * to OrderTakeOutManagerFragment. Row taps arrive at onSelectionChanged and go through
 * onActionSelected to either a presenter call or a confirmation dialog. The group code comes from
 * the arguments bundle and is passed on to the detail screen. onRecyclerReady must have created
 * the adapter before rows are removed or emptiness is checked.
 */
package com.solvino.lingjia.activity.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.lanmevio.bundle.BundledField;
import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.lanmevio.ui.adapter.RecyclerEntryAdapter;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.OrderDetailActivity;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.solvino.lingjia.data.model.OrderTakeoutTitleDO;
import com.solvino.lingjia.presenter.TakeOutOrderListPresenter;
import com.solvino.lingjia.presenter.TakeOutOrderListContract;
import com.solvino.lingjia.views.OrderTakeOutItemView;
import com.solvino.market.appcommon.view.dialog.BtnTwoDialog;
import com.solvino.market.appcommon.view.dialog.DialogManager;
import com.platform.data.EmptyDO;
import com.platform.data.MsgTO;
import com.platform.helper.EmptyViewHelper;
import com.platform.helper.EntryIntent;
import com.platform.ui.BaseSwipeRefreshFragment;

import java.util.List;

/**
 *外卖订单列表Fragment
 */
public class TakeOutOrderListFragment extends BaseSwipeRefreshFragment<TakeOutOrderListPresenter> implements SelectionListener, TakeOutOrderListContract.View {

    /**
     * Filled from the "groupCode" argument in initDataBundle, and read back through getGroupCode
     * when opening order detail.
     */
    @BundledField
    private  String groupCode;//组code
    private int requestCode = 125;//订单详情requestCode


    /**
     * Reached only from the detail action in onActionSelected, and the detail screen's result
     * comes back under requestCode.
     */
    private void startOrderDetail(String orderId) {
        Intent intent = new Intent(getContext(), OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("groupCode", getGroupCode());//传递组code
        startActivityForResult(intent, requestCode);
    }

    //Cancel the order
    private void cancelOrder(final String orderId) {
        // Nothing is sent until the dialog's listener fires, which then calls the presenter's
        // cancelOrder with the captured order id.
        DialogManager.get(getActivity(), BtnTwoDialog.class)
                .show(getString(R.string.lsshop_order_cancel_hint),
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This listener does not dismiss the dialog itself, unlike the one
                                // in callPhone.
                                presenter.cancelOrder(orderId);
                            }
                        },
                        getString(R.string.lsshop_cancel_order),
                        null,
                        getString(R.string.lsshop_order_cancel_not_now));
    }


    /**
     * Shows the number in a two-button dialog before dialling. ACTION_DIAL only opens the dialer
     * with the number filled in and places no call, so no call permission is used here.
     */
    private void callPhone(final String phone) {
        DialogManager.get(getActivity(), BtnTwoDialog.class)
                .show(phone,
                        null,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is closed before the dialer starts.
                                DialogManager.dismiss(getActivity());
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + phone));
                                // NEW_TASK starts the dialer in a task of its own.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        },
                        getString(R.string.lsshop_call),
                        null,
                        getString(R.string.cancel));
    }

    /**
     * Pushes the tab titles and counts to the first OrderTakeOutManagerFragment in its parent's
     * FragmentManager. Null entries fail instanceof and are skipped. If no such fragment exists,
     * the titles are left unchanged.
     */
    private void updateParentOrderList(List<OrderTakeoutTitleDO> orderTakeoutTitleDOList) {
        // getParentFragment().getFragmentManager() is the manager that holds the parent itself.
        // The search therefore runs over the parent and its siblings, not over this fragment's own
        // siblings.
        List<Fragment> fragmentList = getParentFragment().getFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment instanceof OrderTakeOutManagerFragment) {//发送列表状态
                ((OrderTakeOutManagerFragment) fragment).showTitles(orderTakeoutTitleDOList);
                break;
            }
        }
    }


    @Override
    public void onSwipeRefresh() {
        super.onSwipeRefresh();
    }

    @Override
    protected void requestPage(int page, int pageSize) {
        // Only the page number reaches the presenter, and pageSize is unused here. The loading
        // indicator shown here is hidden again in showOrderList.
        showLoading();//开始刷新
        presenter.loadOrders(page);//加载第n页
    }

    /**
     * Routes one row action by the intent's action string. The detail, cancel and call actions
     * stay in this fragment, and the others go straight to the presenter. An action that matches
     * none of the branches is ignored.
     */
    public void onActionSelected(Entry entry, boolean selected, Intent data) {

        // Returns early on a missing intent, an empty action, or an entry that is not an OrderDO,
        // so the cast below cannot fail. A null entry also fails instanceof and returns here.
        if (data == null || TextUtils.isEmpty(data.getAction()) || !(entry instanceof OrderFragmentDO.OrderDO))
            return;

        OrderFragmentDO.OrderDO order = (OrderFragmentDO.OrderDO) entry;
        String action = data.getAction();

        if (action.equals(EntryIntent.ACTION_ORDER_DETAIL)) {
            startOrderDetail(order.orderId);
        } else if (action.equals(EntryIntent.ACTION_ORDER_TAKE)) {//接单
            presenter.acceptOrder(order.orderId);
        } else if (action.equals(EntryIntent.ACTION_ORDER_DISPATCH)) {//发货
            presenter.shipOrder(order.orderId);
        } else if (action.equals(EntryIntent.ACTION_ORDER_CONFIRM_DELIVERY)) {//确认送达
            presenter.completeOrder(order.orderId);
        } else if (action.equals(EntryIntent.ACTION_ORDER_CANCEL)) {
            cancelOrder(order.orderId);
        } else if (action.equals(EntryIntent.ACTION_ORDER_COPY_INFO)) {
            // Copy is the one action that passes the whole order instead of its id.
            presenter.copyOrderInfo(order);
        } else if (action.equals(Intent.ACTION_CALL)) {
            callPhone(order.transport.phone);//取出电话号码并拨号
        }
    }

    @Override
    public void showOrderList(OrderFragmentDO orderFragmentDO, boolean isRefresh) {
        // Loading and refresh state are reset before the data check, so the spinner stops even
        // when the page is missing.
        hideLoading();
        swipeLayout.setRefreshing(false);
        swipeLayout.setRefreshEnabled(true);
        // With a null page or null items, nothing reaches the list and the parent's tab titles
        // stay as they were. An empty items list still goes through.
        if (null != orderFragmentDO.page && null != orderFragmentDO.page.items) {
            onDataLoaded(orderFragmentDO.page.items, isRefresh, orderFragmentDO.page.hasNextPage);
            // Titles are pushed after the rows are handed over, on each page that carries items,
            // later pages included.
            updateParentOrderList(orderFragmentDO.orderStatus);
        }
    }

    @Override
    public void removeOrderAt(int position) {
        // The adapter's data drops the row first, and then the RecyclerView is told of the removal
        // at the same position. With the zero remove duration set in onRecyclerReady, the row
        // vanishes at once.
        adapter.removeItem(position);
        adapter.notifyItemRemoved(position);
    }


    @Override
    protected void onEmpty() {
        super.onEmpty();//内容为空时
        // Installs the empty-state icon and text on the swipe layout after the base class's own
        // empty handling.
        EmptyViewHelper.setEmptyView(swipeLayout, new EmptyDO(R.drawable.lsshop_empty_icon,
                R.string.lsshop_no_order_list));
    }

    @Override
    protected void onRecyclerReady() {
        super.onRecyclerReady();
        // The adapter is created here, so checkEmpty and removeOrderAt assume this method has
        // already run.
        adapter = new RecyclerEntryAdapter<OrderTakeOutItemView>(OrderTakeOutItemView.class);
        // Makes row actions reach onSelectionChanged and from there onActionSelected.
        adapter.setSelectionListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));//列表
        // The served SlideInLeftAnimator (recyclerview-animators 1.1.0) is built on the pre-23
        // ItemAnimator and fails on support 28's; the support library's own animator stands in.
        DefaultItemAnimator animator = new DefaultItemAnimator();
        // New rows fade in over 500 ms, while removals run with no animation.
        animator.setAddDuration(500);
        animator.setRemoveDuration(0);
        recyclerView.setItemAnimator(animator);
    }

    @Override
    public String getGroupCode() {
        return groupCode;//获取组code
    }

    @Override
    protected void checkEmpty() {

        // Only the empty case is handled, and a non-empty list leaves any empty view as it is.
        if (adapter.getCount()<=0){
            onEmpty();//列表为空
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_fragment_order_take_out_list;
    }

    @Override
    public void initDataBundle(Bundle bundle) {
        // A null bundle leaves groupCode unchanged. The key matches the one
        // OrderTakeOutViewPagerAdapter puts in each page's arguments.
        if(null != bundle){
            groupCode = bundle.getString("groupCode");
        }
    }


    @Override
    public void onHttpError(MsgTO msg, boolean retryHint) {


        // The incoming msg is dropped, and only retryHint is passed through unchanged.
        super.onHttpError(new MsgTO(-4), retryHint);//统一使用编码-4，显示本地提示
    }

    @Override
    public void onSelectionChanged(Object entry, boolean selectionStatus, Intent intent) {
        // A null entry passes this cast and is then turned away by the instanceof check in
        // onActionSelected. A non-Entry object would throw here.
        onActionSelected((Entry) entry,selectionStatus,intent);
    }

    @Override
    public void setPresenter() {
        // Gives the presenter this fragment as its view, which is how it reaches getGroupCode and
        // showOrderList.
        presenter = new TakeOutOrderListPresenter(getContext(),this);
    }
}
