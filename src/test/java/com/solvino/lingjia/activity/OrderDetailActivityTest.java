/*
 * Robolectric tests drive OrderDetailActivity for the fruit shop's new take-out order against the
 * Merchant rule's gateway, and each test opens the screen the same way through openNewOrder. The
 * first test accepts the order, then cancels it through a confirmation dialog, while an Events
 * subscriber on the default EventBus records every ItemEntry posted along the way. The second test
 * stops the gateway so the first load fails, restarts it and reloads from the error view, then
 * makes a pull to refresh fail. Each step waits with Merchant.waitFor until the asynchronous load
 * has set the status text or a view's visibility.
 */
package com.solvino.lingjia.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.platform.ui.widget.ErrorView;
import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.OrderDetailDO;
import com.solvino.lingjia.item.ItemEntry;
import com.solvino.lingjia.views.orderdetail.RemarksLayout;
import com.solvino.market.appcommon.view.swipetoloadlayout.SwipeToLoadLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 10: the order detail of a new take-out order, opened as the take-out list opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /** What the take-out tabs hear on EventBus. */
    public static class Events {
        /**
         * Entries are kept in posting order, so the test can read the cancel's entry by index
         * after counting what arrived before it.
         */
        final List<ItemEntry> received = new ArrayList<>();

        /**
         * EventBus calls this for each posted ItemEntry, but only while the instance is
         * registered.
         */
        @Subscribe
        public void onEvent(ItemEntry entry) {
            received.add(entry);
        }
    }

    /**
     * The rule supplies the login and a gateway field that the tests stop and replace to make
     * loads fail or succeed.
     */
    @Rule
    public final Merchant merchant = new Merchant();

    @Before
    public void setUp() throws Exception {
        // Logging in before each test makes the detail load against the fruit shop's data.
        merchant.logIn(Merchant.FRUIT_SHOP);
    }

    private static OrderDetailActivity openNewOrder() {
        // The order id and group code "2" are the extras the take-out list passes when it opens an
        // order from its new-order group.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("orderId", "202406010001").putExtra("groupCode", "2");
        // setup() takes the activity through create, start and resume, so the detail's first load
        // has begun when the test gets it.
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    @Test
    public void acceptMovesTheOrderOnAndCancelAsksBeforeItCancels() {
        Events events = new Events();
        // Registering before the screen opens catches every event the detail posts, including any
        // posted during its first load.
        EventBus.getDefault().register(events);
        OrderDetailActivity detail = openNewOrder();
        final TextView status = (TextView) detail.findViewById(R.id.tv_status);
        final TextView right = (TextView) detail.findViewById(R.id.tv_right);
        // "已支付" (paid) is the new order's status before it is accepted, and the right button then
        // offers to take the order.
        Merchant.waitFor(() -> "已支付".equals(status.getText().toString()));
        assertEquals(detail.getString(R.string.lsshop_take_out_order_take), right.getText().toString());

        // Taking the order moves its status to "已接单", and the right button turns into the
        // start-dispatch action.
        right.performClick();
        Merchant.waitFor(() -> "已接单".equals(status.getText().toString()));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(detail.getString(R.string.lsshop_dispatch_start), right.getText().toString());

        // The left button only opens a question dialog; the cancel is sent once the dialog's OK is
        // pressed.
        detail.findViewById(R.id.tv_left).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView question = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        assertEquals(detail.getString(R.string.lsshop_order_cancel_hint), question.getText().toString());
        assertEquals(1, events.received.size()); // nothing sent before the answer
        // Only this confirmation cancels the order, which then posts a second ItemEntry and hides
        // the bottom buttons.
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        Merchant.waitFor(() -> "商家取消".equals(status.getText().toString()));
        assertEquals(View.GONE, detail.findViewById(R.id.layout_bottom).getVisibility());
        // 0 is what the take-out tabs read as a cancel
        assertEquals(0, events.received.get(1).code);
        // The default EventBus is static, so unregistering keeps this subscriber from outliving
        // the test.
        EventBus.getDefault().unregister(events);

        // The remarks, hidden for an order without a comment, show a later order's comment.
        RemarksLayout remarks = (RemarksLayout) detail.findViewById(R.id.layout_remarks);
        OrderDetailDO data = new OrderDetailDO();
        data.order = new OrderDetailDO.OrderDO();
        // Populating first with an order that has no comment hides the remarks, so the later
        // VISIBLE shows that populate turns them back on.
        remarks.populate(data);
        data.order.buyComment = "少放冰";
        remarks.populate(data);
        assertEquals(View.VISIBLE, remarks.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseReloadRetries() throws Exception {
        // With the gateway stopped, the detail's first load fails and the error view appears.
        merchant.gateway.stop();
        OrderDetailActivity detail = openNewOrder();
        final ErrorView error = (ErrorView) detail.findViewById(R.id.error_view);
        Merchant.waitFor(() -> error.getVisibility() == View.VISIBLE);

        // A fresh gateway is stored back in the rule, so the reload and the rest of the test talk
        // to it.
        merchant.gateway = Merchant.startGateway();
        error.findViewById(R.id.tv_reload).performClick();
        final TextView status = (TextView) detail.findViewById(R.id.tv_status);
        Merchant.waitFor(() -> "已支付".equals(status.getText().toString()));
        assertTrue(error.getVisibility() == View.GONE);

        // A pull to refresh that fails ends its spinner.
        merchant.gateway.stop();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) detail.findViewById(R.id.swipeToLoadLayout);
        // The spinner is set by hand and onRefresh is called directly, standing in for a pull
        // gesture, so the test can check that a failed refresh turns the spinner off.
        swipe.setRefreshing(true);
        detail.onRefresh();
        Merchant.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertFalse(swipe.isRefreshing());
    }
}
