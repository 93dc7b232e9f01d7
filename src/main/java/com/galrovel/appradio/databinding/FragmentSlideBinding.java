/*
 * Binds fragment_slide's views: inflate creates the tree and hands it to bind, which finds the
 * IndicatorView and the ViewPager2 by id, in that order. The binding is returned only if both
 * exist. A missing view ends in a NullPointerException naming its resource, so holders of the
 * binding never see a null field.
 */
package com.galrovel.appradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galrovel.appradio.R;
import com.zhpan.indicator.IndicatorView;

/**
 * View binding for R.layout.fragment_slide, holding the slide pager and its indicator.
 */
public final class FragmentSlideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IndicatorView indicatorSlide;

  @NonNull
  public final ViewPager2 viewpagerSlide;

  private FragmentSlideBinding(@NonNull RelativeLayout rootView,
      @NonNull IndicatorView indicatorSlide, @NonNull ViewPager2 viewpagerSlide) {
    this.rootView = rootView;
    this.indicatorSlide = indicatorSlide;
    this.viewpagerSlide = viewpagerSlide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attaching is left to addView so the root view
    // can be handed to bind either way.
    View root = inflater.inflate(R.layout.fragment_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlideBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left by break with id naming the first view that was not found; only a
    // full pass returns a binding.
    missingId: {
      id = R.id.indicatorSlide;
      IndicatorView indicatorSlide = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSlide == null) {
        break missingId;
      }

      id = R.id.viewpagerSlide;
      ViewPager2 viewpagerSlide = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerSlide == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException here.
      return new FragmentSlideBinding((RelativeLayout) rootView, indicatorSlide, viewpagerSlide);
    }
    // The id's resource name makes the error point at the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
