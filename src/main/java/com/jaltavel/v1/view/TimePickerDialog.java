/*
 * Shows a wheel time picker and, on confirm, returns the chosen hour and minute as an int array
 * {hour, minute}; cancel only dismisses.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.jaltavel.binding.DialogTimePickerBinding;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;

public class TimePickerDialog extends BaseDialog {

    DialogTimePickerBinding binding;

    public TimePickerDialog(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = DialogTimePickerBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public <T> void show(int hour, int minute, IOnClickCallback<T> callback) {
        super.show(callback);

        if (contentView == null) {
            return;
        }

        // Dims the screen behind the dialog at 0.7.
        setDimAmount(0.7f);
        // A preset is applied only when hour plus minute is above 0, so midnight (0:00) leaves the
        // picker at its own default.
        if (hour + minute > 0) {
            TimeEntity time = new TimeEntity();
            time.setHour(hour);
            time.setMinute(minute);
            binding.timePicker.setDefaultValue(time);
        }

        binding.btnCancel.setOnClickListener((v) -> dismissDialog());
        // The array order, hour then minute, is what TimeSelectCallback reads back by index.
        binding.btnConfirm.setOnClickListener((v) -> {
            dismissDialog();
            ((IOnClickCallback) callback).onClick(new int[] {binding.timePicker.getSelectedHour(), binding.timePicker.getSelectedMinute()});
        });
    }
}
