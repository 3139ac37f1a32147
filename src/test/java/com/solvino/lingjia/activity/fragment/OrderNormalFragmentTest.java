/*
 * Robolectric tests drive MainActivity's order tab for the store, which has no take-out, so the
 * tab lists normal orders. setUp logs in and builds Main, and openOrderTab switches to the tab and
 * returns its list. The first test loads two pages until the footer says there is no more,
 * refreshes, opens the tapped order's detail and repopulates a row with an order that has no
 * goods. The second test stops the gateway so the first page fails, finds the error view with
 * errorView, reloads after a restart, and then makes a later page fail into the footer.
 */
package com.solvino.lingjia.activity.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.platform.ui.widget.ErrorView;
import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.MainActivity;
import com.solvino.lingjia.activity.OrderDetailActivity;
import com.solvino.lingjia.data.model.OrderFragmentDO;
import com.solvino.lingjia.views.OrderNormalItemView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 8: Main's order tab for a shop without take-out lists the gateway's normal orders page by
 * page, and a row opens that order's detail; a failed first page shows the error view, whose
 * reload retries.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderNormalFragmentTest {

    @Rule
    public final Merchant merchant = new Merchant();

    /**
     * Built in setUp after the store login, so every test starts on a fresh Main.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        merchant.logIn(Merchant.STORE);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RecyclerView openOrderTab() {
        main.findViewById(R.id.tv_order).performClick();
        // Idling the looper lets the tab switch run before the list is looked up.
        ShadowLooper.idleMainLooper();
        return (RecyclerView) main.findViewById(R.id.swipe_target);
    }

    @Test
    public void listsOrdersPageByPageAndOpensTheTappedOrder() {
        final RecyclerView list = openOrderTab();
        Merchant.waitFor(() -> list.getChildCount() > 0);
        assertEquals(5 + 1, list.getAdapter().getItemCount()); // 5 orders and the footer row

        TextView shop = (TextView) list.getChildAt(0).findViewById(R.id.tv_shop_name);
        TextView status = (TextView) list.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("社区便利店", shop.getText().toString());
        assertEquals("待支付", status.getText().toString());

        // Scrolling to position 5, the footer, makes the list load the next page.
        list.scrollToPosition(5);
        // The second page brings the list to 9 orders plus the footer.
        Merchant.waitFor(() -> list.getAdapter().getItemCount() == 9 + 1);
        list.scrollToPosition(9);
        // With the footer on screen after the last order, it tells that there are no more pages.
        Merchant.waitFor(() -> list.findViewById(com.solvino.market.appcommon.R.id.tv_footer) != null);
        TextView footer = (TextView) list.findViewById(com.solvino.market.appcommon.R.id.tv_footer);
        assertEquals(main.getString(R.string.x_cap_no_more), footer.getText().toString());

        // A swipe refresh sets the list up again and lists page 1 anew, its progress then removed.
        ((OrderNormalFragment) main.getSupportFragmentManager().findFragmentByTag("1")).onSwipeRefresh();
        // After the refresh only page 1 is listed again, so at least its 5 orders are expected.
        Merchant.waitFor(() -> list.getAdapter().getItemCount() >= 5);
        ViewGroup swipe = (ViewGroup) list.getParent();
        // No ProgressBar may be left among the swipe layout's children once the refresh is done.
        for (int i = 0; i < swipe.getChildCount(); i++) {
            assertFalse(swipe.getChildAt(i) instanceof ProgressBar);
        }

        list.scrollToPosition(0);
        // The scroll is applied at the next layout, so the test waits until the first child is
        // position 0 before tapping it.
        Merchant.waitFor(() -> list.getChildAdapterPosition(list.getChildAt(0)) == 0);
        list.getChildAt(0).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), started.getComponent().getClassName());
        // The tapped row passes its order id to the detail as the "orderId" extra.
        assertEquals("202406020011", started.getStringExtra("orderId"));

        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, started).setup().get();
        final TextView code = (TextView) detail.findViewById(R.id.tv_order_code);
        // The detail built from the started intent loads the same order, and its code label shows
        // the id.
        Merchant.waitFor(() -> "202406020011".equals(code.getText().toString()));

        // The row reused for an order without goods keeps no count of the order it showed.
        TextView count = (TextView) list.getChildAt(0).findViewById(R.id.tv_good_num);
        assertEquals("共1件商品", count.getText().toString());
        ((OrderNormalItemView) list.getChildAt(0)).populate(new OrderFragmentDO.OrderDO());
        assertEquals("", count.getText().toString());
    }

    @Test
    public void aFailedFirstPageShowsTheErrorViewWhoseReloadRetries() throws Exception {
        // Stopping the gateway before the tab opens makes the first page fail.
        merchant.gateway.stop();
        final RecyclerView list = openOrderTab();
        // Searching from the window's decor view finds the error view wherever it was attached.
        Merchant.waitFor(() -> errorView(main.getWindow().getDecorView()) != null);
        ErrorView error = errorView(main.getWindow().getDecorView());
        assertTrue(error.isShown());
        assertFalse(list.isShown());

        merchant.gateway = Merchant.startGateway();
        error.findViewById(R.id.tv_reload).performClick();
        // After the reload the list is shown again and filled, and the error view is hidden.
        Merchant.waitFor(() -> list.isShown() && list.getChildCount() > 0);
        assertFalse(error.isShown());

        // A later page that fails shows its error in the list's footer, not as a failed first page.
        merchant.gateway.stop();
        list.scrollToPosition(5);
        Merchant.waitFor(() -> list.findViewById(com.solvino.market.appcommon.R.id.tv_footer) != null
                && main.getString(R.string.x_error_program).equals(((TextView) list.findViewById(
                        com.solvino.market.appcommon.R.id.tv_footer)).getText().toString()));
    }

    /**
     * Searches the tree depth first and returns the first ErrorView that isShown, which needs
     * every ancestor to be visible; it returns null if there is none.
     */
    private static ErrorView errorView(View view) {
        if (view instanceof ErrorView && view.isShown()) {
            return (ErrorView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ErrorView found = errorView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
