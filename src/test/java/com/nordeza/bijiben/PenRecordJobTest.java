/*
 * Robolectric tests that drive PenRecordActivity end to end: each test opens it through the
 * manifest on a notebook page, makes the pen write or tap printed buttons, and then checks the
 * views, the recorder's shadow, the display list and the pages StubServer keeps. The screen grant
 * is played out by grantScreen, which answers the consent request with the Projection binder and
 * then builds and starts MediaScreenService by hand from the Intent the activity started. The
 * Projection and the controller are per-test state: Projection's flags record what the app asked
 * of the system, and tearDown closes the controller before unbinding the pen and ending the
 * process. signedIn registers page ranges, the pen and a front camera before any screen opens, so
 * tests must call open only after it. Every tap that counts goes through tap(), whose sleep gets
 * past the screens' fast-click guard.
 */
package com.nordeza.bijiben;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.nordeza.bijiben.ui.PenRecordActivity;
import com.nordeza.bijiben.weight.record.MediaScreenService;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.harness.StartApp.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import alauncher.cn.xplauncher.server.AidlServer;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Record a micro-lesson (pen + camera + screen), started from the Intent the notebook sends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PenRecordJobTest {

    /**
     * Size type passed with each page range and stroke, and as the sizeType extra that open puts
     * on the Intent.
     */
    private static final int PAPER = 2;
    /**
     * First page id of the notebook range: NOTEBOOK + 1 is page 1001, which the server stores as
     * nb-1-p1, and NOTEBOOK + 9 is 1009, the page built in penButtonsOnThePage.
     */
    private static final long NOTEBOOK = 1000;

    private AidlServer.PenBinder pen;
    /**
     * Set only by open; theScreenGrantStaysInThisApp opens no screen, which is why tearDown checks
     * it for null.
     */
    private ActivityController<PenRecordActivity> controller;
    /**
     * JUnit builds a new test instance for each test, so both flags start false every time.
     */
    private final Projection projection = new Projection();

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void signedIn() throws Exception {
        pen = Screens.startPen();
        // Pages 1000 to 1999 get book type 4 and pages 2000 to 2999 get type 5; the pen's address
        // is the one the tests later connect to.
        pen.addPageRange(NOTEBOOK, NOTEBOOK + 999, PAPER, 4);
        pen.addPageRange(2000, 2999, PAPER, 5);
        pen.addPen("GK-Pen", "AA:BB:CC:DD:EE:01", 86);
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        // Granted before the activity starts, so the camera, microphone and storage are available
        // without a permission dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CAMERA_SERVICE);
        // The camera must be registered before open, because CameraX looks for cameras when the
        // recorder binds its front camera, and the test expects that camera's state to be OPEN.
        shadowOf(cameras).addCamera("1", camera(CameraCharacteristics.LENS_FACING_FRONT));
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Unbinding here comes after the screen is destroyed and before the process ends, so the
        // next test binds afresh.
        BBBPenHelper.INSTANCE.unBind3Bang();
        Screens.endProcess();
    }

    /**
     * The notebook opens the recorder on its page with the front camera in the corner; the start button counts
     * down and asks the system for the screen; once granted the foreground service hands the grant back, the screen and
     * the microphone are recorded while the pen writes on the page, stop shows the end panel, and save keeps the video
     * under the name given, in the folder the local micro-lesson library lists.
     */
    @Test
    public void recordMicroLesson() throws Exception {
        PenRecordActivity rec = open(NOTEBOOK + 1);
        pen.connect("AA:BB:CC:DD:EE:01");
        Screens.run(1);
        // getInstance returns a future, and get() blocks until the provider is ready.
        ProcessCameraProvider cameraX = ProcessCameraProvider.getInstance(rec).get();
        assertEquals(CameraState.Type.OPEN,
                cameraX.getCameraInfo(CameraSelector.DEFAULT_FRONT_CAMERA).getCameraState().getValue().getType());

        // The first popup after opening is the start prompt, whose tv_delete button carries the
        // start label.
        PopupWindow ask = shadowOf(rec.getApplication()).getLatestPopupWindow();
        TextView start = ask.getContentView().findViewById(R.id.tv_delete);
        assertEquals("开始录制", start.getText().toString());
        start.performClick();
        // These cycles let the countdown run out, so that the consent request is waiting when
        // grantScreen reads it.
        Screens.run(4);
        grantScreen(rec);
        assertTrue(projection.started);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.image_stop).getVisibility());
        assertTrue(displays(rec).toString(), displays(rec).contains("ScreenRecord"));
        // mediaRecorder is private in the helper, so it is read by reflection and its Robolectric
        // shadow reports sources and state.
        ShadowMediaRecorder recorder = Shadow.extract(field(rec.getScreenRecordHelper(), "mediaRecorder"));
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(MediaRecorder.VideoSource.SURFACE, recorder.getVideoSource());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());

        // Strokes are counted before writing, so the check after the write only needs the count to
        // grow.
        int strokes = hwr("nb-1-p1");
        assertTrue(pen.writeStroke(NOTEBOOK + 1, PAPER, line(40f, 60f, 120f, 90f)));
        Screens.run(3);
        // the stroke reached the server (an earlier test's upload thread may still send one of its own)
        assertTrue(hwr("nb-1-p1") > strokes);

        tap(rec.findViewById(R.id.image_stop));
        assertEquals(View.VISIBLE, rec.findViewById(R.id.const_over).getVisibility());
        // The pattern accepts four to nine seconds, because the timer runs on real time spent in
        // run cycles and in tap's 1.1 s sleep.
        assertTrue(((TextView) rec.findViewById(R.id.textSumTime)).getText().toString().matches("总时长:00:0[4-9]"));
        // Only the built-in display remains once the ScreenRecord virtual display has been
        // released by stop.
        assertEquals(Collections.singletonList("Built-in screen"), displays(rec));
        assertTrue(projection.stopped);

        // what the encoder wrote (Robolectric's MediaRecorder encodes nothing)
        File video = new File(rec.getScreenRecordHelper().getMp4Path());
        assertEquals(recorder.getOutputPath(), video.getPath());
        // Writes an MP4 box header (size 24, type ftyp), so the file the save step moves exists
        // and is not empty.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        tap(rec.findViewById(R.id.textSaveAndUpload));
        View save = shadowOf(rec.getApplication()).getLatestPopupWindow().getContentView();
        EditText name = save.findViewById(R.id.et_name);
        // Only the prefix of the proposed name is checked, because the rest of it varies from run
        // to run.
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("录屏20"));
        name.setText("分数的认识");
        save.findViewById(R.id.bt_create).performClick();
        Screens.run(1);
        assertEquals("录屏已保存到本地！请到'我的小微课'中查看", ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(rec.isFinishing());
        // The folder must hold exactly the renamed file; the saved name is the typed name with
        // .mp4 appended.
        assertEquals("[分数的认识.mp4]", Arrays.toString(
                new File(PathUtils.INSTANCE.getExternalStoragePath() + "/nanchen").list()));
    }

    /**
     * The printed buttons of the recorder on a notebook page drive it with the pen: record, pause, go on, end; once
     * ended, the page's record button starts nothing more.
     */
    @Test
    public void penButtonsOnThePage() throws Exception {
        JsonArray pages = StubServer.get().backend().coll("pages");
        // The server's threads use the same array, so it is changed only while holding its lock,
        // as hwr does when it reads it.
        synchronized (pages) {
            // Page 1009 has one area covering the whole 210 by 297 page: three Command hotspots
            // along the top band (y 2 to 14) at x 10, 40 and 70, and an Input hotspot from y 16
            // down for ink.
            pages.add(JsonParser.parseString("{\"pageKey\":\"nb-1-p9\",\"pageID\":\"1009\",\"myAiPenPaperID\":\"nb-1\","
                    + "\"user_id\":1001,\"page_type\":4,\"hwr\":[],\"page\":{\"pageKey\":\"nb-1-p9\",\"mm_width\":210,"
                    + "\"mm_height\":297,\"page_width\":2480,\"page_type\":1440,\"image_url\":\"https://img.cdn.example/page/nb-1-p9.png\","
                    + "\"book\":{\"id\":\"book-4\",\"name\":\"语文笔记\"},\"areas\":[{\"id\":\"rec\",\"x1\":0,\"y1\":0,\"x2\":210,\"y2\":297,"
                    + "\"hotSpots\":[" + button("Record", 10) + "," + button("RecordPause", 40) + "," + button("RecordEnd", 70)
                    + ",{\"id\":\"ink\",\"h_type\":\"Input\",\"x1\":0,\"y1\":16,\"x2\":210,\"y2\":297}]}]}}"));
        }
        PenRecordActivity rec = open(NOTEBOOK + 9);
        pen.connect("AA:BB:CC:DD:EE:01");
        Screens.run(2);

        // press(10) writes from (20, 8) to (20.5, 8.5), inside the Record button's box from x 10
        // to 30 and y 2 to 14, so the countdown starts just as the start button does.
        press(10);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.linear_countdown).getVisibility());
        Screens.run(4);
        grantScreen(rec);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.image_stop).getVisibility());
        assertEquals(View.GONE, rec.findViewById(R.id.const_end).getVisibility());

        // The pause button shows const_end, and the timer text must stay unchanged across two more
        // run cycles.
        press(40);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.const_end).getVisibility());
        CharSequence paused = ((TextView) rec.findViewById(R.id.text_timer)).getText();
        Screens.run(2);
        assertEquals(paused, ((TextView) rec.findViewById(R.id.text_timer)).getText());
        // A second press of the same button resumes, and const_end hides again.
        press(40);
        assertEquals(View.GONE, rec.findViewById(R.id.const_end).getVisibility());

        press(70);
        assertEquals(View.VISIBLE, rec.findViewById(R.id.const_over).getVisibility());
        assertTrue(projection.stopped);
        // After the end button, Record must start neither a countdown nor a consent request;
        // grantScreen has already taken the earlier request off the queue, so null means nothing
        // new was asked.
        press(10);
        Screens.run(4);
        assertEquals(View.GONE, rec.findViewById(R.id.linear_countdown).getVisibility());
        assertNull(shadowOf(rec).getNextStartedActivityForResult());
    }

    /** While recording, the sound button turns the microphone off, and a second tap turns it on again. */
    @Test
    public void soundButtonMutesTheMicrophone() throws Exception {
        PenRecordActivity rec = open(NOTEBOOK + 1);
        Screens.run(1);
        // This click skips tap's sleep because it is the first click on the screen.
        shadowOf(rec.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_delete).performClick();
        Screens.run(4);
        grantScreen(rec);
        AudioManager audio = rec.getSystemService(AudioManager.class);
        // Each tap sleeps 1.1 s first, so the second tap is not dropped as a fast click.
        tap(rec.findViewById(R.id.image_sr_sound));
        assertTrue(audio.isMicrophoneMute());
        tap(rec.findViewById(R.id.image_sr_sound));
        assertFalse(audio.isMicrophoneMute());
    }

    /** The service hands the screen grant to this app's own receiver, not to whichever app listens for it. */
    @Test
    public void theScreenGrantStaysInThisApp() {
        // The same code and data extras that the recorder passes when it starts the service after
        // consent.
        Intent start = new Intent().putExtra("code", Activity.RESULT_OK).putExtra("data", granted());
        Robolectric.buildService(MediaScreenService.class, start).create().startCommand(0, 1);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the latest broadcast is checked, because earlier ones may come from other parts of
        // the app.
        assertEquals("com.nordeza.pen.SR", sent.get(sent.size() - 1).getAction());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), sent.get(sent.size() - 1).getPackage());
    }

    /** A printed button 20 wide at x on the page's top line. */
    private static String button(String command, int x) {
        // For example, button("Record", 10) spans x 10 to 30 and y 2 to 14, with the command equal
        // to its id.
        return "{\"id\":\"" + command + "\",\"h_type\":\"Command\",\"x1\":" + x + ",\"y1\":2,\"x2\":" + (x + 20)
                + ",\"y2\":14,\"command\":\"" + command + "\"}";
    }

    /** The pen taps the printed button at x on page 1009. */
    private void press(int x) throws Exception {
        // The stroke starts at x + 10, the middle of the 20-wide button, and at y 8, the middle of
        // its 2 to 14 band.
        assertTrue(pen.writeStroke(NOTEBOOK + 9, PAPER, new float[]{x + 10f, 8f, x + 10.5f, 8.5f}));
        Screens.run(1);
    }

    /** The system asks whether the screen may be recorded (createScreenCaptureIntent); the user allows it. */
    private void grantScreen(PenRecordActivity rec) {
        // The request must target the same component as createScreenCaptureIntent and use request
        // code 1024, which the activity matches in its result handler.
        ShadowActivity.IntentForResult consent = shadowOf(rec).getNextStartedActivityForResult();
        assertEquals(rec.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent().getComponent(),
                consent.intent.getComponent());
        assertEquals(1024, consent.requestCode);
        // Hands back RESULT_OK with the Projection binder, as the system's consent screen would.
        shadowOf(rec).receiveResult(consent.intent, Activity.RESULT_OK, granted());
        // Robolectric only records startService calls, so the service is built and started from
        // the recorded Intent.
        Robolectric.buildService(MediaScreenService.class, startedService(rec)).create().startCommand(0, 1);
        // These cycles let the service's broadcast reach the activity and recording begin.
        Screens.run(2);
    }

    /**
     * Opens the recorder as the notebook does (BijibenActivity: action com.bbbpen.penrecord with the page), resolved
     * through the manifest; the test keeps the controller to close the screen at the end, as the pad would.
     */
    private PenRecordActivity open(long pageId) {
        Intent intent = Screens.intentOf("com.bbbpen.penrecord", "").putExtra("pageId", pageId).putExtra("sizeType", PAPER);
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        // The manifest must resolve the action to this activity first, or the test would open some
        // other screen.
        assertEquals(PenRecordActivity.class.getName(), found.get(0).activityInfo.name);
        intent.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);
        controller = Robolectric.buildActivity(PenRecordActivity.class, intent).setup();
        return controller.get();
    }

    /** The service the recorder started in the foreground to hold the grant. */
    private static Intent startedService(Activity rec) {
        // Drains the started-service queue until the service is found; any other services taken
        // off before it are dropped from the queue.
        for (Intent i = shadowOf(rec.getApplication()).getNextStartedService(); i != null;
             i = shadowOf(rec.getApplication()).getNextStartedService()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(MediaScreenService.class.getName())) {
                return i;
            }
        }
        throw new AssertionError("MediaScreenService was not started");
    }

    private static List<String> displays(Activity rec) {
        List<String> names = new ArrayList<>();
        // While recording, the list also holds the virtual display named ScreenRecord.
        for (Display d : rec.getSystemService(DisplayManager.class).getDisplays()) {
            names.add(d.getName());
        }
        return names;
    }

    /** Strokes the stand-in server holds for a page. */
    private static int hwr(String pageKey) {
        // Returns 0 when the page is not stored yet, so a count taken before the first upload
        // still works.
        JsonArray pages = StubServer.get().backend().coll("pages");
        synchronized (pages) {
            for (JsonElement p : pages) {
                if (pageKey.equals(p.getAsJsonObject().get("pageKey").getAsString())) {
                    return p.getAsJsonObject().getAsJsonArray("hwr").size();
                }
            }
        }
        return 0;
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own runtime class, not its superclasses, so
        // the field must be declared there.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** A tap as the user makes it: the screens drop a second tap within a second of the last (isFastClick). */
    private static void tap(View v) throws InterruptedException {
        // 1100 ms is more than the one-second window in which a second tap is dropped.
        Thread.sleep(1100);
        v.performClick();
        Screens.run(1);
    }

    /** A stroke of 20 points from (x0, y0) to (x1, y1). */
    private static float[] line(float x0, float y0, float x1, float y1) {
        float[] xy = new float[40];
        for (int i = 0; i < 20; i++) {
            // Dividing by 19 makes point 0 land on (x0, y0) and point 19 land on (x1, y1); for
            // line(40, 60, 120, 90) x grows by 80/19, about 4.21, per point.
            xy[2 * i] = x0 + (x1 - x0) * i / 19;
            xy[2 * i + 1] = y0 + (y1 - y0) * i / 19;
        }
        return xy;
    }

    /** What the system's screen-capture consent hands back: the projection token the app turns into a MediaProjection. */
    private Intent granted() {
        Bundle extras = new Bundle();
        // The binder is stored under the framework's EXTRA_MEDIA_PROJECTION key, which
        // MediaProjectionManager reads when it builds the projection.
        extras.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", projection);
        return new Intent().putExtras(extras);
    }

    /** The system's side of a granted projection. */
    private static final class Projection extends IMediaProjection.Stub {
        /**
         * Both flags are set by the app's calls through the projection; once stopped, isValid
         * reports false.
         */
        boolean started, stopped;

        @Override public void start(IMediaProjectionCallback callback) { started = true; }
        @Override public void stop() { stopped = true; }
        @Override public boolean canProjectAudio() { return true; }
        @Override public boolean canProjectVideo() { return true; }
        @Override public boolean canProjectSecureVideo() { return false; }
        @Override public int applyVirtualDisplayFlags(int flags) { return flags; }
        @Override public void registerCallback(IMediaProjectionCallback callback) { }
        @Override public void unregisterCallback(IMediaProjectionCallback callback) { }
        @Override public ActivityOptions.LaunchCookie getLaunchCookie() { return null; }
        @Override public int getTaskId() { return -1; }
        @Override public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) { }
        @Override public void setTaskId(int taskId) { }
        @Override public boolean isValid() { return !stopped; }
        @Override public void notifyVirtualDisplayCreated(int displayId) { }
    }

    /** A camera as the pad's camera service reports it: facing, level and the stream sizes it offers. */
    private static CameraCharacteristics camera(int facing) {
        // Reports LIMITED level, sensor orientation 270 and a 1920 by 1080 active array, which is
        // enough for CameraX to open the camera.
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics sc = Shadow.extract(c);
        sc.set(CameraCharacteristics.LENS_FACING, facing);
        sc.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED);
        sc.set(CameraCharacteristics.SENSOR_ORIENTATION, 270);
        sc.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 1920, 1080));
        int[][] sizes = {{1920, 1080}, {1280, 720}, {640, 480}};
        int[] formats = {0x22, 0x23, 0x21}; // the HAL's implementation-defined, YUV 420 888 and blob (JPEG)
        StreamConfiguration[] out = new StreamConfiguration[9];
        StreamConfigurationDuration[] min = new StreamConfigurationDuration[9];
        StreamConfigurationDuration[] stall = new StreamConfigurationDuration[9];
        // Each of the three formats is paired with each of the three sizes, giving 9 entries at
        // index f * 3 + i; format 0x23 at 1280 by 720, for example, goes to index 4.
        for (int f = 0; f < 3; f++) {
            for (int i = 0; i < 3; i++) {
                out[f * 3 + i] = new StreamConfiguration(formats[f], sizes[i][0], sizes[i][1], false);
                // 33,333,333 ns minimum frame duration is about 30 frames per second; stall
                // durations are zero.
                min[f * 3 + i] = new StreamConfigurationDuration(formats[f], sizes[i][0], sizes[i][1], 33_333_333L);
                stall[f * 3 + i] = new StreamConfigurationDuration(formats[f], sizes[i][0], sizes[i][1], 0L);
            }
        }
        sc.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(out, min, stall,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, false));
        return c;
    }
}
