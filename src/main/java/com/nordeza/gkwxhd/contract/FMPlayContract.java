/*
 * Declares the contract for an FM or audio course player. The presenter loads sections by fm id,
 * toggles likes, counts likes by a comment subject key, and holds the share data. The view gets
 * like state, counts, the section list, a web URL and a share-visibility flag.
 */
package com.nordeza.gkwxhd.contract;

import com.cytaren.base.entity.GrowCourseBean;
import com.cytaren.base.entity.ShareData;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.ArrayList;

public interface FMPlayContract {
  interface presenter extends BasePresenter {
    void getShowGrowCourse(String fmid);

    void remarkGood();

    boolean isFM();

    void getGoodsNum(String commentSubjectKey);

    void setShareData(ShareData shareData);

    ShareData getShareData();

  }

  interface View extends IBaseView {

    void changeUiByGood(boolean isRemark);

    /**
     * isAlbum tells the view which count is being set, since one int is passed for both cases.
     */
    void setRemarkNum(int remark, boolean isAlbum);

    /**
     * The parameter is declared as ArrayList rather than List, so callers must pass that concrete
     * type.
     */
    void setData(ArrayList<GrowCourseBean.DataBean.FmSectionsBean> fmSections);

    void setWebUrl(String url, boolean isFM);

    void VisibilityShare(boolean visibility);
  }
}
