package com.platform.ui;

import android.content.Intent;
import android.os.Bundle;

import com.lanmevio.bundle.BundledField;
import com.platform.mvp.SimplePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

/**
 * A page's @BundledField fields outlive the recreation of its activity, in the activity and in its
 * fragments; the Intent and the arguments are read only at the first start.
 */
@RunWith(RobolectricTestRunner.class)
public class BundledFieldTest {

    public static class Host extends BaseFragmentActivity<SimplePresenter<Host>> {
        @BundledField
        String orderId;

        @Override
        public int getLayoutID() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initDataBundle(Bundle bundle) {
            orderId = bundle.getString("orderId");
        }

        @Override
        public void setPresenter() {
            presenter = new SimplePresenter<>(this, this);
        }

        @Override
        public void initViews() {
            if (getSupportFragmentManager().findFragmentByTag("tab") == null) {
                Bundle arguments = new Bundle();
                arguments.putString("groupCode", "2");
                Tab tab = new Tab();
                tab.setArguments(arguments);
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab, "tab").commitNow();
            }
        }

        Tab tab() {
            return (Tab) getSupportFragmentManager().findFragmentByTag("tab");
        }
    }

    public static class Tab extends BaseFragment<SimplePresenter<Tab>> {
        @BundledField
        String groupCode;

        @Override
        public int getLayoutID() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initDataBundle(Bundle bundle) {
            groupCode = bundle.getString("groupCode");
        }

        @Override
        public void setPresenter() {
            presenter = new SimplePresenter<>(getContext(), this);
        }

        @Override
        protected void initViews() {
        }
    }

    @Test
    public void fieldsSurviveRecreation() {
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class,
                new Intent().putExtra("orderId", "A1")).setup();
        assertEquals("A1", controller.get().orderId);
        assertEquals("2", controller.get().tab().groupCode);
        controller.get().orderId = "B2";
        controller.get().tab().groupCode = "7";

        controller.recreate();

        assertEquals("B2", controller.get().orderId);
        assertEquals("7", controller.get().tab().groupCode);
    }
}
