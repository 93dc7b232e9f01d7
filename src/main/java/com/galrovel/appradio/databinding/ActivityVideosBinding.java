/*
 * Inflates or wraps the activity_videos layout and exposes its app bar, inner coordinator and
 * toolbar as typed final fields. Callers either call inflate, which builds the view tree and hands
 * it to bind, or call bind on a tree they already hold. bind resolves every field before
 * constructing, so an instance never holds a null view.
 */
package com.galrovel.appradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galrovel.appradio.R;

public final class ActivityVideosBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarVideo;

  @NonNull
  public final CoordinatorLayout containerVideos;

  @NonNull
  public final Toolbar toolbarVideo;

  private ActivityVideosBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarVideo, @NonNull CoordinatorLayout containerVideos,
      @NonNull Toolbar toolbarVideo) {
    this.rootView = rootView;
    this.appbarVideo = appbarVideo;
    this.containerVideos = containerVideos;
    this.toolbarVideo = toolbarVideo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets matching layout params; attaching is
    // left to the addView below, so passing attachToParent true with a null parent fails on that
    // call.
    View root = inflater.inflate(R.layout.activity_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideosBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break leaves id naming the first view
    // not found; a tree lacking only toolbarVideo passes two checks and exits with id equal to
    // R.id.toolbarVideo.
    missingId: {
      id = R.id.appbarVideo;
      AppBarLayout appbarVideo = ViewBindings.findChildViewById(rootView, id);
      if (appbarVideo == null) {
        break missingId;
      }

      id = R.id.containerVideos;
      CoordinatorLayout containerVideos = ViewBindings.findChildViewById(rootView, id);
      if (containerVideos == null) {
        break missingId;
      }

      id = R.id.toolbarVideo;
      Toolbar toolbarVideo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVideo == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityVideosBinding((CoordinatorLayout) rootView, appbarVideo,
          containerVideos, toolbarVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
