// Stand-in for AndroidPicker WheelPicker (not served): a 24-hour time picker, handing on to the framework's TimePicker.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

/**
 * In this stub the time is picked on the framework TimePicker, fixed to 24-hour view, rather than
 * on the library's scrolling wheels.
 */
public class TimeWheelLayout extends FrameLayout {
    private final TimePicker picker;

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        picker = new TimePicker(context);
        picker.setIs24HourView(true);
        addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setDefaultValue(TimeEntity time) {
        picker.setHour(time.getHour());
        picker.setMinute(time.getMinute());
    }

    public int getSelectedHour() {
        return picker.getHour();
    }

    public int getSelectedMinute() {
        return picker.getMinute();
    }
}
