// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player): the player handed to the listeners.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    void start();

    long getDuration();

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
