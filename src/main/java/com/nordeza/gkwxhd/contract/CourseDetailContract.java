/*
 * Declares the contract for a course-detail player screen. The presenter holds the course id,
 * section id, chosen playback source and ownership state. It loads details, video URLs, like and
 * collect state, and reports study time. Every loader such as getVideoUrl, getIsMarked or
 * getRecordCourseDetails returns void, so what it loads can only reach the UI through the View
 * callbacks: setData, setUrl, changeCollection, changeUiByGood, the video-list setters and the
 * result methods.
 */
package com.nordeza.gkwxhd.contract;

import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.CourseDetailsBean;
import com.cytaren.base.entity.CourseVideoBean;
import com.cytaren.base.entity.VideoPoint;
import com.cytaren.base.entity.VideoPointBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.util.List;

public interface CourseDetailContract {
  interface presenter extends BasePresenter {

    void setCollect();

    void getIsMarked();

    void markGood();

    /**
     * Returns the audio URL directly as a String, while getVideoUrl returns void.
     */
    String getAudioUrl();

    void getVideoUrl();

    CourseDetailsBean getCourseDetailsBean();

    void getRecordCourseDetails();

    /**
     * isCompleted is passed as a String and isForce as a boolean; all timing values are int.
     */
    void setStudyRecord(int time, int endTime, int totalTime, String isCompleted, boolean isForce);

    /**
     * 设置sectionid
     */
    void setSectionId(String sectionId);

    /**
     * This setter pairs with getCourseId, just as setSectionId pairs with getSectionId.
     */
    void setCourseId(String course_id);

    void setZxing(boolean isZxing);

    void setRecommend(String recommend);

    String getSectionId();

    String getCourseId();

    /**
     * Takes the duration as an int; the answer comes back through the view's predictVideoResult.
     */
    void predictVideo(int durTime);

    void setIsItem(boolean isItem);

    /**
     * 判断订单是否有效
     *
     * @return 有效= true  无效 =false
     */
    boolean isOwner();




    /**
     * 设置当前播放清晰度
     */
    void setCurrentPlaySourse(String sourse);


    /**
     * 得到当前播放清晰度
     */
    String getCurrentPlaySourse();


    /**
     * 默认第一视频
     */
    String getFirstSource();
    /**
     * 默认备用视频
     */
    String getSpareSource();

    /**
     * 得到当前视频title
     */

    String getSectionName();

    /**
     * Returns a plain int, so the kinds of resource are not tied to any type here.
     */
    int getResourceType();


  }

  interface View extends IBaseView {

    void showCcLayout();

    void showHearReadLayout(String message);

    void showDicLayout(String message);

    void showVideoLayout();




    /**
     * 是否有权限播放
     */
    void setCompetencePlay(boolean isCompence);

    /**
     * 设置课程数据
     */
    void setData(CourseDetailsBean courseDetailsBean);

    /**
     * 设置当前学习时长
     */
    void setNowStudyDur(long duration);

    /**
     * 设置视频播放地址
     */
    void setUrl(String url);


    /**
     * 设置封面
     */
    void setIcon(String icon);

    /**
     * 没有权限
     */
    void showEmpty();

    /**
     * 设置时间
     */
    void setTime();

    /**
     * 设置右侧页面
     */
    void setRigthViewpage(CourseDetailsBean data);

    /**
     * isbase is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void setVideo(String id, String title, Boolean isbase);

    /**
     * 收藏
     *
     * @param isCollection 的到数据
     */
    void changeCollection(int isCollection);


    /**
     * 设置标题
     */
    void setTitle(String title);


    /**
     * 改变点赞状态
     */
    void changeUiByGood(boolean isMarked);

    /**
     * The list holds QiniuVideo elements, and current is an int passed along with the list.
     */
    void setQiniuVideo(List<CourseVideoBean.ResourceBean.QiniuVideo> qiniuVideoList, int current);

    /**
     * The Baishan list uses the same QiniuVideo element type as the Qiniu list.
     */
    void setBaishanVideo(List<CourseVideoBean.ResourceBean.QiniuVideo> baishanVideoList, int current);

    void predictVideoResult(VideoPointBean playUrl);


    void setPlayerCore(String playerCore);


    /**
     * The view has its own setSectionId, with the same name as the presenter setter, so the
     * section id can be pushed back to the screen.
     */
    void setSectionId(String section_id);

    void studyRecordComplete();

    /**
     * This is a query from presenter to view: it returns the title instead of taking one.
     */
    String getPlayTitle();

    /**
     * Receives the whole BaseJson wrapper around VideoPoint, not an unwrapped value.
     */
    void pointResult(BaseJson<VideoPoint> result);
  }


}
