/*
 * Declares a View and presenter for adding an entry. The presenter picks an image by camera or
 * album, handles the result and takes files, a subject, knowledge data, three text fields,
 * pictures, a source and a reason before upload. The View shows the image URL and subject list,
 * sets the button state and is told when upload finishes. Its onActivityResult declares
 * IOException, so callers must handle it.
 */
package com.nordeza.gkwxhd.contract.weModular;

import android.content.Intent;

import com.nordeza.gkwxhd.entity.SearchQuesBean;
import com.cytaren.base.entity.ExerciseItem;
import com.cytaren.base.entity.WhyBean;
import com.cytaren.base.mvp.base.BasePresenter;
import com.cytaren.base.mvp.base.IBaseView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface UpWrongContract {
    interface View extends IBaseView{
        /**
         * The int request code here has the same type as the requestCode that
         * presenter.onActivityResult receives.
         */
        void launchActivity(Intent intent,int requestCode);//获取照片
        void setImageUrl(String url);//展示图片
        void setSubjectList(List<WhyBean> list);//展示学科列表
        void setBtnEneable(boolean isClick);//确定是否可以点击
        void upLoadSuccess();//上传成后执行回调
    }
    interface presenter extends BasePresenter{
        void setFrom(String from );
        /**
         * 从相册获取图片
         */
        void getImageFromAlbum();
        /**
         * 通过相机拍照获取图片
         */
        void getImageFromCamera();
        /**
         * 处理拍照或相册返回的结果
         */
        void onActivityResult(int requestCode, int resultCode, Intent data)throws IOException;

        /**
         * Takes the File directly, as does uploadFile below, which also takes an int type the
         * contract does not bound.
         */
        void getToken(File file);

        void initFileError();

        void initFileCorrect();
        void uploadFile(File file,int type);
        /**
         * 获取学科列表
         */
        void getWrongTopicSubjectList();
        /**
         * Takes a WhyBean, the same element type that View.setSubjectList shows.
         */
        void setSubject(WhyBean subject);

        /**
         * 存入知识点
         */
        void setKnowledge(List<SearchQuesBean.KnowledgesBean> list);

        /**
         * Takes name, id and reference as three separate Strings, unlike setKnowledge, which takes
         * a list of SearchQuesBean.KnowledgesBean.
         */
        void setZhishidian(String name,String id,String reference);

        /**
         * The three Strings come in the order title, analysis, answer; all are String, so swapped
         * arguments still compile and call sites must keep this order.
         */
        void setTopicH5(String questionTitle,String analysisContent,String answerContent);
        /**
         * 存入图片
         */
        void setOnlineUrl(String questionPic, String analysisPic);
        /**
         * 请求错题来源、原因数据
         */
        void getReasonOrSourceList();
        /**
         * 上传
         */
        void upload();
        /**
         * 存入 错题库id
         */
        void setCuotiId(long id);
        /**
         * 是否公开错题
         */
        void isPublic(String isPublic);
        ExerciseItem getExercise();
        void setType(int type);

        /**
         * 获取参数集合
         */
        Map<String,String> getMap();

        /**
         * 获取错题来源 网络请求结果
         */
        List<WhyBean> getSourceList();
        /**
         * setSource takes the whole WhyBean, while setSourceName takes only a name String;
         * setReason and setReasonName follow the same split.
         */
        void setSource(WhyBean reason);
        void  setSourceName(String name);

        /**
         * 获错题原因 网络请求结果
         */
        List<WhyBean> getReasonList();
        void setReason(WhyBean whyBean);
        void setReasonName(String name);
    }
}
