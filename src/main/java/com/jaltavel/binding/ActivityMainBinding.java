/*
 * Gives typed access to the views of the activity_main layout so callers use fields instead of
 * repeated lookups. Both inflate methods end in bind, and a caller holding an already inflated
 * root can call bind directly. bind looks up each required id in a fixed order and returns an
 * instance only when all are found; otherwise it throws, naming the first absent id. The root must
 * be a RelativeLayout, and the item_menu subtree is wrapped in its own DrawerMenuBinding.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.telritor.bytshlib.thirdpackage.flowingdrawer.FlowingDrawer;
import com.telritor.bytshlib.thirdpackage.flowingdrawer.FlowingMenuLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class ActivityMainBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; getRoot hands this same object back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlowingDrawer drawerLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgChecked;

  @NonNull
  public final ImageView imgCloseBanner;

  @NonNull
  public final ImageView imgDelete;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final MagicIndicator indicator;

  /**
   * A nested binding built by DrawerMenuBinding.bind from the view under item_menu, so that
   * subtree's children are reached through this field.
   */
  @NonNull
  public final DrawerMenuBinding itemMenu;

  @NonNull
  public final LinearLayout llCategoryContainer;

  @NonNull
  public final LinearLayout llDragTips;

  @NonNull
  public final LinearLayout llSelectContainer;

  @NonNull
  public final RelativeLayout rlTitleContainer;

  @NonNull
  public final TextView tvCategoryName;

  @NonNull
  public final TextView tvCheckTitle;

  @NonNull
  public final TextView tvNewNote;

  @NonNull
  public final View viewAlpha;

  @NonNull
  public final ViewPager vpPager;

  /**
   * Called only from bind, after every lookup has returned non-null; bind passes the same
   * RelativeLayout as both rootView and relativeLayout.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull FlowingDrawer drawerLayout,
      @NonNull ImageView imgBack, @NonNull ImageView imgChecked, @NonNull ImageView imgCloseBanner,
      @NonNull ImageView imgDelete, @NonNull ImageView imgMenu, @NonNull ImageView imgMore,
      @NonNull ImageView imgSearch, @NonNull MagicIndicator indicator,
      @NonNull DrawerMenuBinding itemMenu, @NonNull LinearLayout llCategoryContainer,
      @NonNull LinearLayout llDragTips, @NonNull LinearLayout llSelectContainer,
      @NonNull RelativeLayout relativeLayout, @NonNull FlowingMenuLayout menulayout,
      @NonNull RelativeLayout rlTitleContainer, @NonNull TextView tvCategoryName,
      @NonNull TextView tvCheckTitle, @NonNull TextView tvNewNote, @NonNull View viewAlpha,
      @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imgBack = imgBack;
    this.imgChecked = imgChecked;
    this.imgCloseBanner = imgCloseBanner;
    this.imgDelete = imgDelete;
    this.imgMenu = imgMenu;
    this.imgMore = imgMore;
    this.imgSearch = imgSearch;
    this.indicator = indicator;
    this.itemMenu = itemMenu;
    this.llCategoryContainer = llCategoryContainer;
    this.llDragTips = llDragTips;
    this.llSelectContainer = llSelectContainer;
    this.rlTitleContainer = rlTitleContainer;
    this.tvCategoryName = tvCategoryName;
    this.tvCheckTitle = tvCheckTitle;
    this.tvNewNote = tvNewNote;
    this.viewAlpha = viewAlpha;
    this.vpPager = vpPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element produce no layout
    // params, and the caller must attach the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attachToRoot, so the view takes layout params from parent
    // without being added; addView below does the attaching. If attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws with the inflated tree already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    // The block is left by break only when a lookup returns null, and the success path returns
    // from inside it. Code after the block therefore runs only with id holding the first missing
    // id. If img_back and indicator were both absent, the message would name img_back only.
    missingId: {
      id = R.id.drawerlayout;
      FlowingDrawer drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_checked;
      ImageView imgChecked = rootView.findViewById(id);
      if (imgChecked == null) {
        break missingId;
      }

      id = R.id.img_close_banner;
      ImageView imgCloseBanner = rootView.findViewById(id);
      if (imgCloseBanner == null) {
        break missingId;
      }

      id = R.id.img_delete;
      ImageView imgDelete = rootView.findViewById(id);
      if (imgDelete == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = rootView.findViewById(id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.img_more;
      ImageView imgMore = rootView.findViewById(id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = rootView.findViewById(id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.item_menu;
      // Fetched as a plain View because only DrawerMenuBinding.bind consumes it; a null still
      // takes the same break before that bind runs.
      View itemMenu = rootView.findViewById(id);
      if (itemMenu == null) {
        break missingId;
      }
      DrawerMenuBinding binditemMenu = DrawerMenuBinding.bind(itemMenu);

      id = R.id.ll_category_container;
      LinearLayout llCategoryContainer = rootView.findViewById(id);
      if (llCategoryContainer == null) {
        break missingId;
      }

      id = R.id.ll_drag_tips;
      LinearLayout llDragTips = rootView.findViewById(id);
      if (llDragTips == null) {
        break missingId;
      }

      id = R.id.ll_select_container;
      LinearLayout llSelectContainer = rootView.findViewById(id);
      if (llSelectContainer == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException instead of the
      // missing-view exception.
      RelativeLayout relativeLayout = (RelativeLayout) rootView;

      // menulayout is checked like every other id, so removing it from the layout makes bind
      // throw.
      id = R.id.menulayout;
      FlowingMenuLayout menulayout = rootView.findViewById(id);
      if (menulayout == null) {
        break missingId;
      }

      id = R.id.rl_title_container;
      RelativeLayout rlTitleContainer = rootView.findViewById(id);
      if (rlTitleContainer == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = rootView.findViewById(id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_check_title;
      TextView tvCheckTitle = rootView.findViewById(id);
      if (tvCheckTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_note;
      TextView tvNewNote = rootView.findViewById(id);
      if (tvNewNote == null) {
        break missingId;
      }

      id = R.id.view_alpha;
      View viewAlpha = rootView.findViewById(id);
      if (viewAlpha == null) {
        break missingId;
      }

      id = R.id.vp_pager;
      ViewPager vpPager = rootView.findViewById(id);
      if (vpPager == null) {
        break missingId;
      }

      return new ActivityMainBinding(relativeLayout, drawerLayout, imgBack, imgChecked,
          imgCloseBanner, imgDelete, imgMenu, imgMore, imgSearch, indicator, binditemMenu,
          llCategoryContainer, llDragTips, llSelectContainer, relativeLayout, menulayout,
          rlTitleContainer, tvCategoryName, tvCheckTitle, tvNewNote, viewAlpha, vpPager);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message matches
    // the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
