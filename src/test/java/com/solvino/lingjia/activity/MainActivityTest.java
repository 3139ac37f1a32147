/*
 * Checks MainActivity's three tabs and its Back key for two shops and for a start without login
 * data. startMain logs in before building the activity and keeps the controller, so tearDown can
 * destroy the activity afterwards. tap clicks a tab, runs the looper so the fragment change takes
 * effect, and returns the single visible fragment in the tabs' container. The take-out shop's
 * order tab holds OrderTakeOutManagerFragment and the store's holds OrderNormalFragment.
 */
package com.solvino.lingjia.activity;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.R;
import com.solvino.lingjia.activity.fragment.OrderNormalFragment;
import com.solvino.lingjia.activity.fragment.OrderTakeOutManagerFragment;
import com.solvino.lingjia.activity.fragment.ShopManagerFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 3: MainActivity's tabs (collect, orders, shop), the order tab following the shop's take-out
 * support, and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final Merchant merchant = new Merchant();

    /**
     * Stays null in the test that builds MainActivity without startMain, so tearDown skips that
     * activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private void startMain(String phone) {
        // The login must come first; without login data MainActivity opens LoginActivity and
        // finishes, as the last test shows.
        merchant.logIn(phone);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    /** Main's take-out lists leave EventBus when it is destroyed. */
    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Taps a tab and returns the one fragment shown in the tabs' container afterwards. */
    private Fragment tap(int tab) {
        main.findViewById(tab).performClick();
        // Runs the fragment transaction that the click committed, so the container shows the new
        // tab.
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(tab).isSelected());
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.v_home_container && f.isVisible()) {
                // Fails if a second visible fragment turns up in the container.
                assertNull(shown);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void takeOutShopShowsTakeOutOrdersAndSwitchesTabs() {
        startMain(Merchant.FRUIT_SHOP);
        // Lets the work posted during setup finish before the first tab and the shop name are
        // read.
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.tv_collectmoney).isSelected());
        assertEquals("鲜果外卖店", ((TextView) main.findViewById(R.id.tv_shop_name)).getText().toString());
        // The fragment tagged "0" is the collect tab's, which assertSame later shows is reused.
        Fragment first = main.getSupportFragmentManager().findFragmentByTag("0");

        assertTrue(tap(R.id.tv_order) instanceof OrderTakeOutManagerFragment);
        assertFalse(main.findViewById(R.id.tv_collectmoney).isSelected());
        assertTrue(tap(R.id.tv_account) instanceof ShopManagerFragment);
        Fragment collect = tap(R.id.tv_collectmoney);
        // Tabs are shown again, not made anew.
        assertSame(first, collect);

        collect.getView().findViewById(R.id.tv_write_money).performClick();
        assertEquals(WriteMoneyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        collect.getView().findViewById(R.id.tv_choose_goods).performClick();
        assertEquals(ShopGoodsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shopWithoutTakeOutShowsNormalOrders() {
        startMain(Merchant.STORE);

        assertTrue(tap(R.id.tv_order) instanceof OrderNormalFragment);
    }

    @Test
    public void backMovesTheTaskToTheBackground() {
        startMain(Merchant.STORE);
        // Back is sent as a key event so it travels through the activity's key handling.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // The task goes to the background and the activity stays unfinished.
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void withoutLoginDataTheCollectTabOpensLogin() {
        // No login here, although the rule's gateway is still running.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
