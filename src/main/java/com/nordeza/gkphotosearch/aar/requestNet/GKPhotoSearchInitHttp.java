/*
 * getSdkToken posts the partner and mark ids with a seconds timestamp and an MD5 sign. On an
 * accepted reply, it stores the partner id, the token and the grade in SPUtils and keeps the
 * callback in GkPhotoSearchApplication before reporting success. A rejection or a request error
 * goes to initFailure instead, and nothing is stored.
 */
package com.nordeza.gkphotosearch.aar.requestNet;

import android.content.Context;

import com.cytaren.base.utils.SPUtils;
import com.nordeza.gkphotosearch.GKPhotoSearch;
import com.nordeza.gkphotosearch.Orientation;
import com.nordeza.gkphotosearch.aar.GkPhotoSearchApplication;
import com.nordeza.gkphotosearch.aar.pojo.SdkUserData;

import java.math.BigInteger;
import java.security.MessageDigest;

/** Signs the partner in to the photo-search service; the caller opens the module's main screen on initSuccess. */
public class GKPhotoSearchInitHttp {
    private static final GKPhotoSearchInitHttp INSTANCE = new GKPhotoSearchInitHttp();

    public static GKPhotoSearchInitHttp getInstance() {
        return INSTANCE;
    }

    public void getSdkToken(Context context, String markId, String partnerId, String secret, int gradeId,
                            Orientation orientation, GKPhotoSearch.GKPhotoSearchInitCallback callback) {
        // Seconds, not milliseconds: 12345678 ms gives "12345".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The sign is the digest of partnerId, markId, timestamp and secret joined in that order.
        // The secret itself is not sent.
        MainVM.INSTANCE.requestSdkUserData(partnerId, markId, timestamp, md5(partnerId + markId + timestamp + secret), new DesCallBack<SdkUserData>() {
            @Override
            public void success(SdkUserData data) {
                // Both a non-200 status and a missing data block count as failure, reported with
                // the reply's status and text.
                if (data.status != 200 || data.data == null) {
                    callback.initFailure(data.status, data.msg);
                    return;
                }
                SPUtils sp = SPUtils.getInstance(context);
                sp.put("photosearch_partnerId", partnerId);
                sp.put("photosearch_sdktoken", data.data.sdktoken);
                // Stored as a string; the take-photo screen reads it back for each search.
                sp.put("photosearch_gradeId", String.valueOf(gradeId));
                GkPhotoSearchApplication.setCallback(callback);
                callback.initSuccess();
            }

            @Override
            public void failed(Throwable error) {
                // -1 marks a request that got no usable reply, unlike the server statuses reported
                // above.
                callback.initFailure(-1, error.getMessage());
            }
        });
    }

    private static String md5(String s) {
        try {
            // A BigInteger with signum 1 stays positive, and %032x pads it back to 32 hex digits
            // when the digest starts with zero bits.
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
        } catch (Exception e) {
            return "";
        }
    }
}
