/*
 * Backs the course-section list on the FM play screen. The adapter starts with the sections of the
 * bean held by WeApplication, and changeDate later swaps in another list and position.
 */
package com.nordeza.gkwxhd.presenter.fmModular;

import android.content.Context;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.adapter.FmCatelogAdapter;
import com.nordeza.gkwxhd.contract.fmModular.FMPlayListContract;
import com.cytaren.base.entity.GrowCourseBean;
import com.cytaren.base.mvp.base.BasePresenterImpl;
import com.cytaren.base.utils.SPUtils;

import java.util.List;

/**
 * FM模块中播放界面的课程列表
 */

public class FMPlayListPresenter
    extends BasePresenterImpl<FMPlayListContract.View>
    implements FMPlayListContract.presenter {
  private Context mContext;
  private String gradleId;
  private String UserToken;
  private String UserId;
  private String UserCode;
  private FmCatelogAdapter fmCatelogAdapter;


  public FMPlayListPresenter(FMPlayListContract.View rootView) {
    super(rootView);
    init();
    initAdapter();
    mRootview.setAdapter(fmCatelogAdapter);
  }

  /**
   * Grade id (default "0"), token, user id and auth code are read once from SPUtils.
   */
  private void init() {
    mContext = WeApplication.getContext();
    gradleId = SPUtils.getInstance(mContext).getString("gradeId", "0");
    UserToken = SPUtils.getInstance(mContext).getAuth_token();
    UserId = SPUtils.getInstance(mContext).getUserId();
    UserCode = SPUtils.getInstance(mContext).getAuth_code();
  }

  private void initAdapter() {
    // The initial list comes from WeApplication's current play bean, so that bean must be set
    // before this presenter is built.
    fmCatelogAdapter = new FmCatelogAdapter(WeApplication.getFmPlayBean().getFmSectionList());
  }

  @Override
  public void changeDate(List<GrowCourseBean.DataBean.FmSectionsBean> listdate, int pos) {
    // The new list goes in first, so pos is applied to listdate and not to the previous sections.
    fmCatelogAdapter.setNewData(listdate);
    fmCatelogAdapter.changeDate(pos);
  }
}
