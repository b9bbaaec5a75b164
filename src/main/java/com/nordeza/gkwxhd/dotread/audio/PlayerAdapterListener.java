/*
 * Declares the contract for an audio player: transport controls (play, pause, seekTo, reset,
 * release), a playing-state query, a medisaPreparedCompled hook, and loadMedia overloads that take
 * a local path, a Uri, a bare URL, activity-bound audio identifiers with type and size figures, or
 * a list of PictureReadBean audio entries with an int start.
 */
package com.nordeza.gkwxhd.dotread.audio;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.nordeza.gkwxhd.dotread.entity.PictureReadBean;

import java.util.List;

public interface PlayerAdapterListener {
    void play();

    void reset();

    void pause();

    void seekTo(int position);

    void release();

    void medisaPreparedCompled();

    boolean isPlaying();

    void loadMedia(Context context, String fileUri);

    void loadMedia(Context context, Uri uri);

    void loadMedia(String url);

    void loadMedia(Activity activity, String url, String audioURI, String resourceId, int audioNameCN, long count);

    void loadMedia(Activity activity, String audioURI, String resourceId);

    void loadMedia(Activity activity,String audioUrl,String type,int slicesCount,long sizeCount);

    void loadMedia(Activity activity, String audioUrl, int readType, long soundId);

    void loadMedia(Activity activity, List<PictureReadBean.Data.Book.Surfaces.Audios> audios, int start);
}
