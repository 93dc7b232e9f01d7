/*
 * Binds one page of the slide pager: inflate builds item_slide and bind finds imageItemSlide by
 * id, while the FrameLayout root is cast rather than looked up. A missing image ends in a
 * NullPointerException naming its resource.
 */
package com.galrovel.appradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrovel.appradio.R;

/**
 * View binding for R.layout.item_slide, one page of the slide pager.
 */
public final class ItemSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageItemSlide;

  private ItemSlideBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageItemSlide) {
    this.rootView = rootView;
    this.imageItemSlide = imageItemSlide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params; addView does the attaching so bind always receives
    // the page root.
    View root = inflater.inflate(R.layout.item_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSlideBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the block is left only when imageItemSlide is absent.
    missingId: {
      id = R.id.imageItemSlide;
      ImageView imageItemSlide = ViewBindings.findChildViewById(rootView, id);
      if (imageItemSlide == null) {
        break missingId;
      }

      // A root of another type than FrameLayout throws ClassCastException here.
      return new ItemSlideBinding((FrameLayout) rootView, imageItemSlide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
