/*
 * Holds the SDK settings gathered through GKPhotoSearchBuilder: partner and mark ids, secret,
 * grade, orientation and an optional event listener. Building an instance registers that listener
 * with the GKPhotoSearchDataFactory singleton. start clears GKPhotoSearchActivityManager and asks
 * GKPhotoSearchInitHttp for an SDK token, passing along every setting and the caller's
 * GKPhotoSearchInitCallback. finish asks the same manager to finish its activities.
 */
package com.nordeza.gkphotosearch;

import android.content.Context;
import android.os.Bundle;

import com.nordeza.gkphotosearch.aar.GKPhotoSearchDataFactory;
import com.nordeza.gkphotosearch.aar.listener.GKPhotoSearchSdkListener;
import com.nordeza.gkphotosearch.aar.manager.GKPhotoSearchActivityManager;
import com.nordeza.gkphotosearch.aar.requestNet.GKPhotoSearchInitHttp;

public class GKPhotoSearch {

    private String mPartnerId;
    private int mGradeId;
    private String mMarkId;
    private String mSecret;
    private Context mContext;
    private Orientation mOrientation;
    private GKPhotoSearchSdkListener mListener;

    private GKPhotoSearch(Context context, String partnerId, String markId, String secret, int gradeId, Orientation orientation, GKPhotoSearchSdkListener listener){
        this.mContext = context;
        this.mPartnerId = partnerId;
        this.mGradeId = gradeId;
        this.mMarkId = markId;
        this.mSecret = secret;
        this.mOrientation = orientation;
        this.mListener = listener;
        // The listener stays in the shared singleton list after this object is gone, until
        // removeGKPhotoSearchSdkListener is called; a null listener is skipped there.
        GKPhotoSearchDataFactory.getInstance().addGKPhotoSearchSdkListener(mListener);
    }

    /**
     * Only starts the token request; the outcome reaches the caller through callback, handled
     * inside GKPhotoSearchInitHttp.
     */
    public void start(final GKPhotoSearchInitCallback callback) {
        GKPhotoSearchActivityManager.getInstance().clear();
        GKPhotoSearchInitHttp.getInstance().getSdkToken(mContext,mMarkId,mPartnerId,mSecret, mGradeId, mOrientation, callback);
    }

    public void finish() {
        GKPhotoSearchActivityManager.getInstance().finishAllActivity();
    }

    public static class GKPhotoSearchBuilder {

        private String mPartnerId;
        private int mGradeId;
        private String mMarkId;
        private String mSecret;
        /**
         * Horizontal is used when setOrientation is never called; the other unset fields stay null
         * or 0.
         */
        private Orientation mOrientation = Orientation.Horizontal;
        private GKPhotoSearchSdkListener mListener;

        public GKPhotoSearchBuilder() {
        }

        public GKPhotoSearchBuilder setOrientation(Orientation orientation){
            this.mOrientation = orientation;
            return this;
        }

        /**
         * 合作方id
         * @param partnerId
         */
        public GKPhotoSearchBuilder setPartnerId(String partnerId) {
            mPartnerId = partnerId;
            return this;
        }

        /**
         * 合作方markId
         * @param markId
         */
        public GKPhotoSearchBuilder setMarkId(String markId) {
            mMarkId =markId;
            return this;
        }

        /**
         * 年级id
         *
         * @param gradeId
         */
        public GKPhotoSearchBuilder setGradeId(int gradeId) {
            mGradeId = gradeId;
            return this;
        }

        /**
         * 合作方Secret
         *
         * @param secret
         */
        public GKPhotoSearchBuilder setSecret(String secret) {
            mSecret = secret;
            return this;
        }

        public GKPhotoSearchBuilder setSdkListener(GKPhotoSearchSdkListener listener){
            this.mListener = listener;
            return this;
        }

        /**
         * build
         */
        public GKPhotoSearch builder(Context context) {
            // Passes the stored values through without checks, so unset ids or secret reach the
            // token request as null.
            return new GKPhotoSearch(context,mPartnerId,mMarkId,mSecret,mGradeId,mOrientation,mListener);
        }
    }

    /**
     * Implemented by the caller of start; initFailure carries a numeric code with a message, and
     * addWrongBook passes a question id and a user id.
     */
    public interface GKPhotoSearchInitCallback {
        void initSuccess();

        void initSuccess(Bundle bundle);

        void initFailure(int code, String msg);

        void addWrongBook(String questionId, String userId);
    }
}
