/*
 * Widget variant that keeps all of AppWidgetBase's behaviour and supplies only layout
 * app_widget_item_03.
 */
package com.jaltavel.v1.widget;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class AppWidget03Provider extends AppWidgetBase {

    /**
     * 返回需要显示的view layout
     */
    @Override
    public int getLayoutId() {
        return R.layout.app_widget_item_03;
    }

}
