/*
 * Gives typed access to the seven views of the wiki_view_card_first_modi_test layout under a
 * ConstraintLayout root. These are two RecyclerViews, one plain TextView, two XRoundTextViews and
 * two AppCompatTextViews. The inflate overloads inflate that layout and hand the root to bind,
 * which resolves the views by ID in a fixed order. bind builds the holder only when all seven are
 * present, so a returned instance never holds a null field. The first missing ID aborts bind with
 * a NullPointerException carrying that ID's resource name.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.roundview.XRoundTextView;

public final class WikiViewCardFirstModiTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerQuestionNumber;

  @NonNull
  public final RecyclerView recyclerQuestionType;

  @NonNull
  public final TextView tvBookTitle;

  @NonNull
  public final XRoundTextView tvCardTips;

  @NonNull
  public final XRoundTextView tvCommit;

  @NonNull
  public final AppCompatTextView tvQuestionNumberTips;

  @NonNull
  public final AppCompatTextView tvQuestionTypeTips;

  /**
   * Private; instances come only from bind after every lookup has succeeded.
   */
  private WikiViewCardFirstModiTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerQuestionNumber, @NonNull RecyclerView recyclerQuestionType,
      @NonNull TextView tvBookTitle, @NonNull XRoundTextView tvCardTips,
      @NonNull XRoundTextView tvCommit, @NonNull AppCompatTextView tvQuestionNumberTips,
      @NonNull AppCompatTextView tvQuestionTypeTips) {
    this.rootView = rootView;
    this.recyclerQuestionNumber = recyclerQuestionNumber;
    this.recyclerQuestionType = recyclerQuestionType;
    this.tvBookTitle = tvBookTitle;
    this.tvCardTips = tvCardTips;
    this.tvCommit = tvCommit;
    this.tvQuestionNumberTips = tvQuestionNumberTips;
    this.tvQuestionTypeTips = tvQuestionTypeTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiViewCardFirstModiTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiViewCardFirstModiTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root itself is returned. The parent, when
    // given, only supplies layout params until the explicit addView below.
    View root = inflater.inflate(R.layout.wiki_view_card_first_modi_test, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiViewCardFirstModiTestBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path below can report which lookup came back
    // null.
    int id;
    // Lookups run top to bottom, and the first null breaks out. Example: if
    // recycler_question_number is found but recycler_question_type is not, id stays
    // R.id.recycler_question_type and the remaining five IDs are skipped.
    missingId: {
      id = R.id.recycler_question_number;
      RecyclerView recyclerQuestionNumber = rootView.findViewById(id);
      if (recyclerQuestionNumber == null) {
        break missingId;
      }

      id = R.id.recycler_question_type;
      RecyclerView recyclerQuestionType = rootView.findViewById(id);
      if (recyclerQuestionType == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      // Declared as a plain TextView, so any TextView subclass in the layout with this ID
      // satisfies the lookup.
      TextView tvBookTitle = rootView.findViewById(id);
      if (tvBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_card_tips;
      XRoundTextView tvCardTips = rootView.findViewById(id);
      if (tvCardTips == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      XRoundTextView tvCommit = rootView.findViewById(id);
      if (tvCommit == null) {
        break missingId;
      }

      id = R.id.tv_question_number_tips;
      AppCompatTextView tvQuestionNumberTips = rootView.findViewById(id);
      if (tvQuestionNumberTips == null) {
        break missingId;
      }

      id = R.id.tv_question_type_tips;
      AppCompatTextView tvQuestionTypeTips = rootView.findViewById(id);
      if (tvQuestionTypeTips == null) {
        break missingId;
      }

      // Casting here requires the layout root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown despite all views being found.
      return new WikiViewCardFirstModiTestBinding((ConstraintLayout) rootView,
          recyclerQuestionNumber, recyclerQuestionType, tvBookTitle, tvCardTips, tvCommit,
          tvQuestionNumberTips, tvQuestionTypeTips);
    }
    // Converts the failed numeric ID into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
