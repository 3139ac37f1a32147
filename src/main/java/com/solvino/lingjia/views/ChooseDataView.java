/*
 * A pop-up layer that lets the user pick either a range of days or a single month, limited to the
 * span from the merchant's creation date (mchCreateTime) up to today. populate stores the model
 * and calls setData. setData runs initTab, which selects the tab, restores the saved days and sets
 * up both pickers. It then runs setDayLimit to bound the day picker. The tab click listeners and
 * the picker listeners keep dateType, dayType, startDay, endDay and selectMonth up to date. The
 * confirm button reads those fields and passes them to EnsureListener, but only after populate has
 * stored a model and a listener has been set.
 */
package com.solvino.lingjia.views;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmevio.entry.interfaces.Populatable;
import com.solvino.lingjia.R;
import com.solvino.lingjia.data.model.CountCheckDTO;
import com.solvino.market.appcommon.utils.StringUtil;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * 选择日期（弹层）
 * <p/>
 * <p>
 * 选择日期范围：
 * </p>
 * <li>1、从注册之日算起到当前日期</li>
 */
public class ChooseDataView extends LinearLayout implements Populatable<CountCheckDTO> {

    /**
     * Receives the confirm and outside-tap events; while it is null, both clicks do nothing.
     */
    private EnsureListener ensureListener;

    /**
     * 点击空白处
     */
    @BindView(R.id.v_outside)
    public View v_outside;
    /**
     * 按日选
     */
    @BindView(R.id.tv_choose_day)
    public TextView tv_choose_day;
    /**
     * 按月选
     */
    @BindView(R.id.tv_choose_month)
    public TextView tv_choose_month;
    /**
     * 起始日
     */
    @BindView(R.id.tv_start_day)
    public TextView tv_start_day;
    /**
     * 截至日
     */
    @BindView(R.id.tv_end_day)
    public TextView tv_end_day;
    /**
     * 确定按钮
     */
    @BindView(R.id.btn_ensure)
    public TextView btn_ensure;
    /**
     * 选择日
     */
    @BindView(R.id.date_day)
    public DatePicker date_day;
    /**
     * 选择月
     */
    @BindView(R.id.date_month)
    public DatePicker date_month;
    /**
     * 选择日布局
     */
    @BindView(R.id.layout_day)
    public LinearLayout layout_day;

    /**
     * 日期类型
     */
    private DateType dateType;
    /**
     * 当前所选月
     */
    private String selectMonth = "";
    /**
     * 日类型
     */
    private DayType dayType;
    /**
     * 起始日
     */
    private String startDay = "";
    /**
     * 截至日
     */
    private String endDay = "";
    /**
     * 当前时间
     */
    private Date currentDate = new Date();
    /**
     * 所选数据
     */
    private CountCheckDTO data;

    /**
     * All three constructors only call initView, so every way of creating the view inflates the
     * layout and wires the same listeners.
     */
    public ChooseDataView(Context context) {
        super(context);

        initView();
    }

    public ChooseDataView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public ChooseDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * Turns a "yyyy-MM-dd" value into the Chinese display pattern through
     * StringUtil.translateDate; this is used for both day labels.
     */
    private String fomartDay(String day) {
        return StringUtil.translateDate(day, "yyyy-MM-dd", "yyyy年MM月dd日");
    }

    /**
     * Pads a 1-based month to two digits: 3 gives "03" and 12 gives "12"; zero or a negative value
     * gives "01".
     */
    private String formatMonth(int month) {
        String result = "";

        if (month >= 10) {
            result += month;
        } else if (month > 0 && month < 10) {
            result += "0" + month;
        } else {
            result = "01";
        }

        return result;
    }

    /**
     * 获取今日时间戳
     */
    private long getTodayTime() {
        // Returns the instant stored in currentDate, which is set once when the view is created
        // and never refreshed, so "today" stays the same for the life of the view.
        return currentDate.getTime();
    }

    /**
     * Moves the day picker to dayStr, or to today when dayStr is empty or does not parse. Each
     * call replaces the earlier change listener.
     */
    private void initDateDay(String dayStr) {
        Calendar currentC = Calendar.getInstance();
        if (!TextUtils.isEmpty(dayStr)) {
            try {
                currentC.setTime(StringUtil.stringToDate(dayStr, "yyyy-MM-dd"));
            } catch (ParseException e) {
                currentC.setTime(currentDate);
            }
        } else {
            currentC.setTime(currentDate);
        }
        // The listener writes only while the Day tab is active, and only to the end chosen by
        // dayType. The month is padded but the day is not, so month index 2 and day 5 give
        // "...-03-5". Each call to init replaces the earlier listener.
        date_day.init(currentC.get(Calendar.YEAR), currentC.get(Calendar.MONTH), currentC.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (DateType.Day == dateType) {

                    StringBuffer today = new StringBuffer();
                    today.append(year).append("-").append(formatMonth(monthOfYear + 1)).append("-").append(dayOfMonth);

                    if (DayType.Start == dayType) {
                        startDay = today.toString();
                        tv_start_day.setText(fomartDay(startDay));
                    } else if (DayType.End == dayType) {
                        endDay = today.toString();
                        tv_end_day.setText(fomartDay(endDay));
                    }
                }
            }
        });
    }

    /**
     * Limits the month picker to mchCreateTime through today and sets selectMonth before any user
     * input, so confirming without touching the picker still sends a month. If mchCreateTime does
     * not parse, the bounds are skipped and the picker opens on the current month. If only
     * startTime fails, the bounds are already set.
     */
    private void initDateMonth(CountCheckDTO model) {
        Calendar currentC = Calendar.getInstance();
        try {
            long startMinDate = StringUtil.stringToDate(model.mchCreateTime, "yyyy-MM-dd").getTime();
            long startMaxDate = getTodayTime();

            date_month.setMinDate(startMinDate);
            date_month.setMaxDate(startMaxDate);

            if ("M".equals(model.timeType) && !TextUtils.isEmpty(model.startTime)) {
                currentC.setTime(StringUtil.stringToDate(model.startTime, "yyyy-MM"));
                selectMonth = model.startTime;
            } else {
                currentC.setTime(currentDate);
                selectMonth = currentC.get(Calendar.YEAR) + "-" + formatMonth(currentC.get(Calendar.MONTH) + 1);
            }
        } catch (ParseException e) {
            currentC.setTime(currentDate);
            selectMonth = currentC.get(Calendar.YEAR) + "-" + formatMonth(currentC.get(Calendar.MONTH) + 1);
        }

        // The day of month from the picker is dropped, and selectMonth keeps the "yyyy-MM" form;
        // changes made while the Day tab is active are ignored.
        date_month.init(currentC.get(Calendar.YEAR), currentC.get(Calendar.MONTH), currentC.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                if (DateType.Month == dateType) {
                    StringBuffer newDate = new StringBuffer();
                    newDate.append(year).append("-").append(formatMonth(monthOfYear + 1));
                    selectMonth = newDate.toString();
                }
            }
        });
    }

    /**
     * Assumes the picker's first child is a ViewGroup whose own first child holds at least three
     * columns. Below API 14 nothing is hidden, so the month picker shows a day column too.
     */
    private void initMonthDateModel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // 隐藏月份选择器的第三列，只保留年、月
            ViewGroup spinner = (ViewGroup) date_month.getChildAt(0);
            ViewGroup layout = (ViewGroup) spinner.getChildAt(0);
            layout.getChildAt(2).setVisibility(View.GONE);
        }
    }

    /**
     * Runs selectTab first so that dateType is set before the picker listeners can fire. It sets
     * dayType to Start before initDateDay, so the restored picker edits the start day.
     */
    private void initTab(CountCheckDTO model) {
        if ("M".equals(model.timeType)) {
            selectTab(DateType.Month);
        } else {
            selectTab(DateType.Day);
        }

        setDayType(DayType.Start);
        // Only "D" restores the day range. Otherwise the picker and both days fall back to
        // today, as does the end day for an empty endTime.
        if ("D".equals(model.timeType)) {
            initDateDay(model.startTime);
            setStartDay(model.startTime);
            setEndDay(model.endTime);
        } else {
            initDateDay("");
            setStartDay("");
            setEndDay("");
        }

        // The month picker is set up on every populate, whichever tab is chosen, so it is ready if
        // the user later switches to the Month tab.
        initDateMonth(model);
    }

    /**
     * inflate must come before ButterKnife.bind, and bind must come before any listener is wired;
     * until bind runs, the view fields are null.
     */
    private void initView() {
        inflate(getContext(), R.layout.lsshop_view_choose_date, this);
        ButterKnife.bind(this);

        btn_ensure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String startReqDate = "";
                String endReqDate = "";
                String timeType = "";
                // data is non-null only after populate has run, and populate also sets dateType
                // through initTab; before that the button does nothing.
                if (ensureListener != null && data != null) {
                    if (dateType == DateType.Day) {
                        timeType = "D";
                        try {
                            // If the start day is later than the end day, the two are swapped, so
                            // the listener always gets the earlier day first. If either day fails
                            // to parse, both are sent in the order they are stored.
                            if (StringUtil.stringToDate(startDay, "yyyy-MM-dd").getTime() > StringUtil.stringToDate(endDay, "yyyy-MM-dd").getTime()) {

                                startReqDate = endDay;
                                endReqDate = startDay;
                            } else {
                                startReqDate = startDay;
                                endReqDate = endDay;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            startReqDate = startDay;
                            endReqDate = endDay;
                        }
                    } else if (dateType == DateType.Month) {
                        timeType = "M";
                        // In month mode only the start value is filled; endReqDate stays "".
                        startReqDate = selectMonth;
                    }

                    ensureListener.ensure(startReqDate,endReqDate,timeType);
                }
            }
        });

        v_outside.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ensureListener != null) {
                    ensureListener.outsideClick();
                }
            }
        });

        tv_choose_day.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(DateType.Day);
            }
        });

        tv_choose_month.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(DateType.Month);
            }
        });

        tv_start_day.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If startDay is empty, it is filled with today first, so the label and the picker
                // position agree.
                if (TextUtils.isEmpty(startDay)) {
                    setStartDay("");
                }

                setDayType(DayType.Start);
                // Moves the picker to the day being edited and replaces its listener; dayType was
                // set just before, so further scrolling writes into startDay.
                initDateDay(startDay);
            }
        });

        tv_end_day.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(endDay)) {
                    setEndDay("");
                }

                setDayType(DayType.End);
                // Same steps as for the start field, with the picker now writing into endDay.
                initDateDay(endDay);
            }
        });

        // Hides the day column of the month picker once, when the view is created.
        initMonthDateModel();
    }

    /**
     * Switches the highlighted tab and which picker is visible; layout_day is hidden in month
     * mode. The method then records the type that the confirm button and the picker listeners
     * check.
     */
    private void selectTab(DateType type) {
        if (type == DateType.Day) {
            tv_choose_day.setSelected(true);
            tv_choose_month.setSelected(false);

            layout_day.setVisibility(View.VISIBLE);

            date_day.setVisibility(View.VISIBLE);
            date_month.setVisibility(View.GONE);
        } else if (type == DateType.Month) {
            tv_choose_day.setSelected(false);
            tv_choose_month.setSelected(true);

            layout_day.setVisibility(View.GONE);

            date_day.setVisibility(View.GONE);
            date_month.setVisibility(View.VISIBLE);
        }

        dateType = type;
    }

    /**
     * Limits the day picker to mchCreateTime through today. setData runs this after initTab has
     * positioned the picker. If mchCreateTime does not parse, the earlier bounds are kept.
     */
    private void setDayLimit(CountCheckDTO model) {
        try {
            long startMinDate = StringUtil.stringToDate(model.mchCreateTime, "yyyy-MM-dd").getTime();
            date_day.setMinDate(startMinDate);

            long endMaxDate = currentDate.getTime();
            date_day.setMaxDate(endMaxDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any value other than Start, including null, is treated as End for the highlight.
     */
    private void setDayType(DayType type) {
        dayType = type;
        if (dayType == DayType.Start) {
            tv_start_day.setSelected(true);
            tv_end_day.setSelected(false);
        } else {
            tv_start_day.setSelected(false);
            tv_end_day.setSelected(true);
        }
    }

    /**
     * An empty value becomes today as "yyyy-MM-d", with the month padded and the day not; the
     * result is stored and shown through fomartDay.
     */
    private void setEndDay(String selectDay) {
        if (TextUtils.isEmpty(selectDay)) {
            Calendar currentC = Calendar.getInstance();
            currentC.setTime(currentDate);

            selectDay = currentC.get(Calendar.YEAR) + "-" + formatMonth(currentC.get(Calendar.MONTH) + 1) + "-" + currentC.get(Calendar.DAY_OF_MONTH);
        }

        endDay = selectDay;
        tv_end_day.setText(fomartDay(endDay));
    }

    /**
     * Works the same way as setEndDay, but for startDay and its label.
     */
    private void setStartDay(String selectDay) {
        if (TextUtils.isEmpty(selectDay)) {
            Calendar currentC = Calendar.getInstance();
            currentC.setTime(currentDate);

            selectDay = currentC.get(Calendar.YEAR) + "-" + formatMonth(currentC.get(Calendar.MONTH) + 1) + "-" + currentC.get(Calendar.DAY_OF_MONTH);
        }

        startDay = selectDay;
        tv_start_day.setText(fomartDay(startDay));
    }

    @Override
    public void populate(CountCheckDTO model) {
        // A null model is ignored, so the view keeps the model and selections it already had.
        if (model != null) {
            data = model;
            setData(model);
        }
    }

    /**
     * setData does not store the model. A view filled only through setData keeps data null, so the
     * confirm button does nothing.
     */
    public void setData(CountCheckDTO model) {
        initTab(model);
        setDayLimit(model);
    }

    public void setEnsureListener(EnsureListener ensureListener) {
        this.ensureListener = ensureListener;
    }

    /**
     * Day mode sends (earlier day, later day, "D") in "yyyy-MM-d" form. Month mode sends
     * ("yyyy-MM", "", "M").
     */
    public static interface EnsureListener {

        /**
         * 点击确定按钮时触发
         */
        public void ensure(String startDate,String endDate,String type);

        /**
         * 点击空白处
         */
        public void outsideClick();
    }

    /**
     * Chooses which picker is visible and which values the confirm button sends.
     */
    public enum DateType {
        Day, Month
    }

    /**
     * Chooses which end of the day range the day picker writes to and which label is highlighted.
     */
    public enum DayType {
        Start, End
    }
}
