// Stand-in for the ApsaraVideo player's IPlayer (com.aliyun.player; the native SDK is not served): the listener
// types and scale modes the app uses. States reported: 0 idle, 1 initialized, 2 prepared, 3 started, 4 paused,
// 5 stopped, 6 completed, 7 error.
package com.aliyun.player;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;

public interface IPlayer {
    enum ScaleMode {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_TO_FILL
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    interface OnStateChangedListener {
        void onStateChanged(int newState);
    }

    interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    interface OnInfoListener {
        void onInfo(InfoBean infoBean);
    }
}
