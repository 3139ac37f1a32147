/*
 * Robolectric tests drive the fruit shop's take-out tabs inside MainActivity's order tab, against
 * the Merchant rule's gateway. setUp opens the order tab and keeps its TabLayout, and tearDown
 * destroys Main so the take-out lists leave EventBus. pages gathers the take-out list fragments
 * from Main's fragment manager and from the order tab's child manager, and list, count and card
 * build on it to find a group's tab by group code. The tests cover accepting a new order,
 * cancelling one after a question, and opening a new order tab.
 */
package com.solvino.lingjia.activity.fragment;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanmevio.ui.adapter.BaseRecyclerAdapter;
import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.MainActivity;
import com.solvino.lingjia.views.OrderTakeOutItemView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job 9: the take-out tabs of the fruit shop, as Main's order tab shows them, against the gateway
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderTakeOutManagerFragmentTest {

    @Rule
    public final Merchant merchant = new Merchant();

    /**
     * Kept so tearDown can destroy the activity that setUp built.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Refetched after the order tab is replaced, because the new tab brings its own TabLayout.
     */
    private TabLayout tabs;

    @Before
    public void setUp() throws Exception {
        merchant.logIn(Merchant.FRUIT_SHOP);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tv_order).performClick();
        ShadowLooper.idleMainLooper();
        tabs = (TabLayout) main.findViewById(R.id.tab_layout);
    }

    /** Main's take-out lists leave EventBus when it is destroyed. */
    @After
    public void tearDown() {
        controller.destroy();
    }

    @Test
    public void acceptingANewOrderMovesItToTheNextGroup() {
        // Loads are asynchronous, so the test waits for four tabs, two orders in group "2" and one
        // in group "4".
        Merchant.waitFor(() -> titles().size() == 4 && count("2") == 2 && count("4") == 1);
        assertEquals("[新订单(2), 待配送(1), 配送中(1), 全部(7)]", titles().toString());
        View card = card("2");
        assertEquals("1", text(card, R.id.tv_order_num));
        assertEquals("王小明", text(card, R.id.tv_buyer_name));
        assertEquals("接单", text(card, R.id.tv_right));

        // The middle button copies the order as text to the clipboard: its number, shop, buyer,
        // address, goods, total and remarks.
        card.findViewById(R.id.tv_center).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("#1 鲜果外卖店\n王小明 13900000001\n幸福路 8 号 2 单元 301\n\n苹果 x2\n香蕉 x1\n总价:¥16.80\n备注:少放冰",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Taking the order moves it from the new-order group "2" to group "4", and both the counts
        // and the tab titles change.
        card.findViewById(R.id.tv_right).performClick();

        Merchant.waitFor(() -> count("2") == 1 && count("4") == 2);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        // With the first order gone, the next one, 刘芳, becomes the first card of group "2".
        assertEquals("刘芳", text(card("2"), R.id.tv_buyer_name));
        assertEquals("王小明", text(card("4"), R.id.tv_buyer_name));
        assertEquals("开始配送", text(card("4"), R.id.tv_right));
        assertEquals("[新订单(1), 待配送(2), 配送中(1), 全部(7)]", titles().toString());
    }

    @Test
    public void cancelAsksFirst() {
        Merchant.waitFor(() -> count("2") == 2);
        card("2").findViewById(R.id.tv_left).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定取消该订单吗？", text(ask, R.id.tv_dialog_title));

        // Cancelling in the dialog closes it and sends nothing, so group "2" still holds two
        // orders.
        ask.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(ask.isShowing());
        assertEquals(2, count("2"));

        card("2").findViewById(R.id.tv_left).performClick();
        // Only the dialog's OK cancels the order, which leaves group "2" and shows the "订单已取消"
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_ok).performClick();

        Merchant.waitFor(() -> count("2") == 1);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("刘芳", text(card("2"), R.id.tv_buyer_name));
    }

    @Test
    public void aNewOrderTabKeepsNoPageOfTheOldOne() {
        Merchant.waitFor(() -> count("2") == 2);
        // After the order tab is switched again, the test expects 2 take-out pages in all, so the
        // old tab's pages are not kept alongside the new tab's.
        main.switchFragment(3, true, false);
        ShadowLooper.idleMainLooper();
        tabs = (TabLayout) main.findViewById(R.id.tab_layout);
        Merchant.waitFor(() -> titles().size() == 4);
        assertEquals(2, pages().size());
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /** The take-out list pages that Main and its order tab hold. */
    private List<Fragment> pages() {
        List<Fragment> pages = new ArrayList<>(main.getSupportFragmentManager().getFragments());
        // The take-out lists can live either in Main's own manager or in the child manager of the
        // order tab under tag "3", so both are collected.
        pages.addAll(main.getSupportFragmentManager().findFragmentByTag("3").getChildFragmentManager().getFragments());
        // Only take-out list fragments are kept; the tab fragments themselves are dropped.
        pages.removeIf(f -> !(f instanceof TakeOutOrderListFragment));
        return pages;
    }

    /** The list of the tab of a group. */
    private RecyclerView list(String groupCode) {
        for (Fragment f : pages()) {
            if (groupCode.equals(((TakeOutOrderListFragment) f).getGroupCode())) {
                return (RecyclerView) f.getView().findViewById(R.id.swipe_target);
            }
        }
        // Returns null when no page for the group exists yet.
        return null;
    }

    /** How many orders the tab of a group lists. */
    private int count(String groupCode) {
        RecyclerView list = list(groupCode);
        // Returns −1 while the group's list is missing, so a waitFor condition stays false instead
        // of failing on a null list.
        return list == null ? -1 : ((BaseRecyclerAdapter) list.getAdapter()).getCount();
    }

    /** The first card the tab of a group shows. */
    private View card(String groupCode) {
        RecyclerView list = list(groupCode);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children that are not order cards are skipped, so the first OrderTakeOutItemView is
            // returned.
            if (list.getChildAt(i) instanceof OrderTakeOutItemView) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
