/*
 * Binds the seventeen view fields of HappyActivity to views in its layout and clears them again.
 * The one-argument constructor looks views up from the activity's decor view, and the two-argument
 * one from any given root. Each lookup finds an id and casts it to the field's type, so every one
 * of these ids must exist in the inflated layout when binding happens.
 */
package com.nordeza.gkwxhd.hongbilu.happyGarden;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class HappyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; null after unbind, which marks the binding as cleared.
   */
  private HappyActivity target;

  public HappyActivity_ViewBinding(HappyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HappyActivity_ViewBinding(HappyActivity target, View source) {
    this.target = target;

    // Views are assigned in field order. A missing id or a view of the wrong type fails here with
    // a message naming the field, before HappyActivity's initData runs.
    target.clHblBg = Utils.findRequiredViewAsType(source, R.id.cl_hbl_bg, "field 'clHblBg'", ConstraintLayout.class);
    target.rbSimple = Utils.findRequiredViewAsType(source, R.id.rb_simple, "field 'rbSimple'", RadioButton.class);
    target.rbSecondary = Utils.findRequiredViewAsType(source, R.id.rb_secondary, "field 'rbSecondary'", RadioButton.class);
    target.rbDifficulty = Utils.findRequiredViewAsType(source, R.id.rb_difficulty, "field 'rbDifficulty'", RadioButton.class);
    target.ivHblBack = Utils.findRequiredViewAsType(source, R.id.iv_hbl_back, "field 'ivHblBack'", ImageView.class);
    target.ivHblTitle = Utils.findRequiredViewAsType(source, R.id.iv_hbl_title, "field 'ivHblTitle'", ImageView.class);
    target.ivHblResults = Utils.findRequiredViewAsType(source, R.id.iv_hbl_results, "field 'ivHblResults'", ImageView.class);
    target.ivChapter1 = Utils.findRequiredViewAsType(source, R.id.iv_chapter_1, "field 'ivChapter1'", ImageView.class);
    target.ivChapter2 = Utils.findRequiredViewAsType(source, R.id.iv_chapter_2, "field 'ivChapter2'", ImageView.class);
    target.ivChapter3 = Utils.findRequiredViewAsType(source, R.id.iv_chapter_3, "field 'ivChapter3'", ImageView.class);
    target.ivChapter4 = Utils.findRequiredViewAsType(source, R.id.iv_chapter_4, "field 'ivChapter4'", ImageView.class);
    target.ivChapter5 = Utils.findRequiredViewAsType(source, R.id.iv_chapter_5, "field 'ivChapter5'", ImageView.class);
    target.progress1 = Utils.findRequiredViewAsType(source, R.id.progress_1, "field 'progress1'", ProgressBar.class);
    target.progress2 = Utils.findRequiredViewAsType(source, R.id.progress_2, "field 'progress2'", ProgressBar.class);
    target.progress3 = Utils.findRequiredViewAsType(source, R.id.progress_3, "field 'progress3'", ProgressBar.class);
    target.progress4 = Utils.findRequiredViewAsType(source, R.id.progress_4, "field 'progress4'", ProgressBar.class);
    target.progress5 = Utils.findRequiredViewAsType(source, R.id.progress_5, "field 'progress5'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HappyActivity target = this.target;
    // A second unbind throws instead of clearing again. target is detached before the fields are
    // cleared, so every later call also throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets HappyActivity's setLevelRate tell, through progress1, that the views
    // are gone.
    target.clHblBg = null;
    target.rbSimple = null;
    target.rbSecondary = null;
    target.rbDifficulty = null;
    target.ivHblBack = null;
    target.ivHblTitle = null;
    target.ivHblResults = null;
    target.ivChapter1 = null;
    target.ivChapter2 = null;
    target.ivChapter3 = null;
    target.ivChapter4 = null;
    target.ivChapter5 = null;
    target.progress1 = null;
    target.progress2 = null;
    target.progress3 = null;
    target.progress4 = null;
    target.progress5 = null;
  }
}
