/*
 * Binds WEFragment to its layout with Butter Knife. The constructor resolves each id in source and
 * assigns the typed view to the matching fragment field, among them a LoadingLayout, a
 * SwipeRefreshLayout, a CircleImageView and a RecyclerView. It then hooks debounced click
 * listeners on 15 views, all of which call target.onViewClicked with the tapped view. The View
 * fields below hold those 15 clicked views so that unbind can detach them. unbind also nulls every
 * fragment field it assigned, and works once per binding.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.cytaren.customview.LoadingLayout;
import com.nordeza.gkwxhd.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class WEFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: non-null from the constructor until unbind.
   */
  private WEFragment target;

  /**
   * Each clicked view keeps an untyped holder even when the fragment also has a typed field for
   * it. This lets unbind detach listeners after it has already nulled the fragment's fields.
   */
  private View ivServiceView;

  private View rlCustomerServiceView;

  private View ivScanView;

  private View rlUserView;

  private View llLoginView;

  private View rlStudyBoardView;

  private View llCountView;

  private View llTimeView;

  private View llNumberView;

  private View rlOneToOneView;

  private View rlOrderView;

  private View rlShopCatView;

  private View rlSettingView;

  /**
   * iv_setting is the only clicked view here with no fragment field, so this holder is the sole
   * reference to it.
   */
  private View ivSettingView;

  private View textJumpPLBView;

  @UiThread
  public WEFragment_ViewBinding(final WEFragment target, View source) {
    this.target = target;

    View view;
    // Ids and field names need not match: loadingLayout comes from R.id.loading and refreshLayout
    // from R.id.refreshlayout. Each lookup throws IllegalStateException with the quoted field name
    // if the id is missing or the view's type differs, which fails the whole bind.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTypeId = Utils.findRequiredViewAsType(source, R.id.tv_type_id, "field 'tvTypeId'", TextView.class);
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.tvBeyond = Utils.findRequiredViewAsType(source, R.id.tv_beyond, "field 'tvBeyond'", TextView.class);
    target.llStudy = Utils.findRequiredViewAsType(source, R.id.ll_study, "field 'llStudy'", LinearLayout.class);
    // The view is found untyped and then cast for the field, so the same object serves both the
    // typed field and the llCountView holder.
    view = Utils.findRequiredView(source, R.id.ll_count, "field 'llCount' and method 'onViewClicked'");
    target.llCount = Utils.castView(view, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    llCountView = view;
    // Debounced: a tap that arrives before Butter Knife re-enables clicks on the main thread is
    // dropped, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 15 handlers call the same method with the tapped view, so onViewClicked has to
        // branch on that view, for example on its id, to know which one was hit.
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = Utils.castView(view, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    llTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_number, "field 'llNumber' and method 'onViewClicked'");
    target.llNumber = Utils.castView(view, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    llNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvStudyTime = Utils.findRequiredViewAsType(source, R.id.tv_study_time, "field 'tvStudyTime'", TextView.class);
    target.recyIcoms = Utils.findRequiredViewAsType(source, R.id.recy_icoms, "field 'recyIcoms'", RecyclerView.class);
    target.llStudyBoard = Utils.findRequiredViewAsType(source, R.id.ll_study_board, "field 'llStudyBoard'", LinearLayout.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'llLogin' and method 'onViewClicked'");
    target.llLogin = Utils.castView(view, R.id.ll_login, "field 'llLogin'", LinearLayout.class);
    llLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOpenVip = Utils.findRequiredViewAsType(source, R.id.ll_open_vip, "field 'llOpenVip'", LinearLayout.class);
    target.ivS1 = Utils.findRequiredViewAsType(source, R.id.iv_s1, "field 'ivS1'", ImageView.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_one_to_one, "field 'rlOneToOne' and method 'onViewClicked'");
    target.rlOneToOne = Utils.castView(view, R.id.rl_one_to_one, "field 'rlOneToOne'", RelativeLayout.class);
    rlOneToOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.itemNum = Utils.findRequiredViewAsType(source, R.id.item_num, "field 'itemNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shop_cat, "field 'rlShopCat' and method 'onViewClicked'");
    target.rlShopCat = Utils.castView(view, R.id.rl_shop_cat, "field 'rlShopCat'", RelativeLayout.class);
    rlShopCatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order, "field 'rlOrder' and method 'onViewClicked'");
    target.rlOrder = Utils.castView(view, R.id.rl_order, "field 'rlOrder'", RelativeLayout.class);
    rlOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_customer_service, "field 'rlCustomerService' and method 'onViewClicked'");
    target.rlCustomerService = Utils.castView(view, R.id.rl_customer_service, "field 'rlCustomerService'", RelativeLayout.class);
    rlCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_study_board, "field 'rlStudyBoard' and method 'onViewClicked'");
    target.rlStudyBoard = Utils.castView(view, R.id.rl_study_board, "field 'rlStudyBoard'", RelativeLayout.class);
    rlStudyBoardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onViewClicked'");
    target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    // rl_customer_service and iv_service are both wired to onViewClicked, as are rl_setting and
    // iv_setting; whether each pair acts alike is decided there.
    view = Utils.findRequiredView(source, R.id.iv_service, "field 'iv_service' and method 'onViewClicked'");
    target.iv_service = Utils.castView(view, R.id.iv_service, "field 'iv_service'", ImageView.class);
    ivServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onViewClicked'");
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_type_viptime = Utils.findRequiredViewAsType(source, R.id.tv_type_viptime, "field 'tv_type_viptime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rl_setting' and method 'onViewClicked'");
    target.rl_setting = Utils.castView(view, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
    rlSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // textJumpPLB is clickable, while textJumpSmall below is only bound.
    view = Utils.findRequiredView(source, R.id.textJumpPLB, "field 'textJumpPLB' and method 'onViewClicked'");
    target.textJumpPLB = Utils.castView(view, R.id.textJumpPLB, "field 'textJumpPLB'", TextView.class);
    textJumpPLBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textJumpSmall = Utils.findRequiredViewAsType(source, R.id.textJumpSmall, "field 'textJumpSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WEFragment target = this.target;
    // A second unbind throws here. this.target is cleared next, before any field, so a repeated
    // call cannot reach the already nulled holders.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to the view tree, so the views can be
    // collected while the fragment object survives.
    target.loadingLayout = null;
    target.refreshLayout = null;
    target.ivIcon = null;
    target.tvUserName = null;
    target.tvTypeId = null;
    target.llVip = null;
    target.tvBeyond = null;
    target.llStudy = null;
    target.llCount = null;
    target.tvCount = null;
    target.llTime = null;
    target.tvTime = null;
    target.llNumber = null;
    target.tvNumber = null;
    target.tvStudyTime = null;
    target.recyIcoms = null;
    target.llStudyBoard = null;
    target.llUser = null;
    target.llLogin = null;
    target.llOpenVip = null;
    target.ivS1 = null;
    target.tvLogin = null;
    target.ivArrow = null;
    target.rlOneToOne = null;
    target.itemNum = null;
    target.rlShopCat = null;
    target.rlOrder = null;
    target.rlCustomerService = null;
    target.rlStudyBoard = null;
    target.tv_title = null;
    target.rlUser = null;
    target.tvUnread = null;
    target.iv_service = null;
    target.iv_scan = null;
    target.tv_type_viptime = null;
    target.rl_setting = null;
    target.textJumpPLB = null;
    target.textJumpSmall = null;

    // The anonymous listeners capture the fragment, so detaching them stops the views from keeping
    // it reachable. Each holder is then nulled so this binding lets go of the view as well.
    ivServiceView.setOnClickListener(null);
    ivServiceView = null;
    rlCustomerServiceView.setOnClickListener(null);
    rlCustomerServiceView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    llLoginView.setOnClickListener(null);
    llLoginView = null;
    rlStudyBoardView.setOnClickListener(null);
    rlStudyBoardView = null;
    llCountView.setOnClickListener(null);
    llCountView = null;
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llNumberView.setOnClickListener(null);
    llNumberView = null;
    rlOneToOneView.setOnClickListener(null);
    rlOneToOneView = null;
    rlOrderView.setOnClickListener(null);
    rlOrderView = null;
    rlShopCatView.setOnClickListener(null);
    rlShopCatView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    textJumpPLBView.setOnClickListener(null);
    textJumpPLBView = null;
  }
}
