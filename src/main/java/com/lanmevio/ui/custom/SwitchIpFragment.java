/*
 * A dialog that lets the user pick the server base address. It lists fixed environments as radio
 * buttons and offers a text field, which starts with NetConfig.baseUrl. Clicking a radio button
 * copies its address into the field. Confirm sends the field's text, whatever its source, to the
 * host activity when that activity implements OnIpSelectedListener. The dialog itself does not
 * change NetConfig.
 */
package com.lanmevio.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanmevio.net.NetConfig;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.DeviceUtils;

/**
 * 切换IP弹框
 */
public class SwitchIpFragment extends DialogFragment implements View.OnClickListener {
    /**
     * envNames and envUrls are parallel arrays. The loop runs over envNames.length and indexes
     * envUrls with the same index, so both must stay the same length.
     */
    final String[] envNames = {"开发","测试", "随便写"};
    final String[] envUrls = {"http://dev.example/supfront/","http://192.168.6.13:8080/supfront/", "http://192.168.6.132:8585/supfront/"};
    /**
     * currentUrl is the address in use when the view is built, and it picks which radio text is
     * highlighted. selectedUrl tracks the latest pick.
     */
    String currentUrl;
    String selectedUrl;
    EditText customEdit;
    /**
     * padding is in pixels, converted from 10dp in onCreateView. Radio buttons are built only
     * after that, so they get the converted value.
     */
    int padding;
    public interface OnIpSelectedListener {
        void onIpSelected(String newUrl);
    }
    /**
     * listener stays null when the host does not implement OnIpSelectedListener, and then
     * confirming does nothing.
     */
    OnIpSelectedListener listener;
    /**
     * The screen that shows the dialog hears the chosen address when it is an OnIpSelectedListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnIpSelectedListener) {
            listener = (OnIpSelectedListener) context;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle("切换环境");
        padding = DeviceUtils.dp2px(10f);
        currentUrl = NetConfig.baseUrl;
        selectedUrl = NetConfig.baseUrl;
        View v = inflater.inflate(R.layout.xg_dialog_switch_ip, container);
        v.findViewById(R.id.v_confirm).setOnClickListener(this);
        customEdit = v.findViewById(R.id.et_custom);
        customEdit.setText(currentUrl);
        // Blue text marks the field as still showing the address in use. A radio click turns it
        // dark gray.
        customEdit.setTextColor(Color.argb(255, 0, 0, 250));
        LinearLayout rootView = v.findViewById(R.id.v_root);
        addEnvironmentRadios(rootView);
        return v;
    }

    private void addEnvironmentRadios(LinearLayout root) {
        final RadioGroup rg = new RadioGroup(root.getContext());
        int size = envNames.length;
        for (int i = 0; i < size; i++) {
            addEnvironmentButton(rg, i);
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Index 0 places the radio group above the layout's existing children in v_root.
        root.addView(rg, 0, lp);
    }

    private void addEnvironmentButton(final RadioGroup rg, final int index) {
        final RadioButton button = new RadioButton(getActivity());
        button.setText(envNames[index] + ":  " + envUrls[index]);
        button.setTextSize(15f);
        // The radio whose address equals the current base address is drawn blue and the rest dark
        // gray. A radio click does not change these colors.
        button.setTextColor(currentUrl.equals(envUrls[index]) ? Color.argb(255, 0, 0, 250)
                : Color.argb(255, 33, 33, 33));
        button.setPadding(0, padding, 0, padding);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (index <= (envUrls.length - 1)) {
                    customEdit.setText(envUrls[index]);
                    customEdit.setTextColor(Color.argb(255, 33, 33, 33));
                }
                // This value is overwritten on confirm by the field's text. Only the field content
                // is ever sent.
                selectedUrl = envUrls[index];
            }
        });
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(padding, 0, padding, 0);
        rg.addView(button, lp);
    }

    private void notifyIpSelected(String ip) {
        if (listener != null) {
            listener.onIpSelected(ip);
        }
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.v_confirm == id) {
            // The text is sent as typed, even when empty, and the dialog stays open after
            // confirming.
            selectedUrl = customEdit.getText().toString();
            notifyIpSelected(selectedUrl);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
