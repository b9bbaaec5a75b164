// Stand-in for the SingSound speech-scoring SDK's SingEngine (com.xs). There is no scoring cloud here: the engine
// records 16 kHz mono PCM from the microphone (or reads the PCM/WAV file given to startWithPCM), keeps the
// recording as a WAV file, and scores it against the reference text of the start JSON by what can be measured
// honestly without a speech model: how much of the expected speaking time is voiced (integrity), how few pauses
// there are inside the speech (fluency), and, per word of the reference text, how much of its share of the speech
// span is voiced. It cannot judge pronunciation, so accuracy (pron) is reported equal to integrity.
package com.xs;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.constraint.AudioTypeEnum;
import com.constraint.CoreProvideTypeEnum;
import com.constraint.OffLineSourceEnum;
import com.constraint.ResultBody;
import com.xs.impl.AudioErrorCallback;
import com.xs.impl.ResultListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A run needs createEngine and setStartCfg first, and no worker thread may still be alive;
 * otherwise onEnd gets an error code and nothing starts. The worker records the microphone or
 * reads the given file, scores the audio, then calls onResult and onEnd. stop, cancel and
 * cancelQuiet only set volatile flags, which the record loop polls between 20 ms frames. cancel()
 * drops the result; cancelQuiet also silences onEnd and the recorder's onRecordStop. The server,
 * offline-source, timeout and API setters ignore their arguments, and the front and back VAD
 * timeouts end recording only after setOpenVad(true, ...). Each score is a 0..1 fraction times
 * rank, rounded.
 */
public class SingEngine {

    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME = SAMPLE_RATE / 50; // 20 ms
    private static final int VOICE_RMS = 500;

    private final Context mContext;
    private ResultListener mListener;
    private AudioErrorCallback mAudioErrorCallback;
    private AudioTypeEnum mAudioType = AudioTypeEnum.WAV;
    private String mWavDir;
    private String mWavPath;
    private boolean mOpenVad;
    private long mFrontVadTime = 3000;
    private long mBackVadTime = 2000;
    private boolean mVolumeEnabled;
    private JSONObject mInitCfg;
    private JSONObject mStartCfg;
    private boolean mCreated;
    private volatile boolean mStopRequested;
    private volatile boolean mCancelled;
    private volatile boolean mQuiet;
    private Thread mWorker;
    private MediaPlayer mPlayer;
    private int mRuns;

    private SingEngine(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        mWavDir = new File(mContext.getFilesDir(), "record_temp").getPath();
    }

    public static SingEngine newInstance(Context context) {
        return new SingEngine(context);
    }

    public void setListener(ResultListener listener) {
        mListener = listener;
    }

    public void setAudioErrorCallback(AudioErrorCallback callback) {
        mAudioErrorCallback = callback;
    }

    public void setAudioType(AudioTypeEnum type) {
        mAudioType = type;
    }

    public void setServerType(CoreProvideTypeEnum type) {
    }

    public void setOffLineSource(OffLineSourceEnum source) {
    }

    public void setServerTimeout(int seconds) {
    }

    public void setServerAPI(String api) {
    }

    public void setTestServerAPI(String api) {
    }

    public void setWavPath(String dir) {
        mWavDir = dir;
    }

    /** The WAV file of the last run, or the folder while nothing was recorded yet. */
    public String getWavPath() {
        return mWavPath != null ? mWavPath : mWavDir;
    }

    public void setOpenVad(boolean open, String resource) {
        mOpenVad = open;
    }

    public void setFrontVadTime(long millis) {
        mFrontVadTime = millis;
    }

    public void setBackVadTime(long millis) {
        mBackVadTime = millis;
    }

    public void enableVolume() {
        mVolumeEnabled = true;
    }

    public JSONObject buildInitJson(String appKey, String secretKey) {
        JSONObject json = new JSONObject();
        try {
            json.put("appKey", appKey);
            json.put("secretKey", secretKey);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public JSONObject buildStartJson(String userId, JSONObject request) {
        JSONObject json = new JSONObject();
        try {
            json.put("app", new JSONObject().put("userId", userId));
            json.put("request", request);
        } catch (JSONException ignored) {
        }
        return json;
    }

    public void setNewCfg(JSONObject cfg) {
        mInitCfg = cfg;
    }

    public void setStartCfg(JSONObject cfg) {
        mStartCfg = cfg;
    }

    public void createEngine() {
        mCreated = true;
        if (mListener != null) {
            mListener.onReady();
        }
    }

    public void createEngine(String mode) {
        createEngine();
    }

    /** Records from the microphone until stop(), cancel() or (with VAD on) silence ends the run. */
    public synchronized void start() {
        if (!beginRun()) {
            return;
        }
        mWorker = new Thread(this::recordAndScore, "SingEngine-record");
        mWorker.start();
    }

    /** Scores a recording that was made elsewhere (raw 16 kHz mono 16-bit PCM, or the same in a WAV file). */
    public synchronized void startWithPCM(final String path) {
        if (!beginRun()) {
            return;
        }
        mWorker = new Thread(() -> {
            byte[] pcm;
            try {
                pcm = readPcm(new File(path));
            } catch (IOException e) {
                end(new ResultBody(70001, "cannot read audio: " + e.getMessage()));
                return;
            }
            if (mListener != null) {
                mListener.onBegin();
                mListener.onRecordStop();
            }
            deliver(pcm, path);
        }, "SingEngine-pcm");
        mWorker.start();
    }

    public void stop() {
        mStopRequested = true;
    }

    public void cancel() {
        mCancelled = true;
        mStopRequested = true;
    }

    public void cancelQuiet() {
        mQuiet = true;
        cancel();
    }

    public void playback() {
        stopPlayBack();
        if (mWavPath == null || !new File(mWavPath).exists()) {
            return;
        }
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(mWavPath);
            player.setOnCompletionListener(mp -> {
                stopPlayBack();
                if (mListener != null) {
                    mListener.onPlayCompeleted();
                }
            });
            player.prepare();
            player.start();
            mPlayer = player;
        } catch (IOException | RuntimeException e) {
            stopPlayBack();
        }
    }

    public void stopPlayBack() {
        if (mPlayer != null) {
            try {
                mPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mPlayer.release();
            mPlayer = null;
        }
    }

    /** Releases the engine: a run still going ends quietly and playback stops. */
    public void delete() {
        cancelQuiet();
        stopPlayBack();
        mCreated = false;
    }

    private boolean beginRun() {
        if (!mCreated || mStartCfg == null) {
            end(new ResultBody(70002, mCreated ? "start config not set" : "engine not created"));
            return false;
        }
        if (mWorker != null && mWorker.isAlive()) {
            end(new ResultBody(70003, "engine busy"));
            return false;
        }
        mStopRequested = false;
        mCancelled = false;
        mQuiet = false;
        return true;
    }

    private void recordAndScore() {
        int min = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord recorder;
        try {
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, FRAME * 2 * 4));
        } catch (RuntimeException e) {
            recorder = null;
        }
        if (recorder == null || recorder.getState() != AudioRecord.STATE_INITIALIZED) {
            if (recorder != null) {
                recorder.release();
            }
            if (mAudioErrorCallback != null) {
                mAudioErrorCallback.onAudioError(70004);
            }
            end(new ResultBody(70004, "microphone unavailable"));
            return;
        }
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buffer = new byte[FRAME * 2];
        long heardVoiceAt = -1;
        long lastVoiceAt = -1;
        try {
            recorder.startRecording();
            if (mListener != null) {
                mListener.onBegin();
            }
            while (!mStopRequested) {
                int n = recorder.read(buffer, 0, buffer.length);
                if (n <= 0) {
                    if (n < 0) {
                        break;
                    }
                    continue;
                }
                pcm.write(buffer, 0, n);
                if (mListener != null) {
                    mListener.onRecordingBuffer(buffer, n);
                }
                int rms = rms(buffer, 0, n / 2);
                if (mVolumeEnabled && mListener != null) {
                    mListener.onUpdateVolume(Math.min(100, rms * 100 / 8000));
                }
                long now = pcm.size() / 2 * 1000L / SAMPLE_RATE;
                if (rms >= VOICE_RMS) {
                    if (heardVoiceAt < 0) {
                        heardVoiceAt = now;
                    }
                    lastVoiceAt = now;
                }
                if (mOpenVad) {
                    if (heardVoiceAt < 0 && now >= mFrontVadTime) {
                        if (mListener != null) {
                            mListener.onFrontVadTimeOut();
                        }
                        break;
                    }
                    if (heardVoiceAt >= 0 && now - lastVoiceAt >= mBackVadTime) {
                        if (mListener != null) {
                            mListener.onBackVadTimeOut();
                        }
                        break;
                    }
                }
            }
        } finally {
            try {
                recorder.stop();
            } catch (IllegalStateException ignored) {
            }
            recorder.release();
        }
        if (mListener != null && !mQuiet) {
            mListener.onRecordStop();
        }
        if (mCancelled) {
            return;
        }
        byte[] data = pcm.toByteArray();
        String wav = null;
        try {
            wav = writeWav(data);
        } catch (IOException e) {
            // The score does not need the file; only playback does.
        }
        deliver(data, wav);
    }

    private void deliver(byte[] pcm, String audioPath) {
        if (mCancelled) {
            return;
        }
        if (audioPath != null) {
            mWavPath = audioPath;
        }
        JSONObject result;
        try {
            result = score(pcm, audioPath);
        } catch (JSONException e) {
            end(new ResultBody(70005, "cannot build result: " + e.getMessage()));
            return;
        }
        if (mListener != null) {
            mListener.onResult(result);
        }
        end(new ResultBody(0, "ok"));
    }

    private void end(ResultBody body) {
        if (mListener != null && !mQuiet) {
            mListener.onEnd(body);
        }
    }

    private JSONObject score(byte[] pcm, String audioPath) throws JSONException {
        JSONObject request = mStartCfg.optJSONObject("request");
        if (request == null) {
            request = new JSONObject();
        }
        String refText = request.optString("refText", "");
        String coreType = request.optString("coreType", "");
        int rank = request.optInt("rank", 100);
        boolean chinese = coreType.startsWith("cn.");
        List<String> tokens = tokens(refText, chinese);

        int frames = pcm.length / 2 / FRAME;
        boolean[] voiced = new boolean[frames];
        int first = -1;
        int last = -1;
        int voicedCount = 0;
        for (int f = 0; f < frames; f++) {
            voiced[f] = rms(pcm, f * FRAME, FRAME) >= VOICE_RMS;
            if (voiced[f]) {
                voicedCount++;
                if (first < 0) {
                    first = f;
                }
                last = f;
            }
        }
        double voicedSec = voicedCount / 50.0;
        double expectedSec = Math.max(1, tokens.size()) * (chinese ? 0.3 : 0.4);
        double integrity = Math.min(1.0, voicedSec / expectedSec);
        double fluency = first < 0 ? 0 : (double) voicedCount / (last - first + 1);
        double overall = first < 0 ? 0 : 0.6 * integrity + 0.4 * fluency;

        JSONArray details = new JSONArray();
        for (int i = 0; i < tokens.size(); i++) {
            double share = 0;
            if (first >= 0) {
                int span = last - first + 1;
                int from = first + span * i / tokens.size();
                int to = Math.max(from + 1, first + span * (i + 1) / tokens.size());
                int v = 0;
                for (int f = from; f < to && f < frames; f++) {
                    if (voiced[f]) {
                        v++;
                    }
                }
                share = (double) v / (to - from);
            }
            details.put(new JSONObject()
                    .put("char", tokens.get(i))
                    .put("score", Math.round(share * rank))
                    .put("dp_type", share > 0 ? 0 : 1));
        }

        JSONObject result = new JSONObject()
                .put("overall", Math.round(overall * rank))
                .put("integrity", Math.round(integrity * rank))
                .put("accuracy", Math.round(integrity * rank))
                .put("pron", Math.round(integrity * rank))
                // Chinese core types give fluency as a number, the English ones as an object
                .put("fluency", chinese ? (Object) Math.round(fluency * rank)
                        : new JSONObject().put("overall", Math.round(fluency * rank)))
                .put("rank", rank)
                .put("duration", pcm.length / 2 * 1000L / SAMPLE_RATE)
                .put("details", details);
        return new JSONObject()
                .put("tokenId", Long.toHexString(System.currentTimeMillis()) + "-" + (++mRuns))
                .put("refText", refText)
                .put("audioUrl", audioPath == null ? "" : audioPath)
                .put("params", mStartCfg)
                .put("result", result);
    }

    private static List<String> tokens(String refText, boolean chinese) {
        List<String> tokens = new ArrayList<>();
        if (chinese) {
            for (int i = 0; i < refText.length(); i++) {
                char c = refText.charAt(i);
                if (Character.isLetterOrDigit(c)) {
                    tokens.add(String.valueOf(c));
                }
            }
        } else {
            for (String t : refText.split("[^A-Za-z0-9']+")) {
                if (!t.isEmpty()) {
                    tokens.add(t);
                }
            }
        }
        return tokens;
    }

    /** Root mean square of count 16-bit little-endian samples starting at sample offset. */
    private static int rms(byte[] pcm, int offset, int count) {
        long sum = 0;
        int n = 0;
        for (int i = offset; i < offset + count && 2 * i + 1 < pcm.length; i++) {
            int s = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
            sum += (long) s * s;
            n++;
        }
        return n == 0 ? 0 : (int) Math.sqrt((double) sum / n);
    }

    private static byte[] readPcm(File file) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        byte[] data = out.toByteArray();
        if (data.length >= 44 && data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F') {
            // Walk the chunks to the "data" chunk.
            int pos = 12;
            while (pos + 8 <= data.length) {
                int size = (data[pos + 4] & 0xFF) | (data[pos + 5] & 0xFF) << 8 | (data[pos + 6] & 0xFF) << 16
                        | (data[pos + 7] & 0xFF) << 24;
                if (data[pos] == 'd' && data[pos + 1] == 'a' && data[pos + 2] == 't' && data[pos + 3] == 'a') {
                    int from = pos + 8;
                    int to = size < 0 ? data.length : Math.min(data.length, from + size);
                    byte[] pcm = new byte[to - from];
                    System.arraycopy(data, from, pcm, 0, pcm.length);
                    return pcm;
                }
                pos += 8 + Math.max(0, size);
            }
        }
        return data;
    }

    private String writeWav(byte[] pcm) throws IOException {
        File dir = new File(mWavDir);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        boolean wav = mAudioType != AudioTypeEnum.PCM;
        File file = new File(dir, "record_" + System.currentTimeMillis() + (wav ? ".wav" : ".pcm"));
        try (OutputStream out = new FileOutputStream(file)) {
            if (wav) {
                out.write(wavHeader(pcm.length));
            }
            out.write(pcm);
        }
        return file.getPath();
    }

    private static byte[] wavHeader(int dataLength) {
        byte[] h = new byte[44];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, 36 + dataLength);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        h[20] = 1; // PCM
        h[22] = 1; // mono
        putInt(h, 24, SAMPLE_RATE);
        putInt(h, 28, SAMPLE_RATE * 2);
        h[32] = 2;
        h[34] = 16;
        putAscii(h, 36, "data");
        putInt(h, 40, dataLength);
        return h;
    }

    private static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[at + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
        b[at + 2] = (byte) (v >> 16);
        b[at + 3] = (byte) (v >> 24);
    }
}
