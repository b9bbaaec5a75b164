/*
 * Holds typed references to the three named views of the fragment_shudu_rank layout: a card frame,
 * a MagicIndicator and a ViewPager2. Both inflate overloads end in bind. bind looks up each id in
 * a fixed order and throws a NullPointerException naming the first id it cannot find, so a
 * constructed instance has every field set.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.nordeza.gkwxhd.shudu.R;
import com.pichs.common.widget.cardview.XCardFrameLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentShuduRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XCardFrameLayout flTabs;

  @NonNull
  public final MagicIndicator tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentShuduRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull XCardFrameLayout flTabs, @NonNull MagicIndicator tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.flTabs = flTabs;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShuduRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShuduRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params. Attaching is
    // done separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shudu_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShuduRankBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still holds the id that failed. For
    // example, if tab_layout is absent, fl_tabs is found, id is left at R.id.tab_layout and the
    // message names that entry.
    int id;
    missingId: {
      id = R.id.fl_tabs;
      XCardFrameLayout flTabs = rootView.findViewById(id);
      if (flTabs == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      MagicIndicator tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new FragmentShuduRankBinding((ConstraintLayout) rootView, flTabs, tabLayout,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
