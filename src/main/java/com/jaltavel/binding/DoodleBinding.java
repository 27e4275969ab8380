/*
 * Wraps the doodle layout. Either inflate variant builds R.layout.doodle and passes its root to
 * bind. bind finds fourteen child views by id and stores them, with the root, in the final fields
 * of a new instance. Callers then read the public fields and getRoot directly, and nothing is
 * looked up again after bind returns. The private constructor is called only after every lookup
 * has succeeded. A failed lookup instead ends bind with a NullPointerException naming the first
 * absent id in lookup order, so a half-filled binding is never created.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.slider.Slider;
import com.jaltavel.v1.view.custom.PenPreviewView;

import tidynotes.notes.notepad.notebook.note.checklist.R;

/**
 * Holds the views of R.layout.doodle. The root must be a LinearLayout, or the cast in bind throws
 * ClassCastException.
 */
public final class DoodleBinding {
  /**
   * Private and reachable only through getRoot. It is typed as the LinearLayout that bind casts
   * the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final GridView colorGrid;

  @NonNull
  public final CardView colorPreview;

  @NonNull
  public final FrameLayout doodleContainer;

  @NonNull
  public final LinearLayout eraserIcon;

  @NonNull
  public final FrameLayout optionsBar;

  /**
   * findViewById's generic result is assigned to this custom type. A view with the pen_preview id
   * that is of another class therefore fails with ClassCastException at its lookup in bind.
   */
  @NonNull
  public final PenPreviewView penPreview;

  @NonNull
  public final LinearLayout penTools;

  @NonNull
  public final Slider previewSlider;

  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final Slider sizeSlider;

  @NonNull
  public final LinearLayout toolContainer;

  @NonNull
  public final ImageView undoButton;

  private DoodleBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adBanner,
      @NonNull ImageView clearButton, @NonNull GridView colorGrid, @NonNull CardView colorPreview,
      @NonNull FrameLayout doodleContainer, @NonNull LinearLayout eraserIcon,
      @NonNull FrameLayout optionsBar, @NonNull PenPreviewView penPreview,
      @NonNull LinearLayout penTools, @NonNull Slider previewSlider, @NonNull ImageView redoButton,
      @NonNull Slider sizeSlider, @NonNull LinearLayout toolContainer,
      @NonNull ImageView undoButton) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.clearButton = clearButton;
    this.colorGrid = colorGrid;
    this.colorPreview = colorPreview;
    this.doodleContainer = doodleContainer;
    this.eraserIcon = eraserIcon;
    this.optionsBar = optionsBar;
    this.penPreview = penPreview;
    this.penTools = penTools;
    this.previewSlider = previewSlider;
    this.redoButton = redoButton;
    this.sizeSlider = sizeSlider;
    this.toolContainer = toolContainer;
    this.undoButton = undoButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's XML layout attributes then get no LayoutParams, and
   * whoever adds the root to a container must supply them.
   */
  @NonNull
  public static DoodleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoodleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's LayoutParams from the XML,
    // and attach is always false. Inflating with attach true would return the parent instead of
    // the layout's root, and bind needs the root. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.doodle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoodleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    // The labeled block gives all failures one exit. Any break skips the return and falls through
    // to the throw, with id still holding the lookup that failed. Example: if ad_banner and
    // clear_button are found but color_grid is not, the third break leaves id equal to
    // R.id.color_grid, and the message names color_grid.
    missingId: {
      id = R.id.ad_banner;
      FrameLayout adBanner = rootView.findViewById(id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.clear_button;
      ImageView clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.color_grid;
      GridView colorGrid = rootView.findViewById(id);
      if (colorGrid == null) {
        break missingId;
      }

      id = R.id.color_preview;
      CardView colorPreview = rootView.findViewById(id);
      if (colorPreview == null) {
        break missingId;
      }

      id = R.id.doodle_container;
      FrameLayout doodleContainer = rootView.findViewById(id);
      if (doodleContainer == null) {
        break missingId;
      }

      id = R.id.eraser_icon;
      LinearLayout eraserIcon = rootView.findViewById(id);
      if (eraserIcon == null) {
        break missingId;
      }

      id = R.id.options_bar;
      FrameLayout optionsBar = rootView.findViewById(id);
      if (optionsBar == null) {
        break missingId;
      }

      id = R.id.pen_preview;
      PenPreviewView penPreview = rootView.findViewById(id);
      if (penPreview == null) {
        break missingId;
      }

      id = R.id.pen_tools;
      LinearLayout penTools = rootView.findViewById(id);
      if (penTools == null) {
        break missingId;
      }

      id = R.id.preview_slider;
      Slider previewSlider = rootView.findViewById(id);
      if (previewSlider == null) {
        break missingId;
      }

      id = R.id.redo_button;
      ImageView redoButton = rootView.findViewById(id);
      if (redoButton == null) {
        break missingId;
      }

      id = R.id.size_slider;
      Slider sizeSlider = rootView.findViewById(id);
      if (sizeSlider == null) {
        break missingId;
      }

      id = R.id.tool_container;
      LinearLayout toolContainer = rootView.findViewById(id);
      if (toolContainer == null) {
        break missingId;
      }

      id = R.id.undo_button;
      ImageView undoButton = rootView.findViewById(id);
      if (undoButton == null) {
        break missingId;
      }

      // The root is cast only here, after every child lookup has passed, and a non-LinearLayout
      // root throws ClassCastException. findViewById searches the whole subtree, so an id used
      // twice in the layout resolves to the first match found.
      return new DoodleBinding((LinearLayout) rootView, adBanner, clearButton, colorGrid,
          colorPreview, doodleContainer, eraserIcon, optionsBar, penPreview, penTools,
          previewSlider, redoButton, sizeSlider, toolContainer, undoButton);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows which view
    // is missing instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
