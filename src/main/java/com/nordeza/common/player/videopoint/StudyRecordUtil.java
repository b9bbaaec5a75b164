/*
 * Sends a study-record update through ApiManager and, on failure, calls itself again with the same
 * arguments. A static counter shared by all calls limits these retries.
 */
package com.nordeza.common.player.videopoint;

import com.nordeza.common.base.BaseApp;
import com.cytaren.base.api.ApiManager;
import com.cytaren.base.entity.BaseJson;
import com.cytaren.base.entity.VideoPoint;
import com.cytaren.base.http.ApiSubscriberCallBack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class StudyRecordUtil {

   /**
    * Shared by every caller, so overlapping sends add to the same count.
    */
   private static int count = 0;

    public static void send(String UserToken, String UserId,String studyDuration,
                            int endTime, int totalTime, String isCompleted, int studyRecordId) {
        // Trace: failures raise count to 1, 2, 3 and each retries; the fourth failure makes it 4,
        // and the next call resets it and returns, so at most four requests go out.
        if (count > 3) {
            count = 0;
            return;
        }
        ApiManager.getInstance(BaseApp.application).addHeardToken(true, UserToken, UserId)
                .setStudyRecord(UserToken, UserId, studyDuration, endTime + "", totalTime + "", isCompleted,
                        isCompleted, studyRecordId + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .delay(5, TimeUnit.SECONDS)//延迟5秒发送请求
                .subscribe(new ApiSubscriberCallBack<BaseJson<VideoPoint>>() {
                    @Override
                    public void onSuccess(BaseJson<VideoPoint> baseJson) {
                        // Success clears the retry budget for the next send.
                        count = 0;
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        count++;
                        send(UserToken, UserId, studyDuration, endTime, totalTime,
                                isCompleted, studyRecordId);
                    }
                });
    }

}
