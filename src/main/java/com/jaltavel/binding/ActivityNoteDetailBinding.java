/*
 * Gives typed access to the views of the activity_note_detail layout: a rich text editor, a
 * floating action button, edit texts, image controls, containers and a nested toolbar binding.
 * Both inflate methods build the view tree and pass its root to bind. bind looks up each required
 * id in a fixed order and returns a fully populated instance, or throws naming the first absent
 * id. The root must be a RelativeLayout, and the include_toolbar subtree is wrapped by
 * ToolbarBinding.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.jaltavel.v1.view.custom.MyNestedScrollView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class ActivityNoteDetailBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the arEditText id rather than an id matching the field name, so a search for
   * editor in the layout finds nothing.
   */
  @NonNull
  public final AREditText editor;

  /**
   * Looked up under btn_float_edit; the layout must place a FloatingActionButton, or a subclass of
   * it, under that id.
   */
  @NonNull
  public final FloatingActionButton fabEdit;

  @NonNull
  public final EditText etFontSize;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final ImageView imgAlign;

  @NonNull
  public final ImageView imgAlignCenter;

  @NonNull
  public final ImageView imgAlignLeft;

  @NonNull
  public final ImageView imgAlignRight;

  @NonNull
  public final ImageView imgBackgroundColor;

  @NonNull
  public final ImageView imgBold;

  @NonNull
  public final ImageView imgCloseTool;

  @NonNull
  public final ImageView imgEditInfo;

  @NonNull
  public final ImageView imgEditTag;

  @NonNull
  public final ImageView imgEditTime;

  @NonNull
  public final ImageView imgForegroundColor;

  @NonNull
  public final ImageView imgItalic;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgRedo;

  @NonNull
  public final ImageView imgSave;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgThrough;

  @NonNull
  public final ImageView imgUnderline;

  @NonNull
  public final ImageView imgUndo;

  /**
   * A nested binding built by ToolbarBinding.bind from the view under include_toolbar, so that
   * subtree's views are reached through this field.
   */
  @NonNull
  public final ToolbarBinding includeToolbar;

  @NonNull
  public final LinearLayout llAlignContainer;

  @NonNull
  public final LinearLayout llBottomWaterContainer;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llFontConfig;

  @NonNull
  public final LinearLayout llSvContainer;

  @NonNull
  public final LinearLayout llTagContainer;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  /**
   * Typed as the app's MyNestedScrollView, so the view under sv_container must be that class or
   * extend it.
   */
  @NonNull
  public final MyNestedScrollView svContainer;

  /**
   * tvAdd and tvReduce are ImageViews despite the tv prefix. The layout must declare image views
   * under tv_add and tv_reduce, or bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvAdd;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final ImageView tvReduce;

  @NonNull
  public final TextView tvSaving;

  /**
   * Called only from bind, once every lookup has returned non-null. It also receives the
   * ARE_ToolbarDefault found under ll_are_toolbar_default, which bind requires like every other
   * view.
   */
  private ActivityNoteDetailBinding(@NonNull RelativeLayout rootView, @NonNull AREditText editor,
      @NonNull FloatingActionButton fabEdit, @NonNull EditText etFontSize, @NonNull EditText etTitle,
      @NonNull ImageView imgAlign, @NonNull ImageView imgAlignCenter,
      @NonNull ImageView imgAlignLeft, @NonNull ImageView imgAlignRight,
      @NonNull ImageView imgBackgroundColor, @NonNull ImageView imgBold,
      @NonNull ImageView imgCloseTool, @NonNull ImageView imgEditInfo,
      @NonNull ImageView imgEditTag, @NonNull ImageView imgEditTime,
      @NonNull ImageView imgForegroundColor, @NonNull ImageView imgItalic,
      @NonNull ImageView imgMore, @NonNull ImageView imgRedo, @NonNull ImageView imgSave,
      @NonNull ImageView imgShare, @NonNull ImageView imgThrough, @NonNull ImageView imgUnderline,
      @NonNull ImageView imgUndo, @NonNull ToolbarBinding includeToolbar,
      @NonNull LinearLayout llAlignContainer, @NonNull ARE_ToolbarDefault llAreToolbarDefault,
      @NonNull LinearLayout llBottomWaterContainer, @NonNull LinearLayout llCategory,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llFontConfig,
      @NonNull LinearLayout llSvContainer, @NonNull LinearLayout llTagContainer,
      @NonNull LinearLayout mainContent, @NonNull RelativeLayout rlTitleContainer,
      @NonNull MyNestedScrollView svContainer, @NonNull ImageView tvAdd,
      @NonNull TextView tvCategory, @NonNull ImageView tvReduce, @NonNull TextView tvSaving) {
    this.rootView = rootView;
    this.editor = editor;
    this.fabEdit = fabEdit;
    this.etFontSize = etFontSize;
    this.etTitle = etTitle;
    this.imgAlign = imgAlign;
    this.imgAlignCenter = imgAlignCenter;
    this.imgAlignLeft = imgAlignLeft;
    this.imgAlignRight = imgAlignRight;
    this.imgBackgroundColor = imgBackgroundColor;
    this.imgBold = imgBold;
    this.imgCloseTool = imgCloseTool;
    this.imgEditInfo = imgEditInfo;
    this.imgEditTag = imgEditTag;
    this.imgEditTime = imgEditTime;
    this.imgForegroundColor = imgForegroundColor;
    this.imgItalic = imgItalic;
    this.imgMore = imgMore;
    this.imgRedo = imgRedo;
    this.imgSave = imgSave;
    this.imgShare = imgShare;
    this.imgThrough = imgThrough;
    this.imgUnderline = imgUnderline;
    this.imgUndo = imgUndo;
    this.includeToolbar = includeToolbar;
    this.llAlignContainer = llAlignContainer;
    this.llBottomWaterContainer = llBottomWaterContainer;
    this.llCategory = llCategory;
    this.llContainer = llContainer;
    this.llFontConfig = llFontConfig;
    this.llSvContainer = llSvContainer;
    this.llTagContainer = llTagContainer;
    this.mainContent = mainContent;
    this.rlTitleContainer = rlTitleContainer;
    this.svContainer = svContainer;
    this.tvAdd = tvAdd;
    this.tvCategory = tvCategory;
    this.tvReduce = tvReduce;
    this.tvSaving = tvSaving;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the root element produce no layout params; callers
    // that need them should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout params.
    // The addView below does the attaching, and it throws NullPointerException if attachToParent
    // is true while parent is null.
    View root = inflater.inflate(R.layout.activity_note_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing id throws with the inflated tree already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNoteDetailBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    // Only a null lookup leaves the block by break, and success returns from inside it, so id
    // reaches the code after the block holding the first missing id. If et_title and img_undo were
    // both absent, only et_title would be named.
    missingId: {
      id = R.id.arEditText;
      // findViewById is generic, so each assignment casts to the declared type. A view of another
      // type under an id throws ClassCastException here instead of taking the missing-view path.
      AREditText editor = rootView.findViewById(id);
      if (editor == null) {
        break missingId;
      }

      id = R.id.btn_float_edit;
      FloatingActionButton fabEdit = rootView.findViewById(id);
      if (fabEdit == null) {
        break missingId;
      }

      id = R.id.et_font_size;
      EditText etFontSize = rootView.findViewById(id);
      if (etFontSize == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.img_align;
      ImageView imgAlign = rootView.findViewById(id);
      if (imgAlign == null) {
        break missingId;
      }

      id = R.id.img_align_center;
      ImageView imgAlignCenter = rootView.findViewById(id);
      if (imgAlignCenter == null) {
        break missingId;
      }

      id = R.id.img_align_left;
      ImageView imgAlignLeft = rootView.findViewById(id);
      if (imgAlignLeft == null) {
        break missingId;
      }

      id = R.id.img_align_right;
      ImageView imgAlignRight = rootView.findViewById(id);
      if (imgAlignRight == null) {
        break missingId;
      }

      id = R.id.img_background_color;
      ImageView imgBackgroundColor = rootView.findViewById(id);
      if (imgBackgroundColor == null) {
        break missingId;
      }

      id = R.id.img_bold;
      ImageView imgBold = rootView.findViewById(id);
      if (imgBold == null) {
        break missingId;
      }

      id = R.id.img_close_tool;
      ImageView imgCloseTool = rootView.findViewById(id);
      if (imgCloseTool == null) {
        break missingId;
      }

      id = R.id.img_edit_info;
      ImageView imgEditInfo = rootView.findViewById(id);
      if (imgEditInfo == null) {
        break missingId;
      }

      id = R.id.img_edit_tag;
      ImageView imgEditTag = rootView.findViewById(id);
      if (imgEditTag == null) {
        break missingId;
      }

      id = R.id.img_edit_time;
      ImageView imgEditTime = rootView.findViewById(id);
      if (imgEditTime == null) {
        break missingId;
      }

      id = R.id.img_foreground_color;
      ImageView imgForegroundColor = rootView.findViewById(id);
      if (imgForegroundColor == null) {
        break missingId;
      }

      id = R.id.img_italic;
      ImageView imgItalic = rootView.findViewById(id);
      if (imgItalic == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_redo;
      ImageView imgRedo = rootView.findViewById(id);
      if (imgRedo == null) {
        break missingId;
      }

      id = R.id.img_save;
      ImageView imgSave = rootView.findViewById(id);
      if (imgSave == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageView imgShare = rootView.findViewById(id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_through;
      ImageView imgThrough = rootView.findViewById(id);
      if (imgThrough == null) {
        break missingId;
      }

      id = R.id.img_underline;
      ImageView imgUnderline = rootView.findViewById(id);
      if (imgUnderline == null) {
        break missingId;
      }

      id = R.id.img_undo;
      ImageView imgUndo = rootView.findViewById(id);
      if (imgUndo == null) {
        break missingId;
      }

      id = R.id.include_toolbar;
      // Fetched as a plain View and checked for null before ToolbarBinding.bind sees it, so an
      // absent include reports include_toolbar rather than failing inside the nested bind.
      View includeToolbar = rootView.findViewById(id);
      if (includeToolbar == null) {
        break missingId;
      }
      ToolbarBinding bindincludeToolbar = ToolbarBinding.bind(includeToolbar);

      id = R.id.ll_align_container;
      LinearLayout llAlignContainer = rootView.findViewById(id);
      if (llAlignContainer == null) {
        break missingId;
      }

      id = R.id.ll_are_toolbar_default;
      // ll_are_toolbar_default must resolve to an ARE_ToolbarDefault for bind to succeed; the view
      // is handed only to the constructor.
      ARE_ToolbarDefault llAreToolbarDefault = rootView.findViewById(id);
      if (llAreToolbarDefault == null) {
        break missingId;
      }

      id = R.id.ll_bottom_water_container;
      LinearLayout llBottomWaterContainer = rootView.findViewById(id);
      if (llBottomWaterContainer == null) {
        break missingId;
      }

      id = R.id.ll_category;
      LinearLayout llCategory = rootView.findViewById(id);
      if (llCategory == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_font_config;
      LinearLayout llFontConfig = rootView.findViewById(id);
      if (llFontConfig == null) {
        break missingId;
      }

      id = R.id.ll_sv_container;
      LinearLayout llSvContainer = rootView.findViewById(id);
      if (llSvContainer == null) {
        break missingId;
      }

      id = R.id.ll_tag_container;
      LinearLayout llTagContainer = rootView.findViewById(id);
      if (llTagContainer == null) {
        break missingId;
      }

      id = R.id.main_content;
      LinearLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = rootView.findViewById(id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.sv_container;
      // The cast to MyNestedScrollView is checked at this assignment, so a plain scroll view under
      // sv_container fails with ClassCastException rather than a missing-view message.
      MyNestedScrollView svContainer = rootView.findViewById(id);
      if (svContainer == null) {
        break missingId;
      }

      id = R.id.tv_add;
      ImageView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_category;
      TextView tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      ImageView tvReduce = rootView.findViewById(id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_saving;
      TextView tvSaving = rootView.findViewById(id);
      if (tvSaving == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only at this point, after every lookup. A root of
      // another type fails here even when every id was found.
      return new ActivityNoteDetailBinding((RelativeLayout) rootView, editor, fabEdit, etFontSize,
          etTitle, imgAlign, imgAlignCenter, imgAlignLeft, imgAlignRight, imgBackgroundColor,
          imgBold, imgCloseTool, imgEditInfo, imgEditTag, imgEditTime, imgForegroundColor,
          imgItalic, imgMore, imgRedo, imgSave, imgShare, imgThrough, imgUnderline, imgUndo,
          bindincludeToolbar, llAlignContainer, llAreToolbarDefault, llBottomWaterContainer,
          llCategory, llContainer, llFontConfig, llSvContainer, llTagContainer, mainContent,
          rlTitleContainer, svContainer, tvAdd, tvCategory, tvReduce, tvSaving);
    }
    // getResourceName gives the package:type/name form of the id that was not found, so the
    // message reads like the id in the layout XML.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
