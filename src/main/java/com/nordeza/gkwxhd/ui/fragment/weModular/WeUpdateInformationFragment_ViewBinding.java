/*
 * Connects the views of WeUpdateInformationFragment's layout to the fragment's fields and sends
 * clicks on thirteen of them to its onViewClicked(View). The constructor looks up each id in
 * source, casts it to the declared widget class and writes it into the fragment's field. Each
 * clickable view also gets a DebouncingOnClickListener and is kept in a private field here. unbind
 * reverses this once: it clears the fragment's fields, detaches every listener and drops the kept
 * views, and a second call throws.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.nordeza.gkwxhd.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class WeUpdateInformationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and unbind clears it; unbind's null check on
   * it turns a repeated unbind into an IllegalStateException.
   */
  private WeUpdateInformationFragment target;

  /**
   * Views that carry a click listener are held here, one per clickable id, so unbind can detach
   * the listeners. For ll_back, rl_nick and rl_icon these are the only references, because the
   * fragment has no field for them.
   */
  private View llBackView;

  private View rlGradeView;

  private View rlTeacherView;

  private View rlTeachgenderView;

  private View rlUpdateMobileView;

  private View rlAccountView;

  private View rlRegionView;

  private View rlSexView;

  private View rlNameView;

  private View rlIdentityView;

  private View rlAddressView;

  private View rlNickView;

  private View rlIconView;

  /**
   * Runs on the UI thread. findRequiredView and findRequiredViewAsType throw if the id is not in
   * source, and castView throws if the view is not the named class. The quoted strings only name
   * the field or method in that error message.
   */
  @UiThread
  public WeUpdateInformationFragment_ViewBinding(final WeUpdateInformationFragment target, View source) {
    this.target = target;

    View view;
    // Plain lookups: these two layouts are stored on the fragment but get no listener.
    target.llTeacher = Utils.findRequiredViewAsType(source, R.id.ll_teacher, "field 'llTeacher'", LinearLayout.class);
    target.llMy = Utils.findRequiredViewAsType(source, R.id.ll_my, "field 'llMy'", LinearLayout.class);
    // A clickable row is fetched as a plain View first and then cast for the fragment's field,
    // because the same View object is also kept in rlNameView and given the listener.
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    rlNameView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled. Every row forwards to the same onViewClicked, so the fragment has to tell rows
    // apart by the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onViewClicked'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_grade, "field 'rlGrade' and method 'onViewClicked'");
    target.rlGrade = Utils.castView(view, R.id.rl_grade, "field 'rlGrade'", RelativeLayout.class);
    rlGradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teacher, "field 'rlTeacher' and method 'onViewClicked'");
    target.rlTeacher = Utils.castView(view, R.id.rl_teacher, "field 'rlTeacher'", RelativeLayout.class);
    rlTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_teachgender, "field 'rlTeachgender' and method 'onViewClicked'");
    target.rlTeachgender = Utils.castView(view, R.id.rl_teachgender, "field 'rlTeachgender'", RelativeLayout.class);
    rlTeachgenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_account, "field 'rlAccount' and method 'onViewClicked'");
    target.rlAccount = Utils.castView(view, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
    rlAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names on the fragment mix styles (rl_region, rl_identity, rl_address). Renaming one on
    // the fragment means changing the matching assignment here and the nulling line in unbind.
    view = Utils.findRequiredView(source, R.id.rl_region, "field 'rl_region' and method 'onViewClicked'");
    target.rl_region = Utils.castView(view, R.id.rl_region, "field 'rl_region'", RelativeLayout.class);
    rlRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These TextViews are bound to fragment fields without any listener.
    target.tvTeacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tvTeacher'", TextView.class);
    target.tvTeachgender = Utils.findRequiredViewAsType(source, R.id.tv_teachgender, "field 'tvTeachgender'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_identity, "field 'rl_identity' and method 'onViewClicked'");
    target.rl_identity = Utils.castView(view, R.id.rl_identity, "field 'rl_identity'", RelativeLayout.class);
    rlIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rl_address' and method 'onViewClicked'");
    target.rl_address = Utils.castView(view, R.id.rl_address, "field 'rl_address'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // R.id.loading is bound as a LoadingLayout and iv_icon as a CircleImageView; the lookup fails
    // if the layout declares a different class for either.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.iv_arrow_grade = Utils.findRequiredViewAsType(source, R.id.iv_arrow_grade, "field 'iv_arrow_grade'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_update_mobile, "field 'rlUpdateMobile' and method 'onViewClicked'");
    target.rlUpdateMobile = Utils.castView(view, R.id.rl_update_mobile, "field 'rlUpdateMobile'", RelativeLayout.class);
    rlUpdateMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCertification = Utils.findRequiredViewAsType(source, R.id.ll_certification, "field 'llCertification'", LinearLayout.class);
    target.tvDz = Utils.findRequiredViewAsType(source, R.id.tv_dz, "field 'tvDz'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tv_uid = Utils.findRequiredViewAsType(source, R.id.tv_uid, "field 'tv_uid'", TextView.class);
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tv_version_name'", TextView.class);
    // The last three clickables have no field on the fragment. They are looked up only to attach a
    // listener, and the private field beside each one is its sole reference here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onViewClicked'");
    rlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_icon, "method 'onViewClicked'");
    rlIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called only once. Overrides must call through (CallSuper). Copying target into a local
   * and clearing this.target before any other work means a second call fails at the null check
   * instead of running again.
   */
  @Override
  @CallSuper
  public void unbind() {
    WeUpdateInformationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its views without holding them. Fragment
    // code that reads these fields after unbind sees null.
    target.llTeacher = null;
    target.llMy = null;
    target.rlName = null;
    target.rlSex = null;
    target.rlGrade = null;
    target.rlTeacher = null;
    target.rlTeachgender = null;
    target.rlAccount = null;
    target.rl_region = null;
    target.tvTeacher = null;
    target.tvTeachgender = null;
    target.tvRight = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvGrade = null;
    target.tvRegion = null;
    target.tvAccount = null;
    target.tvTitle = null;
    target.rl_identity = null;
    target.tvIdentity = null;
    target.rl_address = null;
    target.tvAddress = null;
    target.loadingLayout = null;
    target.ivIcon = null;
    target.iv_arrow_grade = null;
    target.tvNick = null;
    target.tvMobile = null;
    target.rlUpdateMobile = null;
    target.llCertification = null;
    target.tvDz = null;
    target.tvSubject = null;
    target.tv_uid = null;
    target.tv_version_name = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures target and the view would otherwise keep the fragment reachable. The order among
    // the thirteen views does not matter.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlGradeView.setOnClickListener(null);
    rlGradeView = null;
    rlTeacherView.setOnClickListener(null);
    rlTeacherView = null;
    rlTeachgenderView.setOnClickListener(null);
    rlTeachgenderView = null;
    rlUpdateMobileView.setOnClickListener(null);
    rlUpdateMobileView = null;
    rlAccountView.setOnClickListener(null);
    rlAccountView = null;
    rlRegionView.setOnClickListener(null);
    rlRegionView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlIdentityView.setOnClickListener(null);
    rlIdentityView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlNickView.setOnClickListener(null);
    rlNickView = null;
    rlIconView.setOnClickListener(null);
    rlIconView = null;
  }
}
