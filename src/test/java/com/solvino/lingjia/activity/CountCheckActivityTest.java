/*
 * Logs in as the store and follows the month bill list from the date panel to one order. Position
 * 0 of the list is the totals header and bills start at position 1; the first page holds five
 * bills. The row helper scrolls and lays the list out at once, so tests can read holders without a
 * frame passing. The second page is first requested with the login id cleared, which the gateway
 * refuses, and then again after a fresh login. The first bill then opens its detail, which is
 * recreated before its order row is clicked.
 */
package com.solvino.lingjia.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.platform.helper.AppPreferences;
import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.R;
import com.solvino.lingjia.views.CountCheckHeaderView;
import com.solvino.lingjia.views.CountCheckItemView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 13: the bills of a month chosen in the date panel, with the header's totals, paged; a row
 * opens the bill detail, whose order row opens the order detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class CountCheckActivityTest {

    @Rule
    public final Merchant merchant = new Merchant();

    @Test
    public void monthBillsArePagedAndARowLeadsThroughTheBillToItsOrder() {
        // Logged in within the test rather than in a @Before method, because the test logs in a
        // second time further on.
        merchant.logIn(Merchant.STORE);
        final CountCheckActivity screen = Robolectric.buildActivity(CountCheckActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CountCheckActivity.class)).setup().get();
        final RecyclerView list = screen.findViewById(R.id.swipe_target);
        // A first bill row, rather than just the header, shows that the first page has loaded.
        Merchant.waitFor(() -> row(list, 1) != null);

        // The date bar opens the panel; the month tab, May 2024 on the month picker, confirm.
        TextView dateBar = screen.findViewById(R.id.view_selectdate);
        dateBar.performClick();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        panel.getContentView().findViewById(R.id.tv_choose_month).performClick();
        ((DatePicker) panel.getContentView().findViewById(R.id.date_month)).updateDate(2024, 4, 1);
        panel.getContentView().findViewById(R.id.btn_ensure).performClick();
        assertFalse(panel.isShowing());
        Merchant.waitFor(() -> "2024年05月".equals(dateBar.getText().toString()));

        // Earlier row calls may have scrolled the header away, and it has no holder until it is
        // back in view.
        list.scrollToPosition(0);
        Merchant.waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        CountCheckHeaderView header = (CountCheckHeaderView) list.findViewHolderForAdapterPosition(0).itemView;
        // The totals agree: 0.5% of 263.00 is 1.315, shown as 1.31, and 263.00 minus 1.31 is
        // 261.69.
        assertEquals("263.00", header.tv_trans_price.getText().toString());
        assertEquals("6", header.tv_trans_count.getText().toString());
        assertEquals("261.69", header.tv_real_price.getText().toString());
        assertEquals("1.31", header.tv_service_charge.getText().toString());
        assertEquals("手续费(0.5%)", header.tv_fee_rate.getText().toString());
        // Newest first; only five are checked here because page 1 holds five bills, and the sixth
        // comes with page 2.
        String[] times = {"2024-05-25 17:45:00", "2024-05-18 12:12:00", "2024-05-15 10:20:00", "2024-05-10 07:50:00",
                "2024-05-05 15:35:00", "2024-05-02 19:00:00"};
        for (int i = 0; i < 5; i++) {
            assertEquals(times[i], row(list, i + 1).tv_time.getText().toString());
        }
        CountCheckItemView first = row(list, 1);
        assertEquals("**四", first.tv_user_name.getText().toString());
        assertEquals("8.80", first.tv_price.getText().toString());
        assertEquals("交易成功", first.tv_status_tips.getText().toString());

        // Page 2 refused while the login has run out is asked again once logged in anew.
        AppPreferences.setLoginId(RuntimeEnvironment.getApplication(), "");
        // Header plus five bills make six items, so position 6 does not exist yet; row therefore
        // scrolls to the end, which starts the page 2 request.
        row(list, 6);
        Merchant.waitFor(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        merchant.logIn(Merchant.STORE);

        // Scrolling to the end appends page 2, the sixth bill, and nothing more.
        Merchant.waitFor(() -> row(list, 6) != null);
        assertEquals(times[5], row(list, 6).tv_time.getText().toString());
        // Seven items, header included, after page 2, so position 7 has no row.
        assertNull(row(list, 7));

        // A row opens its bill; the bill survives a recreation; its order row opens the order.
        row(list, 1).performClick();
        Intent billIntent = shadowOf(screen).getNextStartedActivity();
        ActivityController<BillDetailActivity> billController = Robolectric.buildActivity(BillDetailActivity.class, billIntent).setup();
        // recreate builds a new activity from the same intent, so the instance has to be taken
        // from the controller afterwards.
        billController.recreate();
        BillDetailActivity bill = billController.get();
        Merchant.waitFor(() -> "8.80".equals(((TextView) bill.findViewById(R.id.tv_money)).getText().toString()));
        assertEquals("**四", ((TextView) bill.findViewById(R.id.tv_name)).getText().toString());
        // 8.80 less its 0.5% fee of 0.044, which is shown as 0.04, leaves 8.76 to settle.
        assertEquals("8.76", ((TextView) bill.findViewById(R.id.tv_settle_accounts)).getText().toString());
        assertEquals("202405250014", ((TextView) bill.findViewById(R.id.tv_order_code)).getText().toString());
        bill.findViewById(R.id.layout_order_shot).performClick();
        // ButterKnife's click debounce is lifted by a post on the main looper.
        ShadowLooper.idleMainLooper();
        Intent order = shadowOf(bill).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("202405250014", order.getStringExtra("orderId"));
    }

    /** The row at an adapter position, scrolled into view; null while there is none. */
    private static CountCheckItemView row(RecyclerView list, int position) {
        // A position at or past the end has no row yet; scrolling to the last item instead brings
        // the end of the list into view.
        if (position >= list.getAdapter().getItemCount()) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return null;
        }
        list.scrollToPosition(position);
        // Measuring and laying out right away applies the scroll now; without it the holder lookup
        // would see the previous layout until a later frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // The header at position 0 is not a CountCheckItemView, so row returns null for it.
        return holder != null && holder.itemView instanceof CountCheckItemView ? (CountCheckItemView) holder.itemView : null;
    }
}
