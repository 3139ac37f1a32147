/*
 * With the store logged in, the test opens MainActivity's account tab and waits for the shop name
 * to load from the gateway. It then checks the name and balance, and uses next to check which
 * activity each row starts.
 */
package com.solvino.lingjia.activity;

import android.widget.TextView;

import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11: the shop tab shows the gateway replacement's shop name and balance, and its rows open
 * business flow, reconciliation and settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopManagerFragmentTest {

    @Rule
    public final Merchant merchant = new Merchant();

    /**
     * getNextStartedActivity takes the started intent off the queue, so each call returns only the
     * activity that its own row's click started.
     */
    private String next(MainActivity main, int row) {
        main.findViewById(row).performClick();
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void shopTabShowsShopAndOpensItsScreens() {
        merchant.logIn(Merchant.STORE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_account).performClick();
        // Idling the looper lets the tab switch run before the shop views are looked up.
        ShadowLooper.idleMainLooper();
        TextView name = main.findViewById(R.id.tv_name);
        // The name arrives from the gateway asynchronously, so an empty label means it is still
        // loading.
        Merchant.waitFor(() -> name.getText().length() > 0);

        assertEquals("社区便利店", name.getText().toString());
        assertEquals("865.00", ((TextView) main.findViewById(R.id.tv_balance_money)).getText().toString());
        assertEquals(BusinessFlowActivity.class.getName(), next(main, R.id.layout_see_business));
        assertEquals(CountCheckActivity.class.getName(), next(main, R.id.layout_balance_of_account));
        assertEquals(SettingActivity.class.getName(), next(main, R.id.layout_setting));
    }
}
