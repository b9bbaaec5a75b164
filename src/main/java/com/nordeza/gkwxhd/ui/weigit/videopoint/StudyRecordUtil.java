/*
 * Uploads a study record through ApiManager and retries on failure by calling itself with the same
 * arguments. A static counter tracks failures in a row across all callers. It stops the retries
 * after four attempts, and a success resets it.
 */
package com.nordeza.gkwxhd.ui.weigit.videopoint;

import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.download.Utils.LogUtilH;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.VideoPoint;
import com.cytaren.base.http.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 上报学习记录工具
 */
public class StudyRecordUtil {

    /**
     * This counter is shared by every call to send, including unrelated uploads running at the
     * same time.
     */
    private static int count = 0;

    public static void send(String UserToken,
                            String UserId,
                            final String studyDuration,
                            final int endTime,
                            final int totalTime,
                            final String isCompleted,
                            final int studyRecordId) {
        // Trace from a count of 0: three failed attempts raise the count to 3, and a fourth
        // failure raises it to 4. The next call then resets the count and returns without sending.
        if (count > 3) {
            count = 0;
            return;
        }

        // The ints are turned into strings by concatenation, and isCompleted fills two parameters.
        // delay comes after observeOn, so the callbacks run on RxJava's computation scheduler. A
        // success is held back 5 seconds, but by default an error is not delayed.
        ApiManager.getInstance(WeApplication.getInstance())
                .addHeardToken(WeApplication.isLogin, UserToken, UserId)
                .setStudyRecord(UserToken,
                        UserId,
                        studyDuration,
                        endTime + "",
                        totalTime + "",
                        isCompleted,
                        isCompleted,
                        studyRecordId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delay(5, TimeUnit.SECONDS)
                .subscribe(new ApiSubscriberCallBack<BaseJson<VideoPoint>>() {
                    @Override
                    public void onSuccess(BaseJson<VideoPoint> videoPointBaseJson) {
                        LogUtilH.d("StudyRecordUtil 子线程上报成功：" + videoPointBaseJson.getCode() + videoPointBaseJson.getMsg());
                        // Resetting here gives the next upload the full retry budget.
                        count = 0;
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        LogUtilH.d("StudyRecordUtil 子线程上报失败：", throwable.getMessage());
                        count++;
                        // Retrying with the same arguments goes through the count guard at the top
                        // of send.
                        send(UserToken, UserId, studyDuration, endTime, totalTime, isCompleted, studyRecordId);
                    }
                });
    }

}
