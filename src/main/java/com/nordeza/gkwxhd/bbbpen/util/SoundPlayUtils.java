/*
 * Keeps one shared SoundPool that init fills with eight raw audio clips and that play triggers by
 * sound ID.
 */
package com.nordeza.gkwxhd.bbbpen.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.nordeza.gkwxhd.R;

public class SoundPlayUtils {


    public static SoundPlayUtils soundPlayUtils;
    static Context mContext;
    /**
     * At most 10 streams play at once, on the system audio stream.
     */
    public static SoundPool mSoundPlayer = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);

    public static SoundPlayUtils init(Context context) {
        if (soundPlayUtils == null)
            soundPlayUtils = new SoundPlayUtils();

        mContext=context;
        // Each call to init loads all clips again, and the IDs that load returns are discarded, so
        // play needs IDs known elsewhere; loading is asynchronous.
        mSoundPlayer.load(context, R.raw.audio_4_yilianjie, 1);
        mSoundPlayer.load(mContext, R.raw.audio_5_duankai, 1);

        mSoundPlayer.load(mContext, R.raw.tingxie_eng, 1);

        mSoundPlayer.load(mContext, R.raw.tingxie_over, 1);
        mSoundPlayer.load(mContext, R.raw.tingxie_paizhao, 1);


        mSoundPlayer.load(mContext, R.raw.tingxie_yuwen, 1);

        mSoundPlayer.load(mContext, R.raw.tingxie_benzibudui, 1);

        mSoundPlayer.load(mContext, R.raw.tingxie_word_notice, 1);

        return soundPlayUtils;
    }

    public static void play(int soundID){
        // Full volume on both channels, priority 0, no loop, normal rate.
        mSoundPlayer.play(soundID, 1, 1, 0, 0, 1);
    }
}
