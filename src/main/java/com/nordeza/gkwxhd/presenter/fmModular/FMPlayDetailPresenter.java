/*
 * Reads the grade id, token, user id and auth code from SPUtils when built and holds them for the
 * play-detail view. No adapter or request is set up here.
 */
package com.nordeza.gkwxhd.presenter.fmModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.contract.fmModular.FMPlayDetailContract;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

public class FMPlayDetailPresenter
    extends BasePresenterImpl<FMPlayDetailContract.View>
    implements FMPlayDetailContract.presenter {
  private Context mContext;
  private String gradleId;
  private String UserToken;
  private String UserId;
  private String UserCode;


  public FMPlayDetailPresenter(FMPlayDetailContract.View rootView) {
    super(rootView);
    init();
    initAdapter();
  }

  /**
   * The grade id defaults to "0" when none is stored; the other values come straight from SPUtils.
   */
  private void init() {
    mContext = WeApplication.getContext();
    gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
    UserToken = SPUtils.getInstance(mContext).getAuth_token();
    UserId = SPUtils.getInstance(mContext).getUserId();
    UserCode = SPUtils.getInstance(mContext).getAuth_code();
  }

  private void initAdapter() {
  }
}
