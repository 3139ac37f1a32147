package com.platform.mvp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanmevio.net.ApiException;
import com.platform.data.MsgTO;

import rx.Subscriber;

/**
 * Reports a presenter's request to its page. Presenters override onNext and call super.onNext
 * first: it hides the loading and tells the page of the success. A reply the server refused never
 * reaches onNext: the loader hands it to onError as an ApiException whose message is the server's
 * msg, which goes to the page's onHttpFailed and is shown. Any other failure (the transport, the
 * reply) goes to the page's onHttpError as MsgTO(-4), or MsgTO(-14) with no network.
 */
public class PresenterSubscriber<T> extends Subscriber<T> {

    protected final AbstractPresenter presenter;

    /**
     * Whether the request is a refresh (the first page of a list); passed on to the page.
     */
    protected final boolean refresh;

    public PresenterSubscriber(AbstractPresenter presenter) {
        this(presenter, true);
    }

    public PresenterSubscriber(AbstractPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onNext(T t) {
        presenter.hideLoading();
        presenter.view.onHttpSuccess();
    }

    @Override
    public void onError(Throwable e) {
        presenter.hideLoading();
        if (e instanceof ApiException) {
            presenter.showMessage(e.getMessage());
            presenter.view.onHttpFailed(refresh, e.getMessage());
        } else {
            presenter.view.onHttpError(new MsgTO(isConnected() ? -4 : -14), refresh);
        }
    }

    @Override
    public void onCompleted() {
    }

    private boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) presenter.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
