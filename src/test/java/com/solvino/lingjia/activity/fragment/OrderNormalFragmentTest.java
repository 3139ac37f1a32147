package com.solvino.lingjia.activity.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.OrderDetailActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: the order tab of a shop without take-out lists the gateway's normal orders page by page,
 * and a row opens that order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderNormalFragmentTest {

    @Rule
    public final Merchant merchant = new Merchant();

    @Before
    public void setUp() throws Exception {
        merchant.logIn(Merchant.STORE);
    }

    @Test
    public void listsOrdersPageByPageAndOpensTheTappedOrder() {
        // Main adds the tab into its container; a plain host activity does the same here.
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new OrderNormalFragment(), "1").commitNow();
        final RecyclerView list = (RecyclerView) host.findViewById(R.id.swipe_target);
        Merchant.waitFor(() -> list.getChildCount() > 0);
        assertEquals(5 + 1, list.getAdapter().getItemCount()); // 5 orders and the footer row

        TextView shop = (TextView) list.getChildAt(0).findViewById(R.id.tv_shop_name);
        TextView status = (TextView) list.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("社区便利店", shop.getText().toString());
        assertEquals("待支付", status.getText().toString());

        list.scrollToPosition(5);
        Merchant.waitFor(() -> list.getAdapter().getItemCount() == 9 + 1);
        list.scrollToPosition(9);
        Merchant.waitFor(() -> list.findViewById(com.solvino.market.appcommon.R.id.tv_footer) != null);
        TextView footer = (TextView) list.findViewById(com.solvino.market.appcommon.R.id.tv_footer);
        assertEquals(host.getString(R.string.x_cap_no_more), footer.getText().toString());

        list.scrollToPosition(0);
        Merchant.waitFor(() -> list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        list.getChildAt(0).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("202406020011", started.getStringExtra("orderId"));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, started).setup().get();
        final TextView code = (TextView) detail.findViewById(R.id.tv_order_code);
        Merchant.waitFor(() -> "202406020011".equals(code.getText().toString()));
    }
}
