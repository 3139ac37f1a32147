/*
 * Hosts a MultiSelectionLayout in an ExpandPopupWindow anchored to a root view. Both are created
 * lazily on the first show, and each show refills the layout from the given list. Taps inside the
 * layout come back through multiSelectionLayoutClickListener, which closes the popup and, on
 * confirm, passes the selected codes to this class's listener.
 */
package com.solvino.lingjia.views.multiselect;

import android.view.View;

import com.solvino.lingjia.data.model.TradeClassicDO;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.view.ExpandPopupWindow;

import java.util.List;

public class MultiSelectionPopupWindow {

    public interface OnMultiSelectionPopupWindowListener {
        void onClickSure(String classicsStr);
    }

    private ExpandPopupWindow mExpandPopupWindow;
    private MultiSelectionLayout mMultiSelectionLayout;
    private View mRootView;
    private OnMultiSelectionPopupWindowListener mListener;

    public MultiSelectionPopupWindow(View rootView) {
        mRootView = rootView;
    }

    private void createLayout() {
        if (mRootView != null) {
            mMultiSelectionLayout = new MultiSelectionLayout(mRootView.getContext());
            mMultiSelectionLayout.setOnMultiSelectionLayoutClickListener(multiSelectionLayoutClickListener);
            // The popup spans the full device width and the height below the root view's bottom
            // edge, which is measured in its parent's coordinates. For example, a device height of
            // 1920 and a bottom of 300 give a height of 1620 pixels. The size is fixed here and
            // not recomputed on later shows.
            int height = DeviceUtils.deviceHeight() - mRootView.getBottom();
            mExpandPopupWindow = new ExpandPopupWindow(mRootView.getContext(), DeviceUtils.deviceWidth(), height, mMultiSelectionLayout);
        }
    }

    public String getClassics() {
        // Returns the empty string before the first show.
        return mMultiSelectionLayout == null ? "" : mMultiSelectionLayout.getSelectedClassics();
    }

    public void hide() {
        if (mExpandPopupWindow != null && mExpandPopupWindow.isShowing()) {
            mExpandPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mExpandPopupWindow != null && mExpandPopupWindow.isShowing();
    }

    public void setOnMultiSelectionPopupWindowListener(OnMultiSelectionPopupWindowListener listener) {
        this.mListener = listener;
    }

    public void show(List<TradeClassicDO> classicDOList) {
        if (mRootView != null) {
            if (mExpandPopupWindow == null) {
                createLayout();
            }
            // Repopulating on every show resets the chips to the list's selected flags, so toggles
            // left unconfirmed in an earlier showing are discarded.
            mMultiSelectionLayout.populate(classicDOList);
            mExpandPopupWindow.show(mRootView);
        }
    }

    private MultiSelectionLayout.OnMultiSelectionLayoutClickListener multiSelectionLayoutClickListener = new MultiSelectionLayout.OnMultiSelectionLayoutClickListener() {

        @Override
        public void onClickBg() {
            hide();
        }

        @Override
        public void onClickSure(String classicsStr) {
            // The popup closes before the listener runs, so isShowing already returns false inside
            // that callback.
            hide();
            if (mListener != null) {
                mListener.onClickSure(classicsStr);
            }
        }
    };
}
