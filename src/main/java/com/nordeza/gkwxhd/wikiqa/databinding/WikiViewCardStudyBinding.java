/*
 * Collects eight card views from the wiki_view_card_study layout under a FrameLayout root and
 * exposes each through a final field. They are the choose, end modi, end normal, first modi, hear,
 * look, read and write cards. Inflating through either inflate overload ends in bind, which looks
 * up the eight cards by ID in a fixed order. The holder is built only when all of them are found,
 * so every instance holds all eight cards at once. The first missing ID aborts with a
 * NullPointerException that names it.
 */
package com.nordeza.gkwxhd.wikiqa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nordeza.gkwxhd.aicard.english.view.CardChooseView;
import com.nordeza.gkwxhd.aicard.english.view.CardEndModiTestView;
import com.nordeza.gkwxhd.aicard.english.view.CardEndNormalTestView;
import com.nordeza.gkwxhd.aicard.english.view.CardEnglishHearView;
import com.nordeza.gkwxhd.aicard.english.view.CardFirstModiTestView;
import com.nordeza.gkwxhd.aicard.english.view.CardLookView;
import com.nordeza.gkwxhd.aicard.english.view.CardReadTestView;
import com.nordeza.gkwxhd.aicard.english.view.CardWriteTestView;
import com.nordeza.gkwxhd.wikiqa.R;

public final class WikiViewCardStudyBinding implements ViewBinding {
  /**
   * Private root typed as FrameLayout, matching the cast in bind and the return type of getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardChooseView cardChoose;

  @NonNull
  public final CardEndModiTestView cardEndModi;

  @NonNull
  public final CardEndNormalTestView cardEndNormal;

  @NonNull
  public final CardFirstModiTestView cardFirstModi;

  @NonNull
  public final CardEnglishHearView cardHear;

  @NonNull
  public final CardLookView cardLook;

  @NonNull
  public final CardReadTestView cardRead;

  @NonNull
  public final CardWriteTestView cardWrite;

  /**
   * Private; bind is the sole caller, after confirming all eight card views exist.
   */
  private WikiViewCardStudyBinding(@NonNull FrameLayout rootView, @NonNull CardChooseView cardChoose,
      @NonNull CardEndModiTestView cardEndModi, @NonNull CardEndNormalTestView cardEndNormal,
      @NonNull CardFirstModiTestView cardFirstModi, @NonNull CardEnglishHearView cardHear,
      @NonNull CardLookView cardLook, @NonNull CardReadTestView cardRead,
      @NonNull CardWriteTestView cardWrite) {
    this.rootView = rootView;
    this.cardChoose = cardChoose;
    this.cardEndModi = cardEndModi;
    this.cardEndNormal = cardEndNormal;
    this.cardFirstModi = cardFirstModi;
    this.cardHear = cardHear;
    this.cardLook = cardLook;
    this.cardRead = cardRead;
    this.cardWrite = cardWrite;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WikiViewCardStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, leaving the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WikiViewCardStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the FrameLayout root itself is returned. The optional
    // parent only supplies its layout params.
    View root = inflater.inflate(R.layout.wiki_view_card_study, parent, false);
    // Attaching calls addView on parent directly, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WikiViewCardStudyBinding bind(@NonNull View rootView) {
    // Held outside the labeled block so that, after a break, it identifies the card whose lookup
    // failed.
    int id;
    // Lookups run from card_choose to card_write, and the first null breaks out. Example: if the
    // first four cards are found and card_hear is not, id holds R.id.card_hear and card_look,
    // card_read and card_write are never searched.
    missingId: {
      id = R.id.card_choose;
      // The found view is cast to the card class of the local variable, so a view with this ID of
      // an unrelated type throws ClassCastException here rather than breaking.
      CardChooseView cardChoose = rootView.findViewById(id);
      if (cardChoose == null) {
        break missingId;
      }

      id = R.id.card_end_modi;
      CardEndModiTestView cardEndModi = rootView.findViewById(id);
      if (cardEndModi == null) {
        break missingId;
      }

      id = R.id.card_end_normal;
      CardEndNormalTestView cardEndNormal = rootView.findViewById(id);
      if (cardEndNormal == null) {
        break missingId;
      }

      id = R.id.card_first_modi;
      CardFirstModiTestView cardFirstModi = rootView.findViewById(id);
      if (cardFirstModi == null) {
        break missingId;
      }

      id = R.id.card_hear;
      CardEnglishHearView cardHear = rootView.findViewById(id);
      if (cardHear == null) {
        break missingId;
      }

      id = R.id.card_look;
      CardLookView cardLook = rootView.findViewById(id);
      if (cardLook == null) {
        break missingId;
      }

      id = R.id.card_read;
      CardReadTestView cardRead = rootView.findViewById(id);
      if (cardRead == null) {
        break missingId;
      }

      id = R.id.card_write;
      CardWriteTestView cardWrite = rootView.findViewById(id);
      if (cardWrite == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException even after all eight cards were found.
      return new WikiViewCardStudyBinding((FrameLayout) rootView, cardChoose, cardEndModi,
          cardEndNormal, cardFirstModi, cardHear, cardLook, cardRead, cardWrite);
    }
    // Only reached after a break; getResourceName turns the numeric ID into its full resource name
    // for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
