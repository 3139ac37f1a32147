/*
 * The dialog is shown on a bare host activity that records the address it receives. The main
 * looper is then run so the dialog's view exists, and the test checks the list, the field and the
 * confirm path. The shared base address is set before the dialog opens and put back after each
 * test, since the field is expected to start with it.
 */
package com.lanmevio.ui.custom;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanmevio.net.NetConfig;
import com.solvino.market.appcommon.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

/**
 * Job 17: the dialog a screen shows lists its addresses with the current one marked and in the
 * field; a choice fills the field, and confirm hands the field's text to the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchIpFragmentTest {

    public static class Host extends FragmentActivity implements SwitchIpFragment.OnIpSelectedListener {
        String selected;

        @Override
        public void onIpSelected(String newUrl) {
            selected = newUrl;
        }
    }

    /**
     * This is captured when the test object is built, before the test changes the shared static
     * value.
     */
    private final String defaultUrl = NetConfig.baseUrl;

    @After
    public void restoreBaseUrl() {
        NetConfig.baseUrl = defaultUrl;
    }

    @Test
    public void confirmHandsTheTypedAddressToTheScreen() {
        NetConfig.baseUrl = "http://192.168.6.13:8080/supfront/";
        Host host = Robolectric.setupActivity(Host.class);
        SwitchIpFragment dialog = new SwitchIpFragment();
        dialog.show(host.getSupportFragmentManager(), "switch_ip");
        // This runs the pending fragment transaction that show queued, so getView() returns the
        // dialog's view.
        ShadowLooper.idleMainLooper();

        EditText field = dialog.getView().findViewById(R.id.et_custom);
        // The radio group is taken as the first child of the root, so a change to the layout there
        // breaks this lookup.
        RadioGroup choices = (RadioGroup) ((LinearLayout) dialog.getView().findViewById(R.id.v_root)).getChildAt(0);
        assertEquals(3, choices.getChildCount());
        assertEquals(NetConfig.baseUrl, field.getText().toString());
        RadioButton current = (RadioButton) choices.getChildAt(1);
        // The second of the three choices must be the current one, shown in the marked text color.
        assertEquals(Color.argb(255, 0, 0, 250), current.getCurrentTextColor());

        choices.getChildAt(0).performClick();
        assertEquals("http://dev.example/supfront/", field.getText().toString());

        field.setText("http://127.0.0.1:9000/supfront/");
        dialog.getView().findViewById(R.id.v_confirm).performClick();
        assertEquals("http://127.0.0.1:9000/supfront/", host.selected);
    }
}
