/*
 * Binds the wiki_activity_english_study layout, a ConstraintLayout root holding ten required
 * views: card containers, CardStudyView instances, a GKAudio view and two images. The inflate
 * overloads create the view tree and hand it to bind, which fetches each view by ID, casts it to
 * its declared class and builds the binding only when all ten exist. Any change of a view's class
 * in the layout must be matched here, or bind fails at run time.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nordeza.common.player.GKAudio;
import com.nordeza.gkwxhd.aicard.english.view.CardStudyView;
import com.nordeza.gkwxhd.aicard.english.widget.WikiSmallCardFrameLayout;
import com.nordeza.gkwxhd.wikiqa.R;
import com.pichs.common.widget.cardview.XCardFrameLayout;
import com.pichs.common.widget.view.XImageView;

public final class WikiActivityEnglishStudyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final XCardFrameLayout cardBack;

  public final XCardFrameLayout cardFront;

  public final WikiSmallCardFrameLayout cardLeft;

  public final WikiSmallCardFrameLayout cardRight;

  /**
   * cardStudy, placeholderLeft and placeholderRight share the CardStudyView type but come from
   * separate IDs, so each field refers to a different view.
   */
  public final CardStudyView cardStudy;

  public final GKAudio gkaudio;

  public final XImageView ivStudyBack;

  public final AppCompatImageView ivStudyBlackboard;

  public final CardStudyView placeholderLeft;

  public final CardStudyView placeholderRight;

  private WikiActivityEnglishStudyBinding(ConstraintLayout rootView, XCardFrameLayout cardBack,
      XCardFrameLayout cardFront, WikiSmallCardFrameLayout cardLeft,
      WikiSmallCardFrameLayout cardRight, CardStudyView cardStudy, GKAudio gkaudio,
      XImageView ivStudyBack, AppCompatImageView ivStudyBlackboard, CardStudyView placeholderLeft,
      CardStudyView placeholderRight) {
    this.rootView = rootView;
    this.cardBack = cardBack;
    this.cardFront = cardFront;
    this.cardLeft = cardLeft;
    this.cardRight = cardRight;
    this.cardStudy = cardStudy;
    this.gkaudio = gkaudio;
    this.ivStudyBack = ivStudyBack;
    this.ivStudyBlackboard = ivStudyBlackboard;
    this.placeholderLeft = placeholderLeft;
    this.placeholderRight = placeholderRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WikiActivityEnglishStudyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WikiActivityEnglishStudyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; a non-null parent only shapes the root's layout params, and
    // the explicit addView afterwards keeps bind working on the inflated root. Passing
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.wiki_activity_english_study, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WikiActivityEnglishStudyBinding bind(View rootView) {
    // On a missing view, id holds that view's resource ID when leaving the block.
    int id;
    missingId: {
      id = R.id.card_back;
      XCardFrameLayout cardBack = rootView.findViewById(id);
      if (cardBack == null) {
        break missingId;
      }

      id = R.id.card_front;
      XCardFrameLayout cardFront = rootView.findViewById(id);
      if (cardFront == null) {
        break missingId;
      }

      // The generic findViewById casts to WikiSmallCardFrameLayout, so a different view class
      // under card_left or card_right throws ClassCastException instead of breaking out.
      id = R.id.card_left;
      WikiSmallCardFrameLayout cardLeft = rootView.findViewById(id);
      if (cardLeft == null) {
        break missingId;
      }

      id = R.id.card_right;
      WikiSmallCardFrameLayout cardRight = rootView.findViewById(id);
      if (cardRight == null) {
        break missingId;
      }

      id = R.id.card_study;
      CardStudyView cardStudy = rootView.findViewById(id);
      if (cardStudy == null) {
        break missingId;
      }

      // For example, if the layout lacked gkaudio, the five earlier lookups succeed, the check
      // here breaks out with id set to gkaudio's ID, and the remaining lookups never run.
      id = R.id.gkaudio;
      GKAudio gkaudio = rootView.findViewById(id);
      if (gkaudio == null) {
        break missingId;
      }

      id = R.id.iv_study_back;
      XImageView ivStudyBack = rootView.findViewById(id);
      if (ivStudyBack == null) {
        break missingId;
      }

      id = R.id.iv_study_blackboard;
      AppCompatImageView ivStudyBlackboard = rootView.findViewById(id);
      if (ivStudyBlackboard == null) {
        break missingId;
      }

      id = R.id.placeholder_left;
      CardStudyView placeholderLeft = rootView.findViewById(id);
      if (placeholderLeft == null) {
        break missingId;
      }

      id = R.id.placeholder_right;
      CardStudyView placeholderRight = rootView.findViewById(id);
      if (placeholderRight == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child lookup passes, so a wrong root
      // class surfaces as ClassCastException, not as a missing-view error.
      return new WikiActivityEnglishStudyBinding((ConstraintLayout) rootView, cardBack, cardFront,
          cardLeft, cardRight, cardStudy, gkaudio, ivStudyBack, ivStudyBlackboard, placeholderLeft,
          placeholderRight);
    }
    // getResources comes from the root view's context; the resolved name replaces the integer ID
    // in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
