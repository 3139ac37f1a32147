package com.lanmevio.net;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.platform.data.MsgTO;
import com.platform.helper.AppPreferences;
import com.solvino.lingjia.data.model.ShopIndexDO;
import com.solvino.lingjia.presenter.ShopIndexContract;
import com.solvino.lingjia.presenter.ShopIndexPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;

/**
 * The network layer's three outcomes, through a presenter and the real Retrofit stack against the
 * gateway replacement on a loopback port.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseLoaderTest {

    private GatewayServer gateway;
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startGateway() throws Exception {
        gateway = GatewayServer.start(0);
        NetConfig.baseUrl = gateway.baseUrl();
    }

    @After
    public void stopGateway() {
        gateway.stop();
    }

    @Test
    public void okReplyReachesTheView() throws Exception {
        AppPreferences.setLoginId(RuntimeEnvironment.getApplication(), "LJ10001");
        loadShopIndex();
        assertEquals(Arrays.asList("success", "shop 鲜果外卖店 1523.00"), calls);
    }

    @Test
    public void failedStatReachesOnHttpFailedWithTheServersMessage() throws Exception {
        AppPreferences.setLoginId(RuntimeEnvironment.getApplication(), "LJ-unknown");
        loadShopIndex();
        assertEquals(Arrays.asList("failed true 登录已失效，请重新登录"), calls);
    }

    @Test
    public void refusedConnectionReachesOnHttpError() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            NetConfig.baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        }
        loadShopIndex();
        assertEquals(Arrays.asList("error -4 true"), calls);
    }

    private void loadShopIndex() throws InterruptedException {
        new ShopIndexPresenter(RuntimeEnvironment.getApplication(), new Page()).loadShopIndex();
        for (int i = 0; i < 1000 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    private class Page implements ShopIndexContract.View2 {
        @Override
        public void showShopIndex(ShopIndexDO shopIndexDO) {
            calls.add("shop " + shopIndexDO.shopName + " " + shopIndexDO.strCreditAmount);
        }

        @Override
        public void onHttpSuccess() {
            calls.add("success");
        }

        @Override
        public void onHttpFailed(boolean flag, String msg) {
            calls.add("failed " + flag + " " + msg);
        }

        @Override
        public void onHttpError(MsgTO msg, boolean flag) {
            calls.add("error " + msg.msgType + " " + flag);
        }

        @Override
        public int getLayoutID() {
            return 0;
        }

        @Override
        public void initDataBundle(Bundle bundle) {
        }

        @Override
        public void setPresenter() {
        }

        @Override
        public Activity getActivity() {
            return null;
        }

        @Override
        public void hideProgress() {
        }

        @Override
        public void onActionBarItem(int actionBarItemID, View view) {
        }
    }
}
