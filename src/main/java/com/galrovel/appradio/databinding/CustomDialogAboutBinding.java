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

public final class CustomDialogAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appcopyright;

  @NonNull
  public final LinearLayout colorabout;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView loginabout;

  @NonNull
  public final TextView txtAppVersion;

  private CustomDialogAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView appcopyright,
      @NonNull LinearLayout colorabout, @NonNull TextView description,
      @NonNull ImageView loginabout, @NonNull TextView txtAppVersion) {
    this.rootView = rootView;
    this.appcopyright = appcopyright;
    this.colorabout = colorabout;
    this.description = description;
    this.loginabout = loginabout;
    this.txtAppVersion = txtAppVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_dialog_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogAboutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appcopyright;
      TextView appcopyright = ViewBindings.findChildViewById(rootView, id);
      if (appcopyright == null) {
        break missingId;
      }

      // colorabout is the root, cast rather than looked up; because this cast runs after the
      // appcopyright check, a tree that both lacks appcopyright and has a non-LinearLayout root
      // fails with the missing-ID exception, not ClassCastException.
      LinearLayout colorabout = (LinearLayout) rootView;

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.loginabout;
      ImageView loginabout = ViewBindings.findChildViewById(rootView, id);
      if (loginabout == null) {
        break missingId;
      }

      // The layout ID txt_app_version is the one lookup whose field name differs from its ID, so a
      // search for txtAppVersion in the layout will not find it.
      id = R.id.txt_app_version;
      TextView txtAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtAppVersion == null) {
        break missingId;
      }

      return new CustomDialogAboutBinding((LinearLayout) rootView, appcopyright, colorabout,
          description, loginabout, txtAppVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
