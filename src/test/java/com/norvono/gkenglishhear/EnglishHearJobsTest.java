package com.norvono.gkenglishhear;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.nordeza.gkwxhd.harness.StartApp;
import com.norvono.gkenglishhear.base.EnglishHearBase;
import com.norvono.gkenglishhear.ui.activity.EnglishHearMainActivity;
import com.norvono.gkenglishhear.ui.activity.EnglishHearSelectBookActivity;
import com.norvono.gkenglishhear.ui.activity.EnglishHearStudyBookActivity;
import com.norvono.gkenglishhear.ui.activity.EnglishHearUnitSelectActivity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the English module, started as the app starts it: through its public builder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class EnglishHearJobsTest {

    @org.junit.After
    public void endProcess() throws Exception {
        com.nordeza.gkwxhd.harness.StartApp.Screens.endProcess();
    }

    private final String[] result = new String[1];

    /** Runs the main looper until the login answered (or ~10 s passed). */
    private void waitFor(Object[] box) throws InterruptedException {
        for (int i = 0; i < 200 && box[0] == null; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    private Intent login() throws Exception {
        return login(null);
    }

    /** The builder logs in at login/sdk and opens the module's main page (or the given phonogram). */
    private Intent login(String yinbiao) throws Exception {
        StartApp.Screens.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // the learner has allowed what the main page asks for (microphone and storage)
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the microphone hears a steady voice-like tone (16-bit PCM, about 200 Hz at 16 kHz)
        org.robolectric.shadows.ShadowAudioRecord.setSource(new org.robolectric.shadows.ShadowAudioRecord.AudioRecordSource() {
            private long t;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, t++) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 200 * t / 16000.0));
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                return size;
            }

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, t++) {
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 200 * t / 16000.0));
                }
                return size;
            }
        });
        // the media player can't decode here: every clip it is given plays as one second of sound
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // Picasso.get() takes its context from PicassoProvider, which the merged manifest of an APK
        // declares; this build's manifest does not merge library providers, so it is set here.
        try {
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // an earlier test of this JVM set it
        }
        new EnglishHearApp.GKEnglishBuilder()
                .setPartnerId("pad")
                .setMarkId("student-1")
                .setSecret("secret")
                .setGradeId(3)
                .setSchoolSection(2)
                .setStudentCookie("cookie")
                .setTitle("英语听说")
                .setYinbiao(yinbiao)
                .builder(app).start(new EnglishHearApp.GKEnglishCallback() {
                    @Override
                    public void initSuccess() {
                        result[0] = "ok";
                    }

                    @Override
                    public void initFailure(int code, String msg) {
                        result[0] = "failed " + code + " " + msg;
                    }
                });
        waitFor(result);
        assertEquals("ok", result[0]);
        assertFalse(EnglishHearBase.COOKIETOKEN.isEmpty());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    @Test
    public void loginOpensMain() throws Exception {
        Intent next = login();
        assertEquals(EnglishHearMainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(EnglishHearMainActivity.class, next).setup().get();
        StartApp.Screens.run(3);
        StartApp.Screens.print(main, "eng116");
        assertEquals("开始今天的学习吧", ((TextView) main.findViewById(R.id.text_open_card)).getText().toString());

        // at 0 of 20 minutes studied the clock-in is refused
        click(main, R.id.text_open_card);
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.text_btn_open).performClick();
        StartApp.Screens.run(2);
        assertEquals(0, stub.server.StubServer.get().backend().coll("eng_clockins").size());
        assertEquals("开始今天的学习吧", ((TextView) main.findViewById(R.id.text_open_card)).getText().toString());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity the given one started last, as the system would, and lets its requests answer. */
    private static Activity next(Activity from, Class<? extends Activity> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(expected, intent).setup().get();
        StartApp.Screens.run(2);
        return a;
    }

    private static void click(Activity a, int id) throws Exception {
        Thread.sleep(600); // the screens drop taps that follow each other within 500 ms
        assertTrue(a.findViewById(id).performClick());
        StartApp.Screens.run(2);
    }

    private static void clickItem(Activity a, int recyclerId, int position) throws Exception {
        assertTrue(itemView(a, recyclerId, position).performClick());
        StartApp.Screens.run(2);
    }

    /** The list's item at the position, laid out on a 1280x800 screen. */
    private static View itemView(Activity a, int recyclerId, int position) throws Exception {
        RecyclerView list = a.findViewById(recyclerId);
        assertTrue("no items in list", list.getAdapter().getItemCount() > position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 800);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1280, 800);
        Thread.sleep(600);
        View item = list.getLayoutManager().findViewByPosition(position);
        assertNotNull("item " + position + " not laid out of " + list.getChildCount(), item);
        return item;
    }

    /** Choose a textbook unit, then its lesson; the lesson's question types are listed. */
    @Test
    public void chooseTextbookAndUnit() throws Exception {
        StartApp.Screens.print(toUnit(), "eng117_unit");
    }

    /** Word follow-reading of the chosen lesson. */
    @Test
    public void wordFollowReading() throws Exception {
        Activity unit = toUnit();
        click(unit, R.id.relative_word);
        Activity word = next(unit, com.norvono.gkenglishhear.ui.activity.EnglishHearWordActivity.class);
        StartApp.Screens.run(3);
        engineBuilt(word);
        click(word, R.id.frame_follow_up); // records
        StartApp.Screens.run(2);
        click(word, R.id.frame_follow_up); // stops: the engine scores the recording
        TextView text = word.findViewById(R.id.text_score);
        runUntil("the word's score", () -> !text.getText().toString().isEmpty());
        StartApp.Screens.print(word, "eng118_word");
        int score = Integer.parseInt(text.getText().toString());
        assertTrue("the spoken word is scored", score > 0);
    }

    /** Sentence follow-reading: each sentence of the lesson read and scored, the scores saved. */
    @Test
    public void sentenceFollowReading() throws Exception {
        sentencesSaved();
        runUntil("the saved scores", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        com.google.gson.JsonObject saved = lastRecord();
        assertEquals("句子跟读", saved.get("title").getAsString());
        assertEquals(2, saved.getAsJsonArray("answers").size());
        assertEquals(saved.get("overall").getAsString(),
                ((TextView) popup.getContentView().findViewById(R.id.text_word_score)).getText().toString());
    }

    /** Dialogue role-play: each role picked in turn, its lines recorded and scored while the other's play. */
    @Test
    public void dialogueRolePlay() throws Exception {
        Activity unit = toUnit();
        click(unit, R.id.relative_role);
        Activity role = next(unit, com.norvono.gkenglishhear.ui.activity.EnglishHearRoleActivity.class);
        click(role, R.id.text_start); // the countdown, then the role picker
        android.widget.PopupWindow[] picker = new android.widget.PopupWindow[1];
        for (int i = 0; i < 2; i++) {
            // the other role's line plays, this role's line is recorded until its time is up and scored;
            // then the picker comes back for the next role
            android.widget.PopupWindow shown = picker[0];
            runUntil("the role picker " + i, () -> {
                surfaceReady(role);
                android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return w != null && w != shown && w.isShowing();
            });
            picker[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(picker[0].getContentView().findViewById(R.id.text_start).performClick());
        }
        StartApp.Screens.print(role, "eng120_role");
        runUntil("the results", () -> {
            surfaceReady(role);
            return shadowOf(role).peekNextStartedActivity() != null;
        });
        Activity result = next(role, com.norvono.gkenglishhear.ui.activity.EnglishHearRoleResultActivity.class);
        click(result, R.id.text_next); // submits
        com.google.gson.JsonObject saved = lastRecord();
        assertEquals("角色扮演", saved.get("title").getAsString());
        assertEquals(2, saved.getAsJsonArray("answers").size());
        assertTrue("the dialogue is scored", saved.get("overall").getAsInt() > 0);
    }

    /** Phonics, as the point-reading page opens it (GKEngSDKUtils.jumpYinbiao): the symbol's video and words. */
    @Test
    public void phonics() throws Exception {
        Intent intent = login("[æ]");
        assertEquals(com.norvono.gkenglishhear.ui.activity.EnglishHearPhonogramActivity.class.getName(),
                intent.getComponent().getClassName());
        Activity phonics = Robolectric.buildActivity(com.norvono.gkenglishhear.ui.activity.EnglishHearPhonogramActivity.class, intent).setup().get();
        StartApp.Screens.run(2);
        click(phonics, R.id.image_play);
        cn.jzvd.Jzvd video = phonics.findViewById(R.id.videoPlay);
        assertEquals("https://media.example/eng/ae.mp4", video.jzDataSource.getCurrentUrl());
        StartApp.Screens.print(phonics, "eng121_phonics");
        assertEquals(2, ((RecyclerView) phonics.findViewById(R.id.recycler_word)).getAdapter().getItemCount());
        assertTrue(itemView(phonics, R.id.recycler_word, 1).findViewById(R.id.frame_original_sound).performClick());
        StartApp.Screens.run(1);
        cn.jzvd.Jzvd sound = phonics.findViewById(R.id.engJzvdStd);
        assertEquals("https://files.example/tts/bag.wav", sound.jzDataSource.getCurrentUrl());
    }

    /** Mock exam: a paper chosen, its attempt made and summed up, the answer page opened and its engine bridge used. */
    @Test
    public void mockExam() throws Exception {
        Activity main = Robolectric.buildActivity(EnglishHearMainActivity.class, login()).setup().get();
        StartApp.Screens.run(2);
        click(main, R.id.english_image_mock);
        Activity mock = next(main, com.norvono.gkenglishhear.ui.activity.EnglishHearMockActivity.class);
        clickItem(mock, R.id.recycler_mock, 0);
        Activity start = next(mock, com.norvono.gkenglishhear.ui.activity.EnglishHearMockStartActivity.class);
        StartApp.Screens.print(start, "eng122_start");
        assertEquals("共计6题", ((TextView) start.findViewById(R.id.text_mock_number)).getText().toString());
        click(start, R.id.text_start);
        com.norvono.gkenglishhear.ui.activity.EngWebActivity web = (com.norvono.gkenglishhear.ui.activity.EngWebActivity)
                next(start, com.norvono.gkenglishhear.ui.activity.EngWebActivity.class);
        com.google.gson.JsonArray runs = stub.server.StubServer.get().backend().coll("eng_mock_runs");
        String attempt = runs.get(runs.size() - 1).getAsJsonObject().get("mockStudentDoPaperId").getAsString();
        android.webkit.WebView page = web.findViewById(R.id.web_view);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith(android.net.Uri.encode(
                "https://www.eduapp.example/p-kouyu/mock/answer?mockStudentDoPaperId=" + attempt)));
        // the answer page drives the scoring engine through JsBridgeApp
        web.kouyuEvaluatingInitializeEngine("{\"onSuccess\":\"ready\",\"onError\":\"failed\"}");
        StartApp.Screens.run(1);
        web.kouyuEvaluatingStart("{\"request\":{\"coreType\":\"en.sent.score\",\"refText\":\"I like English.\",\"rank\":100},\"onResult\":\"scored\"}");
        Thread.sleep(1500);
        web.kouyuEvaluatingEnd("{\"onSuccess\":\"ended\",\"onError\":\"failed\"}");
        runUntil("the score", () -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).startsWith("javascript:scored("));
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"refText\":\"I like English.\""));
    }

    /** Study history: the saved sentence reading listed, and its detail with each sentence's score. */
    @Test
    public void studyHistoryAndDetail() throws Exception {
        Activity result = sentencesSaved();
        Activity history = Robolectric.buildActivity(com.norvono.gkenglishhear.ui.activity.EnglishHearStudyHistoryActivity.class,
                new Intent(result, com.norvono.gkenglishhear.ui.activity.EnglishHearStudyHistoryActivity.class)).setup().get();
        StartApp.Screens.run(2);
        StartApp.Screens.print(history, "eng123_history");
        clickItem(history, R.id.recycler_history, 0);
        Activity detail = next(history, com.norvono.gkenglishhear.ui.activity.EnglishHearStudyHistoryDetailActivity.class);
        StartApp.Screens.print(detail, "eng123_detail");
        RecyclerView answers = detail.findViewById(R.id.recycler_history_detail);
        assertEquals(2, answers.getAdapter().getItemCount());
    }

    /** Role-play history of two dialogues, the second of one line: each dialogue's first line shows its number. */
    @Test
    public void roleHistoryNumbersEachDialogue() throws Exception {
        Activity result = rolePlayed();
        tap(result, R.id.text_next); // submits
        com.google.gson.JsonObject saved = lastRecord();
        com.google.gson.JsonArray records = stub.server.StubServer.get().backend().coll("eng_records");
        synchronized (records) {
            // the lesson's next dialogue, of one line, answered in the same record
            com.google.gson.JsonObject line = saved.getAsJsonArray("answers").get(0).getAsJsonObject().deepCopy();
            line.addProperty("dialog_id", "d-u2");
            saved.getAsJsonArray("answers").add(line);
        }
        Activity history = Robolectric.buildActivity(com.norvono.gkenglishhear.ui.activity.EnglishHearStudyHistoryActivity.class,
                new Intent(result, com.norvono.gkenglishhear.ui.activity.EnglishHearStudyHistoryActivity.class)).setup().get();
        StartApp.Screens.run(2);
        assertTrue(StartApp.Screens.tapAt(itemView(history, R.id.recycler_history, 0)));
        StartApp.Screens.run(2);
        Activity detail = next(history, com.norvono.gkenglishhear.ui.activity.EnglishHearStudyHistoryDetailActivity.class);
        StartApp.Screens.print(detail, "eng124_role_detail");
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.recycler_history_detail)).getAdapter().getItemCount());
        View first = itemView(detail, R.id.recycler_history_detail, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.ll_head).getVisibility());
        assertEquals("第d-u1个对话", ((TextView) first.findViewById(R.id.textPage)).getText().toString());
        assertEquals(View.GONE, itemView(detail, R.id.recycler_history_detail, 1).findViewById(R.id.ll_head).getVisibility());
        View last = itemView(detail, R.id.recycler_history_detail, 2);
        assertEquals(View.VISIBLE, last.findViewById(R.id.ll_head).getVisibility());
        assertEquals("第d-u2个对话", ((TextView) last.findViewById(R.id.textPage)).getText().toString());
    }

    /** A played line whose sound does not load is spoken by TTS instead, and the dialogue goes on. */
    @Test
    public void rolePlayLineWithoutSoundIsSpokenByTts() throws Exception {
        boolean[] failed = {false};
        Activity result = rolePlayed(() -> org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo info = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0);
            // Sarah's line, played while the learner speaks Wu Yifan's, can't be loaded the first time
            if (!failed[0] && source.equals(org.robolectric.shadows.util.DataSource.toDataSource(
                    "https://files.example/tts/Hi%21%20I%27m%20Sarah..wav"))) {
                failed[0] = true;
                info.scheduleErrorAtOffset(100, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_IO);
            }
            return info;
        }));
        assertTrue("the line's sound failed", failed[0]);
        assertTrue("the line was asked of TTS", stub.server.StubServer.get().backend().requests().stream()
                .anyMatch(r -> r.contains("fetchAudioByText")));
        StartApp.Screens.print(result, "eng120_role_tts");
    }

    /** The follow-up recording on the sentence result screen lets the microphone go when it stops. */
    @Test
    public void followUpRecordingReleasesTheMicrophone() throws Exception {
        Activity result = sentencesRead();
        engineBuilt(result);
        Thread.sleep(600);
        assertTrue(StartApp.Screens.tapAt(result.findViewById(R.id.frame_follow_up))); // records
        Object recorder = field(result, "mRecoderUtils");
        // the recording stops at the sentence's time (at once here, where no sound has played) and is
        // scored; the screen's buttons come back
        runUntil("the follow-up's score", () -> result.findViewById(R.id.text_next).isClickable());
        assertNotNull("recorded", field(recorder, "filePath"));
        assertNull("the microphone is let go", field(recorder, "mMediaRecorder"));
    }

    /** The shared English scorer lets the microphone go when its scoring stops, and when it refuses a type. */
    @Test
    public void scoringManagerReleasesTheMicrophone() throws Exception {
        login();
        Object[] scored = new Object[1];
        com.nordeza.common.manager.recordEval.EngRecordEvalManager manager = new com.nordeza.common.manager.recordEval.EngRecordEvalManager();
        manager.initEngine(app(), new com.nordeza.common.manager.recordEval.EngRecordEvalManager.IResultCallBack() {
            @Override
            public void onResult(org.json.JSONObject obj, int score) {
                scored[0] = score;
            }

            @Override
            public void onError(com.constraint.ResultBody body) {
                scored[0] = body;
            }
        });
        engineBuilt(manager);
        manager.start("apple", "en.word.score");
        org.robolectric.shadows.ShadowMediaRecorder mic = org.robolectric.shadow.api.Shadow.extract(field(field(manager, "mRecoderUtils"), "mMediaRecorder"));
        assertEquals(org.robolectric.shadows.ShadowMediaRecorder.STATE_RECORDING, mic.getState());
        manager.stop();
        assertEquals(org.robolectric.shadows.ShadowMediaRecorder.STATE_RELEASED, mic.getState());
        runUntil("the word's score", () -> scored[0] != null);

        manager.start("apple", "en.pred.score"); // a type it does not score
        assertNull("no recorder left recording", field(field(manager, "mRecoderUtils"), "mMediaRecorder"));
    }

    private Activity rolePlayed() throws Exception {
        return rolePlayed(() -> { });
    }

    /** Plays the lesson's dialogue in each role in turn (after the given set-up); returns the results screen. */
    private Activity rolePlayed(Runnable before) throws Exception {
        Activity unit = toUnit();
        before.run();
        tap(unit, R.id.relative_role);
        Activity role = next(unit, com.norvono.gkenglishhear.ui.activity.EnglishHearRoleActivity.class);
        tap(role, R.id.text_start); // the countdown, then the role picker
        android.widget.PopupWindow[] picker = new android.widget.PopupWindow[1];
        for (int i = 0; i < 2; i++) {
            android.widget.PopupWindow shown = picker[0];
            runUntil("the role picker " + i, () -> {
                surfaceReady(role);
                android.widget.PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return w != null && w != shown && w.isShowing();
            });
            picker[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(StartApp.Screens.tapAt(picker[0].getContentView().findViewById(R.id.text_start)));
        }
        runUntil("the results", () -> {
            surfaceReady(role);
            return shadowOf(role).peekNextStartedActivity() != null;
        });
        return next(role, com.norvono.gkenglishhear.ui.activity.EnglishHearRoleResultActivity.class);
    }

    /** A finger's tap on the view (after the screens' guard against taps within 500 ms of each other). */
    private static void tap(Activity a, int id) throws Exception {
        Thread.sleep(600);
        assertTrue(StartApp.Screens.tapAt(a.findViewById(id)));
        StartApp.Screens.run(2);
    }

    /** Waits for the thread on which the screen (or scorer) builds its scoring engine. */
    private static void engineBuilt(Object a) throws Exception {
        ((Thread) field(a, "mThread")).join(30_000);
    }

    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** A player waiting for its video surface gets one (a JVM has no display to give it). */
    private static void surfaceReady(Activity a) {
        cn.jzvd.Jzvd player = a.findViewById(R.id.engJzvdStd);
        if (player.state == cn.jzvd.Jzvd.STATE_PREPARING && cn.jzvd.JZMediaInterface.SAVED_SURFACE == null) {
            ((cn.jzvd.JZMediaSystem) player.mediaInterface).onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 1, 1);
        }
    }

    private static com.google.gson.JsonObject lastRecord() {
        com.google.gson.JsonArray records = stub.server.StubServer.get().backend().coll("eng_records");
        runUntil("a saved record", () -> records.size() > 0);
        return records.get(records.size() - 1).getAsJsonObject();
    }

    /** Runs the main looper until the condition holds (or 60 steps and 30 s of real time, the recordings' timers' time, passed). */
    private static void runUntil(String what, java.util.function.BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        for (int i = 0; (i < 60 || System.currentTimeMillis() < end) && !done.getAsBoolean(); i++) {
            StartApp.Screens.run(1);
            ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Reads both sentences of the lesson and submits them from the result screen. */
    private Activity sentencesSaved() throws Exception {
        Activity result = sentencesRead();
        click(result, R.id.text_next); // submits
        lastRecord(); // once saved
        return result;
    }

    /** Reads both sentences of the lesson; returns the result screen that follows, not yet submitted. */
    private Activity sentencesRead() throws Exception {
        Activity unit = toUnit();
        click(unit, R.id.relative_sentence);
        Activity sentence = next(unit, com.norvono.gkenglishhear.ui.activity.EnglishHearSentenceActivity.class);
        StartApp.Screens.run(3); // the countdown, then the original sound
        engineBuilt(sentence);
        for (int i = 0; i < 2; i++) {
            click(sentence, R.id.frame_follow_up); // records
            click(sentence, R.id.frame_follow_up); // stops: the engine scores the recording
            TextView text = sentence.findViewById(R.id.text_score);
            runUntil("the sentence's score", () -> text.getVisibility() == View.VISIBLE && text.length() > 0);
            int score = Integer.parseInt(text.getText().toString());
            assertTrue("the spoken sentence is scored", score > 0);
            click(sentence, R.id.text_next);
        }
        Activity result = next(sentence, com.norvono.gkenglishhear.ui.activity.EnglishHearSentenceResultActivity.class);
        StartApp.Screens.print(result, "eng119_result");
        return result;
    }

    private Activity toUnit() throws Exception {
        Activity main = Robolectric.buildActivity(EnglishHearMainActivity.class, login()).setup().get();
        StartApp.Screens.run(2);
        click(main, R.id.text_select_book);
        Activity select = next(main, EnglishHearSelectBookActivity.class);
        clickItem(select, R.id.recycler_textbook, 0);
        assertTrue("choosing a unit closes the screen", select.isFinishing());
        click(main, R.id.text_to_study);
        Activity book = next(main, EnglishHearStudyBookActivity.class);
        StartApp.Screens.print(book, "eng117_book");
        clickItem(book, R.id.recycler_unit, 1);
        return next(book, EnglishHearUnitSelectActivity.class);
    }
}
