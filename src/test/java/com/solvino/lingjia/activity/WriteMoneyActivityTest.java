/*
 * Robolectric tests drive WriteMoneyActivity for the fruit shop, which gets 85% off and allows a
 * part of the amount that is not discounted. setUp logs in, builds the screen and waits for the
 * rate label to load. type feeds characters one at a time through the fields' input filters, and
 * scan goes through the camera permission request before handing a code to the scanner. The tests
 * cover the amounts recalculated at each keystroke, the filter on pasted or inserted text, and the
 * two outcomes of a scan.
 */
package com.solvino.lingjia.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solvino.lingjia.Merchant;
import com.solvino.lingjia.R;
import com.solvino.market.zxing.activity.PreviewFrames;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 5: the fruit shop (85% off, "not discounted" part allowed) collects a typed amount.
 */
@RunWith(RobolectricTestRunner.class)
public class WriteMoneyActivityTest {

    @Rule
    public final Merchant merchant = new Merchant();

    /**
     * Built fresh in setUp for every test.
     */
    private WriteMoneyActivity screen;

    @Before
    public void setUp() throws Exception {
        merchant.logIn(Merchant.FRUIT_SHOP);
        screen = Robolectric.buildActivity(WriteMoneyActivity.class).setup().get();
        // The rate label is empty until the shop's discount arrives, so the tests start only after
        // it is filled.
        Merchant.waitFor(() -> text(R.id.tv_platform_rate).length() > 0);
    }

    @Test
    public void typedAmountsShowRealAmountAndDiscountAtEachKeystroke() {
        assertEquals("优惠8.5折:", text(R.id.tv_platform_rate));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_not_discount).getVisibility());
        // Scanning is disabled while no amount has been typed.
        assertFalse(screen.findViewById(R.id.btn_scan).isEnabled());

        type(R.id.et_write_money, "100.005");
        // The third decimal is refused, so "100.005" becomes 100.00 and 85% of it is 85.00.
        assertEquals("100.00", ((EditText) screen.findViewById(R.id.et_write_money)).getText().toString());
        assertEquals("¥85.00", text(R.id.tv_real_collect_money));
        type(R.id.et_not_discount, "2");
        // The non-discounted part "2" is paid in full: (100 − 2) × 0.85 + 2 = 83.30 + 2 = 85.30.
        assertEquals("¥85.30", text(R.id.tv_real_collect_money));
        type(R.id.et_not_discount, "0");
        // Typing "0" makes the field "20": 80 × 0.85 + 20 = 88.00, and 88.00 − 100.00 shows as a
        // balance of −12.00.
        assertEquals("¥88.00", text(R.id.tv_real_collect_money));
        assertEquals("-¥12.00", text(R.id.tv_balance_money));
        assertTrue(screen.findViewById(R.id.btn_scan).isEnabled());

        type(R.id.et_not_discount, "0");
        // The field is now "200", more than the 100 total, and the screen shows the full 100.00
        // with a balance of −0.00.
        assertEquals("¥100.00", text(R.id.tv_real_collect_money));
        assertEquals("-¥0.00", text(R.id.tv_balance_money));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.btn_scan).performClick();
        // The scan is refused with a toast, because the non-discounted part may not exceed the
        // total, and no scanner starts.
        assertEquals("不参与优惠金额不得大于消费总额", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void pastedOrInsertedTextKeepsOneDotAndTwoDecimals() {
        EditText input = (EditText) screen.findViewById(R.id.et_write_money);
        input.getText().append("1.2.3");
        input.getText().append("1.2");
        input.getText().insert(0, "3.");
        input.getText().insert(2, "45");
        // After the four edits only "1.2" stands, so none of the edits that would add a second dot
        // or a third decimal got through.
        assertEquals("1.2", input.getText().toString());
        input.getText().replace(0, 3, "5");
        // A replacement that leaves a valid number is accepted as it is.
        assertEquals("5", input.getText().toString());
    }

    @Test
    public void codeWithEnoughCreditEndsOnTheSuccessScreen() throws Exception {
        type(R.id.et_write_money, "100");
        type(R.id.et_not_discount, "20");
        // The test expects the gateway to pay for this code, so the screen ends on the success
        // screen.
        scan("283100000000000001");

        Merchant.waitFor(() -> screen.isFinishing());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectSuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void codeWithoutEnoughCreditShowsTheUnpaidNoticeThatClosesTheScreen() throws Exception {
        type(R.id.et_write_money, "100");
        // The test expects this code to lack credit, which leads to the unpaid notice instead of a
        // payment.
        scan("283100000000000002");

        Merchant.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("用户额度不足，请提醒用户用其它方式付款。支付结果请在订单页查看。",
                ((TextView) notice.findViewById(R.id.tv_dialog_content)).getText().toString());
        // The screen stays open until the notice is confirmed, and only the OK button closes it.
        assertFalse(screen.isFinishing());
        notice.findViewById(R.id.btn_dialog_ok).performClick();
        assertTrue(screen.isFinishing());
    }

    /** Asks for the camera, as a first start does, then allows it and reads code in the scanner. */
    private void scan(String code) throws Exception {
        screen.findViewById(R.id.btn_scan).performClick();
        // The first click only asks for the camera, with request code 11.
        assertEquals(11, shadowOf(screen).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Result 0 is PackageManager.PERMISSION_GRANTED, so the screen goes on to open the
        // scanner.
        screen.onRequestPermissionsResult(11, new String[]{Manifest.permission.CAMERA}, new int[]{0});

        PreviewFrames.scan(screen, code);
    }

    /** Types text key by key at the end of the field, through its input filter. */
    private void type(int id, String text) {
        EditText input = (EditText) screen.findViewById(id);
        for (char c : text.toCharArray()) {
            // Appending one character at a time makes each keystroke pass through the filter and
            // the amount watcher, as real typing does.
            input.getText().append(c);
        }
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
