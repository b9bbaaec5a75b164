/*
 * Binds one history list item showing two parallel groups of date, result, times and tip views,
 * plus a title, two ConstraintLayout containers, a top info row and a bottom line. The inflate
 * methods build the layout and route it through bind. bind finds all thirteen children in a fixed
 * order and throws on the first missing id, naming it. A successfully returned binding therefore
 * holds non-null references for every field, for the adapter or caller to fill.
 */
package com.nordeza.gkwxhd.recite.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.recite.R;
import com.pichs.common.widget.cardview.XCardTextView;
import com.pichs.common.widget.view.XTextView;

public final class ItemChineseComponentHistoryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class in the layout satisfies this lookup.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final LinearLayout llTopInfo;

  @NonNull
  public final XTextView tvBeisongDate;

  @NonNull
  public final XTextView tvBeisongResult;

  @NonNull
  public final TextView tvBeisongTimes;

  @NonNull
  public final XCardTextView tvBeisongTips;

  @NonNull
  public final XTextView tvReadDate;

  @NonNull
  public final XTextView tvReadResult;

  @NonNull
  public final TextView tvReadTimes;

  @NonNull
  public final XCardTextView tvReadTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The field holds a ConstraintLayout, not a text view, so text calls are not available on it
   * without reaching its children.
   */
  @NonNull
  public final ConstraintLayout tvTitleScore;

  /**
   * Also a ConstraintLayout, and its lookup and cast follow the same rule as tvTitleScore.
   */
  @NonNull
  public final ConstraintLayout tvTitleUpdateTime;

  /**
   * Reached only from bind, with every argument already null-checked. The argument order matches
   * the field order and the lookup order.
   */
  private ItemChineseComponentHistoryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull View lineBottom, @NonNull LinearLayout llTopInfo, @NonNull XTextView tvBeisongDate,
      @NonNull XTextView tvBeisongResult, @NonNull TextView tvBeisongTimes,
      @NonNull XCardTextView tvBeisongTips, @NonNull XTextView tvReadDate,
      @NonNull XTextView tvReadResult, @NonNull TextView tvReadTimes,
      @NonNull XCardTextView tvReadTips, @NonNull TextView tvTitle,
      @NonNull ConstraintLayout tvTitleScore, @NonNull ConstraintLayout tvTitleUpdateTime) {
    this.rootView = rootView;
    this.lineBottom = lineBottom;
    this.llTopInfo = llTopInfo;
    this.tvBeisongDate = tvBeisongDate;
    this.tvBeisongResult = tvBeisongResult;
    this.tvBeisongTimes = tvBeisongTimes;
    this.tvBeisongTips = tvBeisongTips;
    this.tvReadDate = tvReadDate;
    this.tvReadResult = tvReadResult;
    this.tvReadTimes = tvReadTimes;
    this.tvReadTips = tvReadTips;
    this.tvTitle = tvTitle;
    this.tvTitleScore = tvTitleScore;
    this.tvTitleUpdateTime = tvTitleUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChineseComponentHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChineseComponentHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so the explicit addView controls attachment and bind receives this
    // layout's root.
    View root = inflater.inflate(R.layout.item_chinese_component_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressLint("MissingResourceType")
  @NonNull
  public static ItemChineseComponentHistoryListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The break leaves id set to the failed lookup. For example, if tv_read_tips is missing, the
    // first nine lookups pass, id becomes R.id.tv_read_tips, and tv_title and the two containers
    // are never searched.
    missingId: {
      id = R.id.line_bottom;
      // A view with this id whose class differs from a field's declared type would throw
      // ClassCastException at assignment, not reach the null check. That cannot happen for this
      // field, since it is plain View.
      View lineBottom = rootView.findViewById(id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.ll_top_info;
      LinearLayout llTopInfo = rootView.findViewById(id);
      if (llTopInfo == null) {
        break missingId;
      }

      id = R.id.tv_beisong_date;
      XTextView tvBeisongDate = rootView.findViewById(id);
      if (tvBeisongDate == null) {
        break missingId;
      }

      id = R.id.tv_beisong_result;
      XTextView tvBeisongResult = rootView.findViewById(id);
      if (tvBeisongResult == null) {
        break missingId;
      }

      id = R.id.tv_beisong_times;
      TextView tvBeisongTimes = rootView.findViewById(id);
      if (tvBeisongTimes == null) {
        break missingId;
      }

      id = R.id.tv_beisong_tips;
      XCardTextView tvBeisongTips = rootView.findViewById(id);
      if (tvBeisongTips == null) {
        break missingId;
      }

      id = R.id.tv_read_date;
      XTextView tvReadDate = rootView.findViewById(id);
      if (tvReadDate == null) {
        break missingId;
      }

      id = R.id.tv_read_result;
      XTextView tvReadResult = rootView.findViewById(id);
      if (tvReadResult == null) {
        break missingId;
      }

      id = R.id.tv_read_times;
      TextView tvReadTimes = rootView.findViewById(id);
      if (tvReadTimes == null) {
        break missingId;
      }

      id = R.id.tv_read_tips;
      XCardTextView tvReadTips = rootView.findViewById(id);
      if (tvReadTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_score;
      ConstraintLayout tvTitleScore = rootView.findViewById(id);
      if (tvTitleScore == null) {
        break missingId;
      }

      id = R.id.tv_title_update_time;
      ConstraintLayout tvTitleUpdateTime = rootView.findViewById(id);
      if (tvTitleUpdateTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException even after all
      // children were found.
      return new ItemChineseComponentHistoryListBinding((ConstraintLayout) rootView, lineBottom,
          llTopInfo, tvBeisongDate, tvBeisongResult, tvBeisongTimes, tvBeisongTips, tvReadDate,
          tvReadResult, tvReadTimes, tvReadTips, tvTitle, tvTitleScore, tvTitleUpdateTime);
    }
    // Converts the failing id to its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
