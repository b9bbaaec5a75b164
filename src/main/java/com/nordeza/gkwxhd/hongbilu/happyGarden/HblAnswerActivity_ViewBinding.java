/*
 * Binds ten view fields of HblAnswerActivity, including its RecyclerView list, to views found by
 * id under a root view, and clears them on unbind. It follows the same rules as the HappyActivity
 * binding: required lookups by id and type, and an unbind that can run only once.
 */
package com.nordeza.gkwxhd.hongbilu.happyGarden;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;

public class HblAnswerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are set; null once unbind has run.
   */
  private HblAnswerActivity target;

  public HblAnswerActivity_ViewBinding(HblAnswerActivity target) {
    // Uses the decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HblAnswerActivity_ViewBinding(HblAnswerActivity target, View source) {
    this.target = target;

    // Each id must resolve to a view of the field's type under source; iv_hbl_back is looked up
    // here in this activity's own layout.
    target.ivHblBack = Utils.findRequiredViewAsType(source, R.id.iv_hbl_back, "field 'ivHblBack'", ImageView.class);
    target.ivPlayAudio = Utils.findRequiredViewAsType(source, R.id.iv_play_audio, "field 'ivPlayAudio'", ImageView.class);
    target.flHblAnswer = Utils.findRequiredViewAsType(source, R.id.fl_hbl_answer, "field 'flHblAnswer'", FrameLayout.class);
    target.llAnswerCompleted = Utils.findRequiredViewAsType(source, R.id.ll_answer_completed, "field 'llAnswerCompleted'", LinearLayout.class);
    target.llClassOver = Utils.findRequiredViewAsType(source, R.id.ll_class_over, "field 'llClassOver'", LinearLayout.class);
    target.tvHblNext = Utils.findRequiredViewAsType(source, R.id.tv_hbl_next, "field 'tvHblNext'", TextView.class);
    target.ivHblStar = Utils.findRequiredViewAsType(source, R.id.iv_hbl_star, "field 'ivHblStar'", ImageView.class);
    target.tvHblStar = Utils.findRequiredViewAsType(source, R.id.tv_hbl_star, "field 'tvHblStar'", TextView.class);
    target.tvHblTitle = Utils.findRequiredViewAsType(source, R.id.tv_hbl_title, "field 'tvHblTitle'", TextView.class);
    target.rvHblList = Utils.findRequiredViewAsType(source, R.id.rv_hbl_list, "field 'rvHblList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HblAnswerActivity target = this.target;
    // Clearing is one-shot: target is nulled first, so any second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any of its code that runs later must
    // check them before use.
    target.ivHblBack = null;
    target.ivPlayAudio = null;
    target.flHblAnswer = null;
    target.llAnswerCompleted = null;
    target.llClassOver = null;
    target.tvHblNext = null;
    target.ivHblStar = null;
    target.tvHblStar = null;
    target.tvHblTitle = null;
    target.rvHblList = null;
  }
}
