/*
 * Loads two score sounds into one shared SoundPool on the first init, and plays or stops them by
 * sound ID. The last stream ID is kept so that stop can halt that stream.
 */
package com.norvono.gkenglishhear.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.norvono.gkenglishhear.R;

/**
 * 评分音效：1 为 85 分及以上，2 为 60 ~ 84 分（load 的顺序即 soundID）
 */
public class SoundPlayUtils {
    private static SoundPool mSoundPlayer;
    private static int streamId;

    public static void init(Context context) {
        if (mSoundPlayer == null) {
            // Up to 10 streams at once, on the music stream.
            mSoundPlayer = new SoundPool(10, AudioManager.STREAM_MUSIC, 5);
            mSoundPlayer.load(context, R.raw.eng_score_excellent, 1);
            mSoundPlayer.load(context, R.raw.eng_score_good, 1);
        }
    }

    public static void play(int soundID) {
        if (mSoundPlayer != null) {
            // play returns 0 when it fails, and stop treats 0 as nothing to stop.
            streamId = mSoundPlayer.play(soundID, 1, 1, 0, 0, 1);
        }
    }

    public static void stop() {
        if (mSoundPlayer != null && streamId != 0) {
            mSoundPlayer.stop(streamId);
            streamId = 0;
        }
    }
}
