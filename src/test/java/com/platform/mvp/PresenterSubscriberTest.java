package com.platform.mvp;

import android.app.Dialog;
import android.os.Bundle;

import com.platform.BaseApplication;
import com.platform.data.MsgTO;
import com.platform.data.Response;
import com.platform.ui.BaseFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * How a presenter's request reaches its page: a refused reply (the loader hands it on as an
 * exception carrying the server's msg) and a transport failure never reach the presenter's onNext.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PresenterSubscriberTest {

    public static class Page extends BaseFragmentActivity<SimplePresenter<Page>> {
        final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutID() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initDataBundle(Bundle bundle) {
        }

        @Override
        public void setPresenter() {
            presenter = new SimplePresenter<>(this, this);
        }

        @Override
        public void initViews() {
        }

        @Override
        public void onHttpError(MsgTO msg, boolean flag) {
            calls.add("error " + msg.msgType + " " + flag);
        }

        @Override
        public void onHttpFailed(boolean flag, String msg) {
            calls.add("failed " + flag + " " + msg);
        }

        @Override
        public void onHttpSuccess() {
            calls.add("success");
        }
    }

    private Page page;
    private final List<Object> replies = new ArrayList<>();

    @Before
    public void setUp() {
        page = Robolectric.setupActivity(Page.class);
        page.onStartLoading();
    }

    private void request(Observable<Response<String>> reply, boolean firstPage) {
        reply.subscribe(new ResponseSubscriber(page.presenter, firstPage) {
            @Override
            public void onNext(Object response) {
                super.onNext(response);
                replies.add(((Response) response).data);
            }
        });
    }

    private static boolean loadingShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    @Test
    public void successHidesLoadingAndReachesOnNext() {
        assertTrue(loadingShown());
        request(Observable.just(new Response<>("paid")), true);

        assertEquals(Arrays.asList("success"), page.calls);
        assertEquals(Arrays.<Object>asList("paid"), replies);
        assertFalse(loadingShown());
    }

    @Test
    public void refusedReplyGoesToOnHttpFailedWithTheServerMessage() {
        request(Observable.<Response<String>>error(new RuntimeException("验证码错误")), false);

        assertEquals(Arrays.asList("failed false 验证码错误"), page.calls);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(replies.isEmpty());
        assertFalse(loadingShown());
    }

    @Test
    public void transportFailureGoesToOnHttpError() {
        Observable.<Response<String>>error(new IOException("connection refused"))
                .subscribe(new PresenterSubscriber<Response<String>>(page.presenter) {
                    @Override
                    public void onNext(Response<String> response) {
                        super.onNext(response);
                        replies.add(response);
                    }
                });

        assertEquals(Arrays.asList("error -4 true"), page.calls);
        assertTrue(replies.isEmpty());
        assertFalse(loadingShown());
    }
}
