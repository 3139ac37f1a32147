/*
 * Robolectric tests drive ShopGoodsActivity, where the cashier collects by choosing goods rather
 * than typing an amount. open logs in and builds the screen, and rows, row and text read its list
 * and labels. One test picks goods, checks the totals that come from the gateway's prices and
 * discount, then scans a code through PreviewFrames and expects the success screen. The other test
 * logs in as a shop without goods and expects the empty view in place of the list.
 */
package com.solvino.lingjia.activity;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.platform.helper.EmptyViewHelper;
import com.platform.ui.widget.EmptyView;
import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.R;
import com.solvino.market.zxing.activity.PreviewFrames;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 6: collect by choosing goods, against the gateway's goods and discount.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsActivityTest {

    @Rule
    public final Merchant merchant = new Merchant();

    /**
     * Set by open, so each test must call open before using any helper that reads the screen.
     */
    private ShopGoodsActivity screen;

    @Test
    public void pickedGoodsGiveTheTotalsAndAScanEndsOnTheSuccessScreen() throws Exception {
        open(Merchant.FRUIT_SHOP);
        // Both the totals text and the five goods rows arrive from the gateway asynchronously, so
        // the test waits for both.
        Merchant.waitFor(() -> text(R.id.tv_total_pay).length() > 0 && rows().getChildCount() == 5);
        assertEquals("扫码收款(0)", text(R.id.tv_scan));
        // With no goods picked, the count is 0 and scanning is disabled.
        assertFalse(screen.findViewById(R.id.tv_scan).isEnabled());

        // 苹果 6.50 twice and 香蕉 3.80 once: 16.80, 85% of it paid, 0.6% of that the fee.
        row(0, R.id.tv_goods_add).performClick();
        row(0, R.id.tv_goods_add).performClick();
        row(1, R.id.tv_goods_add).performClick();
        row(1, R.id.tv_goods_add).performClick();
        // Banana is added twice and removed once, leaving 1 next to apple's 2, so the scan button
        // counts 3.
        row(1, R.id.tv_goods_remove).performClick();
        assertEquals("2", ((TextView) row(0, R.id.tv_goods_count)).getText().toString());
        // 6.50 × 2 + 3.80 = 16.80; 85% of that is 14.28 to pay, and 16.80 − 14.28 = 2.52 is the
        // discount. The fee is 0.6% of 14.28, which is 0.0857, and the test expects it shown as
        // ¥0.08, the figure cut to cents.
        assertEquals("¥14.28", text(R.id.tv_total_pay));
        assertEquals("¥2.52", text(R.id.tv_discounts));
        assertEquals("¥0.08", text(R.id.tv_rate_price));
        assertEquals("扫码收款(3)", text(R.id.tv_scan));

        // Granting the camera first lets the click open the scanner without asking for the
        // permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.tv_scan).performClick();
        // PreviewFrames.scan hands the code to the scanner opened by the click.
        PreviewFrames.scan(screen, "283100000000000001");

        // After a paid scan the screen finishes and starts CollectSuccessActivity.
        Merchant.waitFor(() -> screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectSuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void shopWithoutGoodsShowsTheEmptyView() {
        open(Merchant.STORE);
        RecyclerView list = rows();
        // The empty view is attached to the list's parent only after the empty answer arrives, so
        // the test waits until it can be found.
        Merchant.waitFor(() -> EmptyViewHelper.findEmptyView((ViewGroup) list.getParent()) != null);
        EmptyView empty = EmptyViewHelper.findEmptyView((ViewGroup) list.getParent());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("暂无商品", ((TextView) empty.findViewById(R.id.tv_msg)).getText().toString());
    }

    private void open(String phone) {
        merchant.logIn(phone);
        screen = Robolectric.buildActivity(ShopGoodsActivity.class).setup().get();
    }

    private RecyclerView rows() {
        return (RecyclerView) screen.findViewById(R.id.rv);
    }

    /** A view of the row at position, as laid out after the last change. */
    private View row(int position, int id) {
        // Idling the main looper lets the list lay out again after the last click; the position is
        // a child index, so it is valid only for rows currently on screen.
        ShadowLooper.idleMainLooper();
        return rows().getChildAt(position).findViewById(id);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
