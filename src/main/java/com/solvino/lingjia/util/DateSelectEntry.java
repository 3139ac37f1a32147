/*
 * Connects a SelectDataView header to a ChooseDataView date-range picker shown in an expandable
 * popup. bindCountCheck must be called first: it builds the picker, hooks the header's expand
 * callback and fills both views. After that, expanding the header shows the popup and collapsing
 * it hides the popup. Confirming a range sends a ChooseDateDO with the date-ensure action to the
 * selection listener, then closes the popup and collapses the header.
 */
package com.solvino.lingjia.util;

import android.content.Context;
import android.view.ViewGroup;

import com.lanmevio.entry.interfaces.Selectable;
import com.lanmevio.entry.interfaces.SelectionListener;
import com.solvino.lingjia.data.model.ChooseDateDO;
import com.solvino.lingjia.data.model.CountCheckDTO;
import com.solvino.lingjia.views.ChooseDataView;
import com.solvino.lingjia.views.SelectDataView;
import com.solvino.market.appcommon.view.ExpandPopupWindow;
import com.platform.helper.EntryIntent;

public class DateSelectEntry implements Selectable {
    private SelectDataView selectView;
    private SelectionListener listener;
    private ChooseDataView dataView;
    private CountCheckDTO countCheck;
    private Context context;
    private ExpandPopupWindow popupWindow;

    public DateSelectEntry(SelectDataView selectView, Context context) {
        this.context = context;
        this.selectView = selectView;
    }

    public void bindCountCheck(CountCheckDTO countCheck) {
        this.countCheck = countCheck;
        // The picker and the expand callback are set up on the first bind only. Later binds just
        // repopulate both views with the new data.
        if (dataView == null) {
            createDataView();
            selectView.setExpandDateListener(new SelectDataView.ExpandDateListener() {
                @Override
                public void isExpand(boolean isExpand) {
                    // The check reads the field, not the parameter, so the most recently bound
                    // data decides. Until a non-null value is bound, expanding does nothing.
                    if (DateSelectEntry.this.countCheck != null) {
                        if (isExpand) {
                            showPopup();
                        } else {
                            dismissPopup();
                        }
                    }
                }
            });
        }
        selectView.populate(countCheck);
        dataView.populate(countCheck);
    }

    private void showPopup() {
        if (dataView == null) {
            createDataView();
        }
        // The popup is built once and reused, always wrapping the same picker view.
        if (popupWindow == null) {
            popupWindow = new ExpandPopupWindow(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, dataView);
        }
        if (!popupWindow.isShowing())
            popupWindow.show(selectView);
    }

    /**
     * 创建日期选择的view
     */
    private void createDataView() {
        dataView = new ChooseDataView(context);
        dataView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dataView.setEnsureListener(new ChooseDataView.EnsureListener() {
            @Override
            public void ensure(String start, String end, String dateName) {
                // Without a listener, the confirmation is dropped and the popup stays open.
                if (listener != null) {
                    listener.onSelectionChanged(new ChooseDateDO(dateName, start, end), true, new EntryIntent(EntryIntent.ACTION_DATE_ENSURE));
                    dismissPopup();
                    selectView.setExpandState(false);
                }
            }

            @Override
            public void outsideClick() {
                // The header is collapsed too, so its expand state stays in step with the hidden
                // popup.
                dismissPopup();
                selectView.setExpandState(false);
            }
        });
    }

    private void dismissPopup() {
        if (popupWindow != null)
            popupWindow.dismiss();
    }

    @Override
    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }
}
