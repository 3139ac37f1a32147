package com.platform.mvp;

/**
 * The PresenterSubscriber that presenters use raw, overriding onNext(Object).
 */
public class ResponseSubscriber<T> extends PresenterSubscriber<T> {

    public ResponseSubscriber(AbstractPresenter presenter) {
        super(presenter);
    }

    public ResponseSubscriber(AbstractPresenter presenter, boolean refresh) {
        super(presenter, refresh);
    }
}
