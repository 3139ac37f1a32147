/*
 * Shows and hides an ErrorView in place of a content view, either as a sibling in the content
 * view's parent or as the target of a SwipeToLoadLayout. Each error view receives a message to
 * display and a reload listener. showErrorView reuses a sibling ErrorView when one exists.
 * hideErrorView reverses it by hiding that sibling and showing the content view again.
 */
package com.platform.helper;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.view.swipetoloadlayout.SwipeToLoadLayout;
import com.platform.data.MsgTO;
import com.platform.ui.ReloadListener;
import com.platform.ui.widget.ErrorView;

public class ErrorViewHelper {

    /**
     * Maps an error code to a string resource. Any code other than -14, such as 0 or 500, gets the
     * general program text.
     */
    public static int getErrorMessageRes(int code) {
        int msgRes = R.string.x_error_program;
        // -14: network request failure
        if (code == -14) {
            msgRes = R.string.x_error_net_req;
        }
        return msgRes;
    }

    /**
     * Scans children from last to first, so the most recently added ErrorView is returned.
     */
    public static View findErrorView(ViewGroup parent) {
        if (parent != null) {
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                View view = parent.getChildAt(i);
                if (view instanceof ErrorView) {
                    return view;
                }
            }
        }
        return null;
    }

    private static ErrorView createErrorView(Context context, MsgTO msg, final ReloadListener listener) {
        ErrorView errorView = new ErrorView(context);
        errorView.setReloadListener(listener);
        errorView.bindEntry(msg);
        return errorView;
    }

    /**
     * Does nothing for a null view or when no sibling ErrorView exists. The content view is made
     * visible again only when an error view is found.
     */
    public static void hideErrorView(View view) {
        View errView = null;
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if ((errView = findErrorView(parent)) != null) {
                errView.setVisibility(View.GONE);
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * view must not be null, because getParent is called without a check. A reused ErrorView keeps
     * its earlier message and listener. A new one is inserted at the view's index with the view's
     * layout params, taking its place in the layout before the view is hidden.
     */
    public static void showErrorView(View view, MsgTO msg, final ReloadListener listener) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            View errView = null;
            if ((errView = findErrorView(parent)) != null) {
                errView.setVisibility(View.VISIBLE);
            } else {
                errView = createErrorView(view.getContext(), msg, listener);
                parent.addView(errView, parent.indexOfChild(view), view.getLayoutParams());
            }
            view.setVisibility(View.GONE);
        }
    }


    /**
     * Unlike showErrorView, this rebinds an existing ErrorView target with the new message and
     * listener instead of keeping the old ones.
     */
    public static void setErrorView(SwipeToLoadLayout swipeToLoadLayout, MsgTO msg, final ReloadListener listener) {
        if (!(swipeToLoadLayout.getTargetView() instanceof ErrorView)) {
            swipeToLoadLayout.setTargetView(createErrorView(swipeToLoadLayout.getContext(), msg, listener));
        } else {
            ((ErrorView) swipeToLoadLayout.getTargetView()).bindEntry(msg);
            ((ErrorView) swipeToLoadLayout.getTargetView()).setReloadListener(listener);
        }
    }

}
