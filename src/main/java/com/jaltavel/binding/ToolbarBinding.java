/*
 * Binds the editor toolbar: a HorizontalScrollExt root holding a LinearLayout of tool icons and a
 * Lottie animation view. It has no inflate. It is bound to an existing view, for example the
 * included toolbar that PopupBackgroundGuiderBinding passes in. bind looks up thirteen children in
 * a fixed order and throws naming the first one missing. Otherwise it casts the root and builds
 * the binding.
 */
package com.jaltavel.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.jaltavel.v1.view.custom.HorizontalScrollExt;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * <pre>
 *      desc   : toolbar的通用绑定
 * </pre>
 */
public final class ToolbarBinding {

    /**
     * Comes from the Lottie library; it is bound only as a view, and playback is controlled by
     * callers.
     */
    @NonNull
    public final LottieAnimationView lottieView;

    /**
     * Public, unlike the private rootView with getRoot in the dialog bindings, so callers read the
     * root from this field directly.
     */
    @NonNull
    public final HorizontalScrollExt rootView;

    @NonNull
    public final ImageView imgDoodle;

    @NonNull
    public final ImageView imgEvent;

    @NonNull
    public final ImageView imgExpand;

    @NonNull
    public final ImageView imgFace;

    @NonNull
    public final ImageView imgFont;

    @NonNull
    public final ImageView imgImage;

    @NonNull
    public final ImageView imgOrder;

    @NonNull
    public final ImageView imgPalette;

    @NonNull
    public final ImageView imgPdf;

    @NonNull
    public final ImageView imgRecord;

    @NonNull
    public final ImageView imgUnOrder;

    @NonNull
    public final LinearLayout llContainer;

    /**
     * The root arrives twice, and the field is assigned from the last parameter, root. bind passes
     * the same object for both, so the two always agree.
     */
    private ToolbarBinding(@NonNull HorizontalScrollExt rootView, @NonNull ImageView imgDoodle,
                           @NonNull ImageView imgEvent, @NonNull ImageView imgExpand,
                           @NonNull ImageView imgFace, @NonNull ImageView imgFont,
                           @NonNull ImageView imgImage, @NonNull ImageView imgOrder,
                           @NonNull ImageView imgPalette, @NonNull ImageView imgPdf,
                           @NonNull ImageView imgRecord, @NonNull ImageView imgUnOrder,
                           @NonNull LinearLayout llContainer,
                           @NonNull LottieAnimationView lottieView,
                           @NonNull HorizontalScrollExt root) {
        this.imgDoodle = imgDoodle;
        this.imgEvent = imgEvent;
        this.imgExpand = imgExpand;
        this.imgFace = imgFace;
        this.imgFont = imgFont;
        this.imgImage = imgImage;
        this.imgOrder = imgOrder;
        this.imgPalette = imgPalette;
        this.imgPdf = imgPdf;
        this.imgRecord = imgRecord;
        this.imgUnOrder = imgUnOrder;
        this.llContainer = llContainer;
        this.lottieView = lottieView;
        this.rootView = root;
    }


    /**
     * The view passed in must be a HorizontalScrollExt containing every tool id, or bind throws
     * ClassCastException or NullPointerException.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Each null branch records the id it searched for, so the exception names the failing
        // view. The order runs from img_doodle through img_un_order, then ll_container, then
        // lottie_view. With img_pdf and lottie_view both absent, img_pdf is reported.
        missingId:
        {
            ImageView imgDoodle = rootView.findViewById(R.id.img_doodle);
            if (imgDoodle == null) {
                id = R.id.img_doodle;
                break missingId;
            }

            ImageView imgEvent = rootView.findViewById(R.id.img_event);
            if (imgEvent == null) {
                id = R.id.img_event;
                break missingId;
            }

            ImageView imgExpand = rootView.findViewById(R.id.img_expand);
            if (imgExpand == null) {
                id = R.id.img_expand;
                break missingId;
            }

            ImageView imgFace = rootView.findViewById(R.id.img_face);
            if (imgFace == null) {
                id = R.id.img_face;
                break missingId;
            }

            ImageView imgFont = rootView.findViewById(R.id.img_font);
            if (imgFont == null) {
                id = R.id.img_font;
                break missingId;
            }

            ImageView imgImage = rootView.findViewById(R.id.img_image);
            if (imgImage == null) {
                id = R.id.img_image;
                break missingId;
            }

            ImageView imgOrder = rootView.findViewById(R.id.img_order);
            if (imgOrder == null) {
                id = R.id.img_order;
                break missingId;
            }

            ImageView imgPalette = rootView.findViewById(R.id.img_palette);
            if (imgPalette == null) {
                id = R.id.img_palette;
                break missingId;
            }

            ImageView imgPdf = rootView.findViewById(R.id.img_pdf);
            if (imgPdf == null) {
                id = R.id.img_pdf;
                break missingId;
            }

            ImageView imgRecord = rootView.findViewById(R.id.img_record);
            if (imgRecord == null) {
                id = R.id.img_record;
                break missingId;
            }

            ImageView imgUnOrder = rootView.findViewById(R.id.img_un_order);
            if (imgUnOrder == null) {
                id = R.id.img_un_order;
                break missingId;
            }

            // The container of the icons must be present and is exposed as llContainer, so callers
            // can reach the icon row as a whole.
            LinearLayout llContainer = rootView.findViewById(R.id.ll_container);
            if (llContainer == null) {
                id = R.id.ll_container;
                break missingId;
            }

            // Cast to LottieAnimationView on assignment. A different view type under this id
            // throws ClassCastException rather than reaching the missing-view path.
            LottieAnimationView lottieView = rootView.findViewById(R.id.lottie_view);
            if (lottieView == null) {
                id = R.id.lottie_view;
                break missingId;
            }

            // The cast happens only after every child was found, so a missing child is reported
            // before a wrong root type is detected.
            HorizontalScrollExt root = (HorizontalScrollExt) rootView;
            return new ToolbarBinding(root, imgDoodle, imgEvent, imgExpand, imgFace, imgFont,
                    imgImage, imgOrder, imgPalette, imgPdf, imgRecord, imgUnOrder, llContainer,
                    lottieView, root);
        }
        // Turns the recorded id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
