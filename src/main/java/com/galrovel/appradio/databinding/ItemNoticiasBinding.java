/*
 * Binds one news row: inflate builds item_noticias and bind finds the image and the three texts by
 * id, returning the binding only when all four exist. A missing view ends in a
 * NullPointerException that names it, so an adapter using this can fill the fields without null
 * checks. The LinearLayout root is cast, not looked up.
 */
package com.galrovel.appradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrovel.appradio.R;

/**
 * View binding for R.layout.item_noticias, requiring the image and the three texts of a news row.
 */
public final class ItemNoticiasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageItemNot;

  @NonNull
  public final TextView text2ItemNot;

  @NonNull
  public final TextView text3ItemNot;

  @NonNull
  public final TextView textTitItemNot;

  private ItemNoticiasBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageItemNot,
      @NonNull TextView text2ItemNot, @NonNull TextView text3ItemNot,
      @NonNull TextView textTitItemNot) {
    this.rootView = rootView;
    this.imageItemNot = imageItemNot;
    this.text2ItemNot = text2ItemNot;
    this.text3ItemNot = text3ItemNot;
    this.textTitItemNot = textTitItemNot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoticiasBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has nothing to build layout params from, so the root's own layout_
    // attributes are dropped until a parent assigns some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoticiasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied after bind's input is ready, by addView, so the inflater always
    // returns the row root itself rather than the parent.
    View root = inflater.inflate(R.layout.item_noticias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoticiasBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id naming that view.
    missingId: {
      // Lookups run image, then the two secondary texts, then the title; when several views are
      // missing, only the first in this order is reported.
      id = R.id.imageItemNot;
      ImageView imageItemNot = ViewBindings.findChildViewById(rootView, id);
      if (imageItemNot == null) {
        break missingId;
      }

      id = R.id.text2ItemNot;
      TextView text2ItemNot = ViewBindings.findChildViewById(rootView, id);
      if (text2ItemNot == null) {
        break missingId;
      }

      id = R.id.text3ItemNot;
      TextView text3ItemNot = ViewBindings.findChildViewById(rootView, id);
      if (text3ItemNot == null) {
        break missingId;
      }

      id = R.id.textTitItemNot;
      TextView textTitItemNot = ViewBindings.findChildViewById(rootView, id);
      if (textTitItemNot == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all four lookups
      // have succeeded.
      return new ItemNoticiasBinding((LinearLayout) rootView, imageItemNot, text2ItemNot,
          text3ItemNot, textTitItemNot);
    }
    // For a row lacking text3ItemNot, id holds that view's id here and the message ends with its
    // package:id/text3ItemNot name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
