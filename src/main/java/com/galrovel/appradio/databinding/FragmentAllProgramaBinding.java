/*
 * Binds fragment_all_programa, a CoordinatorLayout holding a TabLayout and a ViewPager2, to typed
 * final fields. inflate builds the tree and passes it to bind. bind finds both children in order
 * and returns an instance only when both exist; otherwise it throws a NullPointerException naming
 * the first one missing.
 */
package com.galrovel.appradio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galrovel.appradio.R;

public final class FragmentAllProgramaBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabPrograma;

  @NonNull
  public final ViewPager2 viewpagerPrograma;

  private FragmentAllProgramaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout tabPrograma, @NonNull ViewPager2 viewpagerPrograma) {
    this.rootView = rootView;
    this.tabPrograma = tabPrograma;
    this.viewpagerPrograma = viewpagerPrograma;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllProgramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllProgramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root the parent's layout params; the addView
    // below attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_programa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllProgramaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With both views absent the break happens at tabPrograma, so only that ID is reported; the
      // ViewPager2 is checked only once the tabs are found.
      id = R.id.tabPrograma;
      TabLayout tabPrograma = ViewBindings.findChildViewById(rootView, id);
      if (tabPrograma == null) {
        break missingId;
      }

      id = R.id.viewpagerPrograma;
      ViewPager2 viewpagerPrograma = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerPrograma == null) {
        break missingId;
      }

      // The root itself must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new FragmentAllProgramaBinding((CoordinatorLayout) rootView, tabPrograma,
          viewpagerPrograma);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
