/*
 * Logs in as the take-out fruit shop before each test and follows the business flow screen from
 * its first page to one trade's detail. The first page holds five rows and scrolling to the end
 * brings the total to seven. The type filter popup is then narrowed to its refund chip, which
 * leaves one row, and that row opens TradeFlowDetailActivity with its serial number. Every wait
 * goes through Merchant.waitFor, because replies reach the views only when the main looper runs.
 */
package com.solvino.lingjia.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanmevio.ui.adapter.BaseRecyclerAdapter;
import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessFlowActivityTest {

    @Rule
    public final Merchant merchant = new Merchant();

    @Before
    public void setUp() throws Exception {
        merchant.logIn(Merchant.FRUIT_SHOP);
    }

    @Test
    public void pagesFiltersByTypeAndOpensTheDetail() {
        BusinessFlowActivity screen = Robolectric.buildActivity(BusinessFlowActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinessFlowActivity.class)).setup().visible().get();
        final RecyclerView list = screen.findViewById(R.id.swipe_target);
        final BaseRecyclerAdapter rows = (BaseRecyclerAdapter) list.getAdapter();
        // The count shows that the reply arrived, and the child count shows that a row was laid
        // out, which getChildAt(0) needs.
        Merchant.waitFor(() -> rows.getCount() == 5 && list.getChildCount() > 0);
        TextView first = list.getChildAt(0).findViewById(R.id.tv_after_money);
        assertEquals("余额 1523.00", first.getText().toString());

        // Scrolling to the end loads the next page, the last one.
        list.scrollToPosition(rows.getItemCount() - 1);
        Merchant.waitFor(() -> rows.getCount() == 7);

        // The filter's chips are the reply's types, all selected; leave only the refund chip.
        screen.findViewById(R.id.tv_trade_classic).performClick();
        // ButterKnife's click debounce is lifted by a post on the main looper.
        ShadowLooper.idleMainLooper();
        // The filter is a PopupWindow rather than a view of the activity, so it is found through
        // the application's shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewGroup chips = popup.getContentView().findViewById(R.id.flow_layout);
        assertEquals(5, chips.getChildCount());
        for (int i = 0; i < chips.getChildCount(); i++) {
            View chip = chips.getChildAt(i);
            assertTrue(chip.isSelected());
            // Every chip starts selected, so clicking all but the refund chip deselects four of
            // the five.
            if (!"refund".equals(chip.getTag())) {
                chip.performClick();
            }
        }
        popup.getContentView().findViewById(R.id.tv_sure).performClick();
        assertFalse(popup.isShowing());
        // Needing exactly one row both in the adapter and on screen shows that the filtered reply
        // has replaced the seven rows.
        Merchant.waitFor(() -> rows.getCount() == 1 && list.getChildCount() == 1);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("退款", title.getText().toString());

        list.getChildAt(0).performClick();
        // The row click starts the detail through an intent; the test builds the detail itself
        // from that same intent so it gets the serialNo extra.
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals("T202405290001", started.getStringExtra("serialNo"));
        TradeFlowDetailActivity detail = Robolectric.buildActivity(TradeFlowDetailActivity.class, started).setup().get();
        final TextView body = detail.findViewById(R.id.tv_trade_body);
        // The body stays empty until the detail reply is shown, so a non-empty body means the
        // fields below are filled.
        Merchant.waitFor(() -> body.getText().length() > 0);
        assertEquals("*杰", body.getText().toString());
        assertEquals("-15.90", ((TextView) detail.findViewById(R.id.tv_dif_money)).getText().toString());
        assertEquals("微信支付", ((TextView) detail.findViewById(R.id.tv_pay_type)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_pay_channel).getVisibility());
    }
}
