/*
 * Binds the text-formatting controls of a font style panel to typed fields, under a view the
 * caller already holds. The panel has a font size EditText, alignment, background color and
 * strikethrough icons, and bold, font color, italic and underline icons. Two ImageViews named
 * tvAdd and tvReduce adjust the size. There is no inflate or getRoot, so the caller keeps the
 * root. bind checks eleven children in a fixed order and throws on the first one missing.
 */
package com.jaltavel.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * <pre>
 *      desc   : 字体设置的通用绑定
 * </pre>
 */

public final class FontStyleBinding {


    @NonNull
    public final EditText fontSizeEdit;

    @NonNull
    public final ImageView imgAlign;

    @NonNull
    public final ImageView imgBackgroundColor;

    @NonNull
    public final ImageView imgThrough;

    @NonNull
    public final ImageView rteBold;

    @NonNull
    public final ImageView rteFontColor;

    @NonNull
    public final ImageView rteItalic;

    @NonNull
    public final ImageView rteUnderline;

    /**
     * Despite the tv prefix this is an ImageView, and the lookup below casts to ImageView, so the
     * layout element must be an image view.
     */
    @NonNull
    public final ImageView tvAdd;

    @NonNull
    public final ImageView tvReduce;

    /**
     * The root and the container are accepted here, but only the ten controls are stored as
     * fields.
     */
    private FontStyleBinding(@NonNull LinearLayout rootView,
                             @NonNull EditText fontSizeEdit,
                             @NonNull ImageView imgAlign,
                             @NonNull ImageView imgBackgroundColor,
                             @NonNull ImageView imgThrough,
                             @NonNull LinearLayout llContainer,
                             @NonNull ImageView rteBold, @NonNull ImageView rteFontColor,
                             @NonNull ImageView rteItalic, @NonNull ImageView rteUnderline,
                             @NonNull ImageView tvAdd, @NonNull ImageView tvReduce) {
        this.fontSizeEdit = fontSizeEdit;
        this.imgAlign = imgAlign;
        this.imgBackgroundColor = imgBackgroundColor;
        this.imgThrough = imgThrough;
        this.rteBold = rteBold;
        this.rteFontColor = rteFontColor;
        this.rteItalic = rteItalic;
        this.rteUnderline = rteUnderline;
        this.tvAdd = tvAdd;
        this.tvReduce = tvReduce;
    }

    /**
     * Although unannotated, this either returns a fully populated binding or throws, so it never
     * returns null.
     */
    public static FontStyleBinding bind(@NonNull View rootView) {
        int id;
        // Each null branch sets id to the view it just searched for, so the exception always names
        // the failing lookup. The order is et_font_size, img_align, img_background_color,
        // img_through, ll_container, then the rte controls, tv_add and tv_reduce.
        missingId:
        {
            // findViewById casts its result to the declared variable type. A view with this id
            // that is not an EditText throws ClassCastException instead of reaching the
            // missing-view exception.
            EditText fontSizeEdit = rootView.findViewById(R.id.et_font_size);
            if (fontSizeEdit == null) {
                id = R.id.et_font_size;
                break missingId;
            }

            ImageView imgAlign = rootView.findViewById(R.id.img_align);
            if (imgAlign == null) {
                id = R.id.img_align;
                break missingId;
            }


            ImageView imgBackgroundColor = rootView.findViewById(R.id.img_background_color);
            if (imgBackgroundColor == null) {
                id = R.id.img_background_color;
                break missingId;
            }

            ImageView imgThrough = rootView.findViewById(R.id.img_through);
            if (imgThrough == null) {
                id = R.id.img_through;
                break missingId;
            }

            // The container must be present even though no field exposes it, so removing it from
            // the layout makes every bind fail.
            LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
            if (llContainer == null) {
                id = R.id.ll_container;
                break missingId;
            }

            // The rte ids use camelCase rather than the underscore style of the others, and they
            // must match the layout exactly.
            ImageView rteBold = rootView.findViewById(R.id.rteBold);
            if (rteBold == null) {
                id = R.id.rteBold;
                break missingId;
            }

            ImageView rteFontColor = rootView.findViewById(R.id.rteFontColor);
            if (rteFontColor == null) {
                id = R.id.rteFontColor;
                break missingId;
            }

            ImageView rteItalic = rootView.findViewById(R.id.rteItalic);
            if (rteItalic == null) {
                id = R.id.rteItalic;
                break missingId;
            }

            ImageView rteUnderline = rootView.findViewById(R.id.rteUnderline);
            if (rteUnderline == null) {
                id = R.id.rteUnderline;
                break missingId;
            }

            ImageView tvAdd = rootView.findViewById(R.id.tv_add);
            if (tvAdd == null) {
                id = R.id.tv_add;
                break missingId;
            }

            ImageView tvReduce = rootView.findViewById(R.id.tv_reduce);
            if (tvReduce == null) {
                id = R.id.tv_reduce;
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws.
            return new FontStyleBinding((LinearLayout) rootView, fontSizeEdit, imgAlign,
                    imgBackgroundColor, imgThrough, llContainer, rteBold, rteFontColor, rteItalic,
                    rteUnderline, tvAdd, tvReduce);
        }
        // Only reached by a break, with id holding the first view that failed. For example, a
        // layout without rteItalic reports rteItalic.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
