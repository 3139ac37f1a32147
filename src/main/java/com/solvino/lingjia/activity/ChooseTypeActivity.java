/*
 * A dialog fixed to the bottom of the screen that shows the names in a key-to-name map on a wheel
 * and returns the key of the picked name. initWheel turns the map's values into typeNames, finds
 * the wheel position of the preselected key and sets up the wheel. On confirm, the name at the
 * wheel's position is mapped back to its key and returned, while close just finishes. typeMap must
 * be set before initViews, since initWheel reads it.
 */
package com.solvino.lingjia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lanmevio.bundle.BundledField;
import com.lanmevio.util.SerializableHashMap;
import com.solvino.lingjia.R;
import com.solvino.lingjia.views.wheel.OnWheelChangedListener;
import com.solvino.lingjia.views.wheel.WheelView;
import com.solvino.lingjia.views.wheel.adapters.ArrayWheelAdapter;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.platform.mvp.ChooseTypePresenter;
import com.platform.mvp.MvpContract;
import com.platform.ui.BaseDialogActivity;

import java.util.Collection;
import java.util.Map;

public class ChooseTypeActivity extends BaseDialogActivity<MvpContract.Presenter> implements View.OnClickListener {
    public WheelView typeWheel;
    private ArrayWheelAdapter<String> adapter;
    /**
     * Names in the order the map's values iterate. Wheel positions index into this array.
     */
    private String[] typeNames;
    @BundledField
    private Map<String, String> typeMap;
    @BundledField
    private String selectedValue;

    /**
     * Takes a key and looks up its name, then finds that name's position. A missing key, or a name
     * not found, gives 0. For example, if the values iterate as Cash, Card and the key maps to
     * Card, the result is 1.
     */
    public int indexOfValue(String value) {
        int position = 0;
        String name = this.typeMap.get(value);
        for (int i = 0; i < this.typeNames.length; i++) {
            // If two keys share a name, the first position with that name wins.
            if (name != null && name.equals(this.typeNames[i])) {
                position = i;
                break;
            }
        }
        return position;
    }

    public String[] valuesToArray(Map<String, String> map) {
        // The values come out in typeMap's iteration order, and that order becomes the wheel
        // order.
        Collection<String> values = this.typeMap.values();
        return values.toArray(new String[map.size()]);
    }

    public String getTypeAt(int i) {
        // An index past the end, or having no names, gives an empty string instead of throwing.
        return (this.typeNames == null || this.typeNames.length <= i) ? "" : this.typeNames[i];
    }

    public String keyOfValue(String value) {
        // A linear scan that returns the first key whose name equals value, or an empty string if
        // none matches.
        for (String key : this.typeMap.keySet()) {
            if (this.typeMap.get(key).equals(value)) {
                return key;
            }
        }
        return "";
    }

    @Override
    public void initViews() {
        this.typeWheel = (WheelView) findViewById(R.id.wheel_type);
        // Row height is converted from 32dp to pixels, so rows scale with screen density.
        this.typeWheel.setItemHeight(DeviceUtils.dp2px(32.0f));
        findViewById(R.id.tv_close).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        initWheel();
    }

    @Override
    public int getLayoutID() {
        return R.layout.lsshop_activity_choosetype;
    }

    public void initWheel() {
        this.typeNames = valuesToArray(this.typeMap);
        // The preselected key's name fixes the starting row, and an unknown key starts at row 0.
        int index = indexOfValue(this.selectedValue);
        this.adapter = new ArrayWheelAdapter<>(this, this.typeNames);
        this.typeWheel.setViewAdapter(this.adapter);
        this.adapter.setWheelView(this.typeWheel);
        // Five rows are visible at a time.
        this.typeWheel.setVisibleItems(5);
        this.typeWheel.setCurrentItem(index);
        this.typeWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Redraws the wheel on every position change.
                wheel.invalidateWheel(true);
            }
        });
    }

    @Override
    public void initDataBundle(Bundle savedInstanceState) {
        // After recreation, typeMap and selectedValue come from the saved bundle under "map" and
        // "select". On a fresh start, nothing is changed here.
        if (savedInstanceState != null) {
            this.typeMap = ((SerializableHashMap) savedInstanceState.get("map")).getMap();
            this.selectedValue = savedInstanceState.getString("select");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_close) {
            finish();
        } else if (v.getId() == R.id.tv_confirm) {
            // Maps wheel position to name, then name to key. With names Cash, Card and position 1,
            // the result is the key whose name is Card.
            String selectedKey = keyOfValue(getTypeAt(this.typeWheel.getCurrentItem()));
            Intent intent = new Intent();
            intent.putExtra("type", selectedKey);
            // The key of the chosen name is returned under "type".
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void setPresenter() {
        this.presenter = new ChooseTypePresenter<>(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The width is set to the full screen width, so the dialog sits along the bottom edge.
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
    }
}
