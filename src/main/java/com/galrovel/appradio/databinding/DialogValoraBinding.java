package com.galrovel.appradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrovel.appradio.R;

/**
 * Binds dialog_valora, a ConstraintLayout with two images, a button and two text views, exposing
 * each as a final field. inflate produces the view tree and delegates to bind. bind searches the
 * five IDs in a fixed order and constructs the object only after every one is found; the first
 * failed search ends in a NullPointerException naming that ID.
 */
public final class DialogValoraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnDialog;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView textDialog;

  @NonNull
  public final TextView textDialog1;

  private DialogValoraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull Button btnDialog, @NonNull ImageView img, @NonNull TextView textDialog,
      @NonNull TextView textDialog1) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnDialog = btnDialog;
    this.img = img;
    this.textDialog = textDialog;
    this.textDialog1 = textDialog1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogValoraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogValoraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below, not by the inflater, so a true flag
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_valora, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogValoraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      // btnClose is bound as an ImageView, so the element with ID btn_close must be an ImageView
      // or subclass; any other type throws ClassCastException at this assignment rather than
      // reaching the missing-ID path.
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_dialog;
      Button btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.text_dialog;
      TextView textDialog = ViewBindings.findChildViewById(rootView, id);
      if (textDialog == null) {
        break missingId;
      }

      // text_dialog1 is searched last, so it is reported as missing only when the four earlier IDs
      // are all present.
      id = R.id.text_dialog1;
      TextView textDialog1 = ViewBindings.findChildViewById(rootView, id);
      if (textDialog1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all lookups have passed.
      return new DialogValoraBinding((ConstraintLayout) rootView, btnClose, btnDialog, img,
          textDialog, textDialog1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
