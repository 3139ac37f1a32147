package com.solvino.lingjia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lanmevio.net.NetConfig;
import com.platform.data.MsgTO;
import com.solvino.lingjia.presenter.VoucherCodeContract;
import com.solvino.lingjia.presenter.VoucherLoginPresenter;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

import gateway.GatewayServer;

import static org.junit.Assert.assertTrue;

/**
 * The host's part that the job tests share: the gateway replacement on a free loopback port (as a
 * rule, for the length of each test), a merchant logged in through the app's own login presenter,
 * and waiting for the replies, which arrive on the main looper after the I/O thread.
 */
public final class Merchant extends ExternalResource {

    /** Take-out shop, 85% discount, goods, take-out orders, trades. */
    public static final String FRUIT_SHOP = "13800000001";
    /** No take-out, no discount, no goods, normal orders, bills. */
    public static final String STORE = "13800000002";

    /** The gateway replacement of the running test. */
    public GatewayServer gateway;

    @Override
    protected void before() throws IOException {
        gateway = startGateway();
    }

    @Override
    protected void after() {
        gateway.stop();
    }

    /** Logs in to the gateway of the running test. */
    public void logIn(String phone) {
        logIn(gateway, phone);
    }

    /** Starts the gateway replacement and points the app at it; stop it in @After. */
    public static GatewayServer startGateway() throws IOException {
        GatewayServer gateway = GatewayServer.start(0);
        NetConfig.baseUrl = gateway.baseUrl();
        return gateway;
    }

    /** Logs in as VoucherLoginPresenter does for LoginActivity: code asked, read from the outbox, verified. */
    public static void logIn(GatewayServer gateway, final String phone) {
        final String[] voucher = new String[1];
        final boolean[] done = new boolean[1];
        final VoucherLoginPresenter presenter = new VoucherLoginPresenter(RuntimeEnvironment.getApplication(),
                new VoucherCodeContract.View() {
                    @Override
                    public void showVoucherCode(String voucherCode) {
                        voucher[0] = voucherCode;
                    }

                    @Override
                    public void onLoginSuccess() {
                        done[0] = true;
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
                    public void onHttpError(MsgTO msg, boolean flag) {
                    }

                    @Override
                    public void onHttpFailed(boolean flag, String msg) {
                    }

                    @Override
                    public void onHttpSuccess() {
                    }

                    @Override
                    public void onActionBarItem(int id, View view) {
                    }
                });
        presenter.loadVoucherCode(phone);
        waitFor(() -> voucher[0] != null);
        presenter.login(gateway.lastCode(phone), phone, voucher[0]);
        waitFor(() -> done[0]);
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        try {
            for (int i = 0; i < 1000; i++) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        assertTrue("timed out", false);
    }
}
