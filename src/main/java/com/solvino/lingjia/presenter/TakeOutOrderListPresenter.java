/*
 * Loads and pages take-out orders for one status tab, and sends accept, ship, complete and cancel
 * requests to the order API. Each successful action is posted on the default EventBus as an
 * ItemEntry carrying a code (0 cancel, 1 accept, 2 ship, 3 complete) and the order id. Every
 * registered presenter, this one included, receives it in onTakeOutEvent. Depending on its view's
 * group code, it either reloads page 1 or drops the order locally. The local orders list mirrors
 * the view's rows, so a removal can use the same position in both.
 */
package com.solvino.lingjia.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.solvino.lingjia.R;
import com.solvino.lingjia.data.api.OrderApi;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.solvino.lingjia.item.ItemEntry;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.platform.data.Response;
import com.platform.mvp.AbstractPresenter;
import com.platform.mvp.PresenterSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表的Presenter层
 */
public class TakeOutOrderListPresenter extends AbstractPresenter<TakeOutOrderListContract.View> implements TakeOutOrderListContract.Presenter {
    /**
     * These are the tab group codes: an empty string for all orders, then new, to-deliver and
     * delivering. Each is compared with view.getGroupCode().
     */
    private String statusAll = "";
    private String statusNew = "2";
    private String statusToDeliver = "4";
    private String statusDelivering = "7";

    public TakeOutOrderListPresenter(Context context, TakeOutOrderListContract.View view) {
        super(context, view);
        // The check keeps the same instance from being registered twice. onDestroy must run to
        // unregister it, or events keep arriving.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Orders are kept in display order. Indices here must match the view's rows, because
     * removeOrder passes the same position to removeOrderAt.
     */
    private List<OrderFragmentDO.OrderDO> orders = new ArrayList<>();

    /**
     * An accepted order leaves the new tab, so it is removed there. The all and to-deliver tabs
     * reload page 1 to show it, and other tabs ignore it.
     */
    private void onOrderAccepted(ItemEntry itemEntry) {
        if (statusAll.equals(view.getGroupCode())) {
            loadOrders(1);
        } else if (statusNew.equals(view.getGroupCode())) {
            removeOrder(itemEntry.description);
        } else if (statusToDeliver.equals(view.getGroupCode())) {
            loadOrders(1);
        }
    }

    /**
     * A shipped order moves from to-deliver to delivering. It is removed from the to-deliver tab
     * and reloaded in the all and delivering tabs.
     */
    private void onOrderShipped(ItemEntry itemEntry) {
        if (statusAll.equals(view.getGroupCode())) {
            loadOrders(1);
        } else if (statusToDeliver.equals(view.getGroupCode())) {
            removeOrder(itemEntry.description);
        } else if (statusDelivering.equals(view.getGroupCode())) {
            loadOrders(1);
        }
    }

    /**
     * A completed order is removed only from the delivering tab. The all tab reloads.
     */
    private void onOrderCompleted(ItemEntry itemEntry) {
        if (statusAll.equals(view.getGroupCode())) {
            loadOrders(1);
        } else if (statusDelivering.equals(view.getGroupCode())) {
            removeOrder(itemEntry.description);
        }
    }

    /**
     * A cancellation removes the order locally from any of the three status tabs. Only the all tab
     * reloads.
     */
    private void onOrderCanceled(ItemEntry itemEntry) {
        if (statusAll.equals(view.getGroupCode())) {
            loadOrders(1);
        } else if (statusNew.equals(view.getGroupCode())) {
            removeOrder(itemEntry.description);
        } else if (statusToDeliver.equals(view.getGroupCode())) {
            removeOrder(itemEntry.description);
        } else if (statusDelivering.equals(view.getGroupCode())) {
            removeOrder(itemEntry.description);
        }
    }

    private void removeOrder(String orderId) {
        // An id that is not in the loaded pages changes nothing.
        int position = findOrderIndex(orderId);
        if (position != -1) {
            orders.remove(position);
            view.removeOrderAt(position);
        }
    }

    /**
     * This linear scan returns the first matching index, or -1. orderId must be non-null, because
     * equals is called on it.
     */
    private int findOrderIndex(String orderId) {
        for (int i = 0; i < orders.size(); i++) {
            if (orderId.equals(orders.get(i).orderId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void loadOrders(final int page) {
        // The group code is read when the request is made, so the result belongs to the tab shown
        // at that moment.
        OrderApi.OrderLoader.loadOrderList(new PresenterSubscriber<Response<OrderFragmentDO>>(this, page == 1) {
            @Override
            public void onNext(Response<OrderFragmentDO> response) {
                super.onNext(response);
                // Page 1 is the first page and replaces the list. Any other page appends the next
                // page. The flag passed to showOrderList tells the view which one happened.
                if (page == 1) {
                    orders.clear();
                    orders.addAll(response.data.page.items);
                } else {
                    orders.addAll(response.data.page.items);
                }
                view.showOrderList(response.data, 1 == page);
            }
        }, page, view.getGroupCode());
    }

    @Override
    public void copyOrderInfo(OrderFragmentDO.OrderDO orderDo) {
        StringBuilder sb = new StringBuilder();
        // This builds plain text such as "#12 Shop", then the receiver's name and phone, the
        // address, a blank line, one "item xN" line per good, the "总价:¥" total and an optional
        // "备注:" line.
        sb.append("#" + orderDo.wmSequence + " " + orderDo.shopName)
                .append("\n")
                .append(orderDo.transport.name + " " + orderDo.transport.phone)
                .append("\n")
                .append(orderDo.transport.address)
                .append("\n\n");
        for (OrderFragmentDO.GoodDO goodDO : orderDo.goods) {
            sb.append(goodDO.itemName + " x" + goodDO.buyNumber).append("\n");
        }
        sb.append("总价:¥" + orderDo.totalPrice).append("\n");
        if (!TextUtils.isEmpty(orderDo.buyComment))
            sb.append("备注:" + orderDo.buyComment);
        DeviceUtils.copy2Clipboard(context, sb.toString());
        showToast(R.string.lsshop_copy_info_succeed);
    }

    @Override
    public void acceptOrder(final String orderId) {
        OrderApi.OrderLoader.loadOrderAccept(new PresenterSubscriber<Response<String>>(this) {
            @Override
            public void onNext(Response<String> response) {
                super.onNext(response);
                // The post reaches every registered list presenter, including this one, and each
                // updates its own list. The toast shows the response text.
                EventBus.getDefault().post(new ItemEntry(1, view.getGroupCode(), orderId));
                showToastText(response.data);
            }
        }, orderId);
    }

    @Override
    public void shipOrder(final String orderId) {
        OrderApi.OrderLoader.loadOrderDistribution(new PresenterSubscriber<Response<String>>(this) {
            @Override
            public void onNext(Response<String> response) {
                super.onNext(response);
                // Code 2 routes subscribers to onOrderShipped.
                EventBus.getDefault().post(new ItemEntry(2, view.getGroupCode(), orderId));
                showToastText(response.data);
            }
        }, orderId);
    }

    @Override
    public void completeOrder(final String orderId) {
        OrderApi.OrderLoader.loadOrderReceipt(new PresenterSubscriber<Response<String>>(this) {
            @Override
            public void onNext(Response<String> response) {
                super.onNext(response);
                // Code 3 routes subscribers to onOrderCompleted.
                EventBus.getDefault().post(new ItemEntry(3, view.getGroupCode(), orderId));
                showToastText(response.data);
            }
        }, orderId);
    }

    @Override
    public void cancelOrder(final String orderId) {
        OrderApi.OrderLoader.loadOrderCancel(new PresenterSubscriber<Response<String>>(this) {
            @Override
            public void onNext(Response<String> response) {
                super.onNext(response);
                // Code 0 routes subscribers to onOrderCanceled.
                EventBus.getDefault().post(new ItemEntry(0, view.getGroupCode(), orderId));
                showToastText(response.data);
            }
        }, orderId);
    }

    @Override
    public void onDestroy() {
        // Unregistering before the parent teardown stops further events from reaching a destroyed
        // view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onTakeOutEvent(ItemEntry itemEntry) {
        Log.i(TAG, "onTakeOutEvent: " + itemEntry.code);
        // Codes outside 0 to 3 are ignored.
        if (itemEntry.code == 0) {
            onOrderCanceled(itemEntry);
        } else if (itemEntry.code == 1) {
            onOrderAccepted(itemEntry);
        } else if (itemEntry.code == 2) {
            onOrderShipped(itemEntry);
        } else if (itemEntry.code == 3) {
            onOrderCompleted(itemEntry);
        }
    }
}
