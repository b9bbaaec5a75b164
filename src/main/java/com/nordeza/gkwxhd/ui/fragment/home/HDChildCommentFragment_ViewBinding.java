/*
 * Binds the views of an inflated comment-detail layout into an HDChildCommentFragment's fields,
 * and sends taps on six of them to the fragment's single onViewClicked handler. The constructor
 * looks up each view by id under the given root, casts it to the field's type and stores it on the
 * target. For the clickable views it also keeps a reference of its own, so that unbind can detach
 * their listeners later. unbind may run only once; afterwards the fragment's view fields are null
 * and the six views no longer point back to it.
 */
package com.nordeza.gkwxhd.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nordeza.gkwxhd.R;
import com.cytaren.customview.LoadingLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class HDChildCommentFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private HDChildCommentFragment target;

  /**
   * These six fields are needed because unbind nulls the fragment's fields first and could no
   * longer reach these views to remove their listeners.
   */
  private View llBackClickView;
  private View tvDeletedClickView;
  private View llGoodsClickView;
  private View rlTopClickView;
  private View etCommentClickView;
  private View tvCommitClickView;

  public HDChildCommentFragment_ViewBinding(final HDChildCommentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if the
    // id is absent or the view is of the wrong class. A layout that lacks one of these ids
    // therefore fails here instead of leaving a null field.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    View view;
    // Lookup and cast are split for clickable views so that the same View can be stored on the
    // fragment and kept here.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", RelativeLayout.class);
    llBackClickView = view;
    // The debouncing listener ignores taps that arrive too quickly after one it has just handled.
    // The tapped view is forwarded so that onViewClicked can tell the six sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", RelativeLayout.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.fmIcon = Utils.findRequiredViewAsType(source, R.id.fm_icon, "field 'fmIcon'", CircleImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvJubao = Utils.findRequiredViewAsType(source, R.id.tv_jubao, "field 'tvJubao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_deleted, "field 'tvDeleted' and method 'onViewClicked'");
    target.tvDeleted = Utils.castView(view, R.id.tv_deleted, "field 'tvDeleted'", TextView.class);
    tvDeletedClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    // The field name iv_good differs from the layout id iv_comments_good, so renaming either means
    // changing this line.
    target.iv_good = Utils.findRequiredViewAsType(source, R.id.iv_comments_good, "field 'iv_good'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods, "field 'llGoods' and method 'onViewClicked'");
    target.llGoods = Utils.castView(view, R.id.ll_goods, "field 'llGoods'", LinearLayout.class);
    llGoodsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBase = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rlBase'", RelativeLayout.class);
    target.recyChirdren = Utils.findRequiredViewAsType(source, R.id.recy_chirdren, "field 'recyChirdren'", RecyclerView.class);
    target.plDetail = Utils.findRequiredViewAsType(source, R.id.pl_detail, "field 'plDetail'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    rlTopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewGone = Utils.findRequiredView(source, R.id.view_gone, "field 'viewGone'");
    view = Utils.findRequiredView(source, R.id.et_comment, "field 'etComment' and method 'onViewClicked'");
    // etComment is cast to TextView, so the fragment's field must be a TextView or a supertype of
    // it.
    target.etComment = Utils.castView(view, R.id.et_comment, "field 'etComment'", TextView.class);
    etCommentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    tvCommitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlBootom = Utils.findRequiredViewAsType(source, R.id.rl_bootom, "field 'rlBootom'", RelativeLayout.class);
    target.viewScroll = Utils.findRequiredViewAsType(source, R.id.view_scroll, "field 'viewScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    HDChildCommentFragment target = this.target;
    // this.target is cleared before the fields, so any repeated call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the view hierarchy be collected while the fragment object lives on.
    target.loadingLayout = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.topbar = null;
    target.view = null;
    target.fmIcon = null;
    target.tvTeacherName = null;
    target.tvJubao = null;
    target.tvDeleted = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvGoods = null;
    target.iv_good = null;
    target.llGoods = null;
    target.rlBase = null;
    target.recyChirdren = null;
    target.plDetail = null;
    target.rlTop = null;
    target.viewGone = null;
    target.etComment = null;
    target.tvCommit = null;
    target.rlBootom = null;
    target.viewScroll = null;

    // Each anonymous listener captures target, so a view that outlives unbinding would otherwise
    // keep the fragment reachable.
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    tvDeletedClickView.setOnClickListener(null);
    tvDeletedClickView = null;
    llGoodsClickView.setOnClickListener(null);
    llGoodsClickView = null;
    rlTopClickView.setOnClickListener(null);
    rlTopClickView = null;
    etCommentClickView.setOnClickListener(null);
    etCommentClickView = null;
    tvCommitClickView.setOnClickListener(null);
    tvCommitClickView = null;
  }
}
