/*
 * Dialog that lists UI languages as radio rows and saves the chosen one through LocaleUtils.
 * setupButtons builds the list. When no language code is stored, it starts with a default entry
 * from the device locale, then adds a fixed set of languages and marks the one whose code is
 * stored. LanguageAdapter draws the rows, and tapping a row or its radio button moves the single
 * selected flag. OK dismisses the dialog, saves the selected entry's code and label, and calls the
 * callback.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telritor.bytshlib.base.BaseNewAdapter;
import com.telritor.bytshlib.callback.IOnClickCallback;
import com.telritor.bytshlib.utility.LocaleUtils;
import com.telritor.bytshlib.utility.Utility;
import com.jaltavel.binding.DialogLanguageBinding;
import com.jaltavel.v1.vo.NamedOption;

import java.util.ArrayList;
import java.util.Locale;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public class LanguagePopup extends BaseDialog {
    /**
     * Shared by setupButtons, the adapter and the OK handler; the selected flags on these entries
     * are the only selection state.
     */
    ArrayList<NamedOption> languages = new ArrayList<>();
    LanguageAdapter adapter;
    DialogLanguageBinding viewBinding;

    public LanguagePopup(Context cxt) {
        super(cxt);
    }

    @Override
    public View createContentView() {
        viewBinding = DialogLanguageBinding.inflate(LayoutInflater.from(context));
        return viewBinding.getRoot();
    }

    @Override
    public <T> void setupButtons(final IOnClickCallback<T> onClickCallback) {
        super.setupButtons(onClickCallback);
        if (dialog == null)
            return;
        show();
        getDialog().setCanceledOnTouchOutside(false);// click outside disabled

        // An empty stored code adds a preselected default entry at index 0. Its name is the
        // device's language code, and its label is the default_ string with underscores removed.
        String defaultLang = LocaleUtils.getCurrentLangCode(context);
        if (Utility.isNullOrEmpty(defaultLang)) {
            Locale locale = Locale.getDefault();
            NamedOption opt = new NamedOption();
            opt.name = locale.getLanguage();
            opt.value = context.getResources().getString(R.string.default_).replace("_", "");
            opt.selected = true;
            languages.add(opt);
        }

        NamedOption si = new NamedOption();
        si.name = "es";
        si.value = "Español";
        languages.add(si);

        NamedOption ei = new NamedOption();
        ei.name = "en";
        ei.value = "English";
        languages.add(ei);

        NamedOption gi = new NamedOption();
        gi.name = "de";
        gi.value = "Deutsch";
        languages.add(gi);

        NamedOption ii = new NamedOption();
        ii.name = "in";
        ii.value = "Indonesia";
        languages.add(ii);

        NamedOption pi = new NamedOption();
        pi.name = "pt";
        pi.value = "Português";
        languages.add(pi);

        NamedOption ti = new NamedOption();
        ti.name = "th";
        ti.value = "ภาษาไทย";
        languages.add(ti);

        NamedOption ji = new NamedOption();
        ji.name = "ja";
        ji.value = "日本語";
        languages.add(ji);

        NamedOption ci = new NamedOption();
        ci.name = "zh";
        ci.value = "简体中文";
        languages.add(ci);

        // Selects the entry whose name equals the stored code and clears index 0, which removes
        // the default entry's preselection when there is one. Example: stored code "de" means no
        // default entry, so Español at index 0 is cleared and Deutsch is selected. With an empty
        // code no name matches, so the default entry stays selected.
        String currentCode = LocaleUtils.getCurrentLangCode(context);
        for (NamedOption lang : languages) {
            if (currentCode.equals(lang.name)) {
                languages.get(0).selected = false;
                lang.selected = true;
                break;
            }
        }

        // The adapter is created only after the list is complete.
        adapter = new LanguageAdapter(context);
        viewBinding.lvLanguages.setAdapter(adapter);

        // Only the first selected entry is saved. If none is selected, for example when the stored
        // code is not among the listed ones, OK just dismisses and the callback is not called.
        viewBinding.tvOk.setOnClickListener(v->{
            dismissDialog();
            for (NamedOption lang : languages) {
                if (lang.selected) {
                    LocaleUtils.setCurrentLangCode(context, lang.name);
                    LocaleUtils.setCurrentLangName(context, lang.value);
                    if (onClickCallback != null)
                        onClickCallback.onClick(null);
                    break;
                }
            }
        });
    }

    /**
     * Draws one row per entry in languages, reading the outer list directly by position.
     */
    class LanguageAdapter extends BaseNewAdapter {

        public LanguageAdapter(Context context) {
            setInflater(context);
        }

        @Override
        public int getCount() {
            return languages.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows index languages themselves, so getItem returns null and getItemId returns 0.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NamedOption info = languages.get(position);
            View view = null;
            // Recycled rows are reused, and every field below is set again so a reused row shows
            // its current entry.
            if (convertView == null)
                view = convertView = getView(R.layout.item_adapter_choose_language);
            else
                view = convertView;

            LinearLayout container = view.findViewById(R.id.ll_container);
            // The row's entry is kept as the view tag, and the click handler reads it from there.
            container.setTag(info);
            // Clears every flag, sets the tapped entry, and redraws, so exactly one radio button
            // shows as checked.
            container.setOnClickListener(v->{
                NamedOption tag = (NamedOption) v.getTag();
                for (NamedOption lang : languages)
                    lang.selected = false;
                tag.selected = true;
                adapter.notifyDataSetChanged();
            });

            RadioButton rb = view.findViewById(R.id.rdo);
            // The checked state comes from the data on each redraw, so the radio button's own
            // toggling is overwritten.
            rb.setChecked(info.selected);
            rb.setTag(info);
            // Same selection logic as the row container, so tapping either the text area or the
            // radio button selects the entry.
            rb.setOnClickListener(v->{
                NamedOption tag = (NamedOption) v.getTag();
                for (NamedOption lang : languages)
                    lang.selected = false;
                tag.selected = true;
                adapter.notifyDataSetChanged();
            });

            TextView tv = view.findViewById(R.id.tv_language);
            tv.setText(info.value);

            return view;
        }
    }
}
