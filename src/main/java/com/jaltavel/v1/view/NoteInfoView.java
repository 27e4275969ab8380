/*
 * Shows an anchored popup with a note's size, character count, word count, and creation and
 * modification times. bindNote shows the popup, then calls formatContentSize, which walks the
 * note's JSON content blocks, appends their text to a shared StringBuilder and adds text lengths
 * to attached file sizes. The character and word counts are then read from that builder, so they
 * cover only typed and checklist text, never audio or images.
 */
package com.jaltavel.v1.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.telritor.bytshlib.utilcode.util.ConvertUtils;
import com.telritor.bytshlib.utilcode.util.FileUtils;
import com.telritor.bytshlib.utilcode.util.GsonUtils;
import com.telritor.bytshlib.utility.abutils.AbDateUtil;
import com.jaltavel.binding.NoteInfoBinding;
import com.jaltavel.v1.vo.ItemState;
import com.jaltavel.v1.vo.Note;
import com.jaltavel.v1.vo.TitledItem;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Note Info popup
 */
public class NoteInfoView extends BaseItemView {

    NoteInfoBinding binding;

    public NoteInfoView(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        binding = NoteInfoBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    public void bindNote(View selectView, Note item) {
        super.showAtAnchor(selectView);
        if (popupWindow == null) return;
        binding.closeButton.setOnClickListener(v -> dismiss());

        StringBuilder contentString = new StringBuilder();
        // Must run before the two counts below, because it is what fills contentString.
        binding.sizeText.setText(formatContentSize(item, contentString));
        binding.charCountText.setText(contentString.length() + "");
        binding.wordCountText.setText(countWords(contentString.toString()) + "");
        binding.createDateText.setText(AbDateUtil.getStringByFormat(item.noteDate , "yyyy-MM-dd HH:mm"));
        binding.modifyDateText.setText(AbDateUtil.getStringByFormat(item.noteModifyDate , "yyyy-MM-dd HH:mm"));
    }

    /**
     * Appends the note's text to contentString and returns the formatted size
     * of its text plus the attached audio and image files.
     */
    private String formatContentSize(Note item , StringBuilder contentString) {
        long size = 0 ;
        try {
            JSONArray array = new JSONArray(item.noteContent);
            for (int i = 0 ; i < array.length() ; i++) {
                JSONObject obj = array.optJSONObject(i);
                String type = obj.optString("type");
                if ("type_edittext".equals(type)) {
                    String s = obj.optString("content");
                    contentString.append(s);
                    // Text adds its char count, not an encoded byte count, so "Hi there" adds 8.
                    size += s.length();
                } else if ("type_upcoming".equals(type)) {
                    ArrayList<ItemState> states = GsonUtils.
                            fromJson(obj.optJSONArray("content").toString(), new TypeToken<ArrayList<ItemState>>() {}.getType());
                    for (ItemState state : states) {
                        if (state.text != null) {
                            contentString.append(state.text);
                            size += state.text.length();
                        }
                    }
                } else if ("type_record".equals(type)) {
                    TitledItem record = GsonUtils.fromJson(obj.optJSONObject("content").toString() , TitledItem.class);
                    // The record's title field holds the audio file path whose length is added.
                    size += FileUtils.getFileLength(record.title);
                } else if ("type_image".equals(type)) {
                    size += FileUtils.getFileLength(obj.optString("content"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ConvertUtils.byte2FitMemorySize(size , 0);
    }

    /**
     * Counts each Latin-letter word as one and every other character as one.
     */
    private int countWords(String str) {
        int count = 0;
        if (str == null || str.length() <= 0) {
            return 0;
        }
        // These ASCII and full-width punctuation marks and the space become commas so that one
        // split separates the tokens; tabs and line breaks are not in the list and stay inside
        // tokens.
        String[] strings = new String[]{".", " ", "?", "!", "&", "(", ")", "，", "。", "！", "？", "（", "）"};
        for(int i=0;i<strings.length;i++){
            str = str.replace(strings[i], ",");
        }
        String [] word = str.split(",");
        for (String s : word) {
            // An empty token starts as non-English and adds a trimmed length of 0, so repeated
            // separators add nothing.
            boolean isEnglish = !s.isEmpty();
            for (int j = 0; j < s.length(); j++) {
                // Any char outside A-Z and a-z, digits included, makes the token count per
                // character, so "abc1" adds 4.
                if ((s.charAt(j) < 'A' || s.charAt(j) > 'Z') && (s.charAt(j) < 'a' || s.charAt(j) > 'z')) {
                    isEnglish = false;
                    break;
                }
            }

            if (isEnglish) {
                count++;
            } else {
                // Example: "Hello, 世界!" becomes "Hello,,世界," and splits into "Hello", "" and "世界",
                // scoring 1 + 0 + 2 = 3.
                count += s.trim().length();
            }
        }
        return count;
    }
}
