/*
 * Binds the dialog_upcoming_tips layout, whose root must be a LinearLayout, to two numbered
 * images, a close image and a text view. bind checks img_1, img_2, img_close, ll_container and
 * tv_got_it in that order. It builds the instance only when all five are found, otherwise it
 * throws NullPointerException naming the first one missing.
 */
package com.jaltavel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import tidynotes.notes.notepad.notebook.note.checklist.R;

public final class DialogUpcomingTipsBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imgOne and imgTwo are looked up under img_1 and img_2, not under ids matching their field
   * names.
   */
  @NonNull
  public final ImageView imgOne;

  @NonNull
  public final ImageView imgTwo;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TextView tvGotIt;

  private DialogUpcomingTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgOne,
      @NonNull ImageView imgTwo, @NonNull ImageView imgClose, @NonNull LinearLayout llContainer,
      @NonNull TextView tvGotIt) {
    this.rootView = rootView;
    this.imgOne = imgOne;
    this.imgTwo = imgTwo;
    this.imgClose = imgClose;
    this.tvGotIt = tvGotIt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpcomingTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpcomingTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upcoming_tips, parent, false);
    // A true attachToParent with a null parent fails at this addView, before any lookup runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpcomingTipsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.img_1;
      ImageView imgOne = rootView.findViewById(id);
      if (imgOne == null) {
        break missingId;
      }

      id = R.id.img_2;
      ImageView imgTwo = rootView.findViewById(id);
      if (imgTwo == null) {
        break missingId;
      }

      id = R.id.img_close;
      ImageView imgClose = rootView.findViewById(id);
      if (imgClose == null) {
        break missingId;
      }

      // ll_container must be present for bind to succeed, though it is passed only to the
      // constructor.
      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.tv_got_it;
      TextView tvGotIt = rootView.findViewById(id);
      if (tvGotIt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a dialog layout with another root type throws
      // ClassCastException after all five ids were found.
      return new DialogUpcomingTipsBinding((LinearLayout) rootView, imgOne, imgTwo, imgClose,
          llContainer, tvGotIt);
    }
    // Reached only by break, so id is the first absent one; with img_2 and tv_got_it both missing,
    // the message names img_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
