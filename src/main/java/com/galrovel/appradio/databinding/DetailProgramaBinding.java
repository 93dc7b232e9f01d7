/*
 * Binds the detail_programa layout, a RelativeLayout with one image and four text views, into
 * final fields. inflate creates the tree and feeds it to bind, and bind may also be called
 * directly on an existing tree. Five lookups run in a set order; the object is built only after
 * all five succeed, so its fields are never null.
 */
package com.galrovel.appradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrovel.appradio.R;

public final class DetailProgramaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageProg;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textHora;

  @NonNull
  public final TextView textLocutor;

  @NonNull
  public final TextView textTitle;

  private DetailProgramaBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageProg,
      @NonNull TextView textDescription, @NonNull TextView textHora, @NonNull TextView textLocutor,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageProg = imageProg;
    this.textDescription = textDescription;
    this.textHora = textHora;
    this.textLocutor = textLocutor;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailProgramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailProgramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take the parent's layout params
    // while this method still decides, through addView, whether it is attached.
    View root = inflater.inflate(R.layout.detail_programa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailProgramaBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for error reporting: if both textHora and textTitle are missing, the break
    // happens at textHora, the third lookup, and only that ID appears in the exception.
    missingId: {
      id = R.id.imageProg;
      ImageView imageProg = ViewBindings.findChildViewById(rootView, id);
      if (imageProg == null) {
        break missingId;
      }

      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.textHora;
      TextView textHora = ViewBindings.findChildViewById(rootView, id);
      if (textHora == null) {
        break missingId;
      }

      id = R.id.textLocutor;
      TextView textLocutor = ViewBindings.findChildViewById(rootView, id);
      if (textLocutor == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout makes this cast throw ClassCastException even
      // though all five children were found.
      return new DetailProgramaBinding((RelativeLayout) rootView, imageProg, textDescription,
          textHora, textLocutor, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
