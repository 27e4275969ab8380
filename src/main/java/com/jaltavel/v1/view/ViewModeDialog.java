/*
 * Lets the user choose between two view styles and saves the choice only when OK is tapped. The
 * current value is read from newViewStyleKey, defaulting to 3. A row tap only changes viewMode and
 * which row looks selected. OK writes the value, closes the dialog and calls the callback with
 * null if one was given; Close leaves the stored value unchanged.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utilcode.util.SPUtils;
import com.jaltavel.binding.ViewModeDialogBinding;
import com.jaltavel.v1.utility.EventLogger;
import com.jaltavel.v1.vo.PrefKeys;

public class ViewModeDialog extends BaseDialog {
    ViewModeDialogBinding binding;
    /**
     * 3 is the default style and 4 the compact one; updateModeSelection treats any value other
     * than 3 as compact.
     */
    int viewMode=0;

    public ViewModeDialog(Context ctx) {
        super(ctx);
    }

    @Override
    public View createContentView() {
        binding = ViewModeDialogBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    private void updateModeSelection() {
        if (viewMode == 3) {
            binding.llDefault.setSelected(true);
            binding.llCompact.setSelected(false);
        } else {
            binding.llDefault.setSelected(false);
            binding.llCompact.setSelected(true);
        }
    }

    @Override
    public <T> void show(IOnClickCallback<T> callback) {
        super.show(callback);

        if (dialog == null)
            return;

        // Each opening of the dialog and each row tap is logged as an event.
        EventLogger.logEvent("SELECTVIEW_DLG_DISPLAY");

        fitContentHeight();

        binding.btnClose.setOnClickListener(v->dismissDialog());
        binding.llDefault.setOnClickListener(v->{
            EventLogger.logEvent("SELECTVIEW_DLG_UPDATE_DEFAULT");
            viewMode = 3;
            updateModeSelection();
        });
        binding.llCompact.setOnClickListener(v->{
            EventLogger.logEvent("SELECTVIEW_DLG_UPDATE_COMPACT");
            viewMode = 4;
            updateModeSelection();
        });

        // The stored value is read after the listeners are set; a stored 4, for example,
        // highlights the compact row when the dialog appears.
        viewMode = SPUtils.getInstance().getInt(PrefKeys.newViewStyleKey, 3);
        updateModeSelection();

        binding.btnOk.setOnClickListener(v->{
            SPUtils.getInstance().put(PrefKeys.newViewStyleKey, viewMode);
            dismissDialog();
            if (callback != null)
                callback.onClick(null);
        });
    }
}
