// Stand-in for the pickers library's (cn.addapp) pickers.picker.DateTimePicker in year-month-day and 24-hour
// mode: wheels for year (within the date range), month, day, hour and minute (in steps of stepMinute);
// 确定 calls OnYearMonthDayTimePickListener with the year and the zero-padded month, day, hour and minute.
package pickers.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DateTimePicker extends WheelPicker {

    public static final int HOUR_24 = 3;

    private int startYear = 2010, endYear = 2030;
    private int selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute;
    private int stepMinute = 1;
    private String[] labels = {"年", "月", "日", "时", "分"};
    private NumberPicker yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    private OnDateTimePickListener onDateTimePickListener;
    private OnWheelListener onWheelListener;

    public interface OnDateTimePickListener {
    }

    public interface OnYearMonthDayTimePickListener extends OnDateTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);

        void onHourWheeled(int index, String hour);

        void onMinuteWheeled(int index, String minute);
    }

    public DateTimePicker(Activity activity, int timeMode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        setSelectedItem(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
    }

    public void setLabel(String yearLabel, String monthLabel, String dayLabel, String hourLabel, String minuteLabel) {
        labels = new String[]{yearLabel, monthLabel, dayLabel, hourLabel, minuteLabel};
    }

    /**
     * Only the year is kept, so every month and day of the start year can be picked, while the
     * library limits the month and day wheels to the given start date in that year.
     */
    public void setDateRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
    }

    /**
     * Only the year is kept, so every month and day of the end year can be picked, while the
     * library limits the month and day wheels to the given end date in that year.
     */
    public void setDateRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
    }

    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setCanLinkage(boolean canLinkage) {
    }

    public void setStepMinute(int stepMinute) {
        this.stepMinute = Math.max(1, stepMinute);
    }

    public void setOnDateTimePickListener(OnDateTimePickListener listener) {
        onDateTimePickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        onWheelListener = listener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        yearWheel = wheel(range(startYear, endYear, 1, false), selectedYear - startYear, labels[0], layout);
        monthWheel = wheel(range(1, 12, 1, true), selectedMonth - 1, labels[1], layout);
        dayWheel = wheel(range(1, daysOf(selectedYear, selectedMonth), 1, true), selectedDay - 1, labels[2], layout);
        hourWheel = wheel(range(0, 23, 1, true), selectedHour, labels[3], layout);
        minuteWheel = wheel(range(0, 59, stepMinute, true), selectedMinute / stepMinute, labels[4], layout);
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> {
            String value = picker.getDisplayedValues()[newVal];
            if (picker == yearWheel || picker == monthWheel) {
                updateDays();
            }
            if (onWheelListener == null) {
                return;
            }
            if (picker == yearWheel) {
                onWheelListener.onYearWheeled(newVal, value);
            } else if (picker == monthWheel) {
                onWheelListener.onMonthWheeled(newVal, value);
            } else if (picker == dayWheel) {
                onWheelListener.onDayWheeled(newVal, value);
            } else if (picker == hourWheel) {
                onWheelListener.onHourWheeled(newVal, value);
            } else {
                onWheelListener.onMinuteWheeled(newVal, value);
            }
        };
        for (NumberPicker wheel : new NumberPicker[]{yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel}) {
            wheel.setOnValueChangedListener(listener);
        }
        return layout;
    }

    private void updateDays() {
        String[] days = range(1, daysOf(startYear + yearWheel.getValue(), monthWheel.getValue() + 1), 1, true);
        int day = Math.min(dayWheel.getValue(), days.length - 1);
        dayWheel.setDisplayedValues(null);
        dayWheel.setMaxValue(days.length - 1);
        dayWheel.setDisplayedValues(days);
        dayWheel.setValue(day);
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static String[] range(int from, int to, int step, boolean fillZero) {
        String[] values = new String[(to - from) / step + 1];
        for (int i = 0; i < values.length; i++) {
            int value = from + i * step;
            values[i] = fillZero && value < 10 ? "0" + value : String.valueOf(value);
        }
        return values;
    }

    @Override
    protected void onSubmit() {
        if (onDateTimePickListener instanceof OnYearMonthDayTimePickListener) {
            ((OnYearMonthDayTimePickListener) onDateTimePickListener).onDateTimePicked(
                    yearWheel.getDisplayedValues()[yearWheel.getValue()],
                    monthWheel.getDisplayedValues()[monthWheel.getValue()],
                    dayWheel.getDisplayedValues()[dayWheel.getValue()],
                    hourWheel.getDisplayedValues()[hourWheel.getValue()],
                    minuteWheel.getDisplayedValues()[minuteWheel.getValue()]);
        }
    }
}
