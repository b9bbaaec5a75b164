/*
 * Holds typed references to the four named views of the fragment_shudu_rank_week layout: a no-data
 * image and text pair, the RecyclerView recyclerTop10 and a SmartRefreshLayout. inflate builds the
 * tree and passes it to bind. bind checks the ids in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.nordeza.gkwxhd.shudu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.shudu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentShuduRankWeekBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivRankNoData;

  /**
   * Bound from the id recycler_top10. This binding has no field named recyclerView.
   */
  @NonNull
  public final RecyclerView recyclerTop10;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvRankNoData;

  private FragmentShuduRankWeekBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivRankNoData, @NonNull RecyclerView recyclerTop10,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvRankNoData) {
    this.rootView = rootView;
    this.ivRankNoData = ivRankNoData;
    this.recyclerTop10 = recyclerTop10;
    this.refreshLayout = refreshLayout;
    this.tvRankNoData = tvRankNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShuduRankWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShuduRankWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done next, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shudu_rank_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShuduRankWeekBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if refresh_layout is absent, id is left at
    // R.id.refresh_layout when the break reaches the throw.
    int id;
    missingId: {
      id = R.id.iv_rank_no_data;
      AppCompatImageView ivRankNoData = rootView.findViewById(id);
      if (ivRankNoData == null) {
        break missingId;
      }

      // The week layout must also contain iv_rank_no_data first. A view with one of these ids but
      // another class fails with ClassCastException, not with the missing-view error.
      id = R.id.recycler_top10;
      RecyclerView recyclerTop10 = rootView.findViewById(id);
      if (recyclerTop10 == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_rank_no_data;
      TextView tvRankNoData = rootView.findViewById(id);
      if (tvRankNoData == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new FragmentShuduRankWeekBinding((ConstraintLayout) rootView, ivRankNoData,
          recyclerTop10, refreshLayout, tvRankNoData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
