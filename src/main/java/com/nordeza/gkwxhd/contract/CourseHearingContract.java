/*
 * Declares the contract for a listen-and-read course section. The presenter loads dictation
 * entries and switches between pinyin and characters. It also keeps a play list and tracks whether
 * all reading has ended. The view receives a HearingAdapter and the data list, and reports the
 * current position.
 */
package com.nordeza.gkwxhd.contract;

import com.nordeza.gkwxhd.adapter.HearingAdapter;
import com.cytaren.base.entity.CourseDictationBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

/**
 * 听读契约
 */
public interface CourseHearingContract {
  interface presenter extends BasePresenter {

    void getDate();

    List<CourseDictationBean> getDataBeanList();

    void showPinYin();

    void showHanZi();

    List<String> getPlayList();

    void setIsPlayList();

    boolean isAllReadEnd();

    void setCourseId(String courseId);

    String getCourseId();

    void setSectionId(String section_id);
  }

  interface View extends IBaseView {
    /**
     * The presenter supplies the adapter, so the view does not build it.
     */
    void setAdapter(HearingAdapter adapter);

    void setData(List<CourseDictationBean> courseDictation);

    /**
     * Used by the presenter to read the view's current index.
     */
    int getPos();

    void showNoPermissions();
  }
}
