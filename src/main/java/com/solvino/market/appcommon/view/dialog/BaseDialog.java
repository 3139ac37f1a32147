package com.solvino.market.appcommon.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs: the constructor runs the hooks that build the content (initUI),
 * set the listeners, the animation and the data, in that order.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        initUI(context);
        initListener(context);
        initAnim(context);
        initData(context);
    }

    protected abstract void initUI(Context mContext);

    protected abstract void initListener(Context mContext);

    protected abstract void initAnim(Context mContext);

    protected abstract void initData(Context mContext);
}
