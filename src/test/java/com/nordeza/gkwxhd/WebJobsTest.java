package com.nordeza.gkwxhd;

import android.app.Activity;
import android.content.Intent;

import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.SPUtils;
import com.nordeza.gkwxhd.entity.AudioInputBean;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.ui.activity.RecordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web container's jobs that run while its screens wait for other parts (WebPageJobsTest runs the
 * others through the screens): a page's spoken answer is recorded and uploaded, and its address
 * goes back to the screen that asked for it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class WebJobsTest {

    private final List<EventCenter> events = new ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The pad is signed in as seed user 1001 and may use the microphone. */
    @Before
    public void signedIn() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putCode("demo-token-1001", "1001", "c1001");
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        Screens.endProcess();
    }

    @Subscriber
    public void on(EventCenter event) {
        events.add(event);
    }

    /**
     * The recorder as the web screen opens it for a page's inputVoice (the page's time limit, the bucket it
     * names, the page's work cookie): a recording of more than two seconds is sent, uploaded, and its address and
     * length handed back.
     */
    @Test
    public void voiceRecordedAndUploadedForAPage() throws Exception {
        ApiConfig.TIKUUPLOADBUCKET = "work-voice";
        ApiConfig.TIKUBUCKETKEY = "voice/";
        Intent asked = new Intent(RuntimeEnvironment.getApplication(), RecordActivity.class)
                .putExtra("voiceLengthLimit", 30).putExtra("cookie", "demo-token-1001");
        Activity recorder = Robolectric.buildActivity(RecordActivity.class, asked).setup().get();
        assertTrue(recorder.findViewById(R.id.record_audio_fab_record).performClick());
        Screens.run(1);
        Thread.sleep(2600);
        Screens.run(1);
        assertTrue(recorder.findViewById(R.id.record_audio_fab_record).performClick());
        Screens.run(1);
        Screens.print(recorder, "web67_recorded");
        assertTrue(recorder.findViewById(R.id.send_record).performClick());
        for (int i = 0; i < 50 && !recorder.isFinishing(); i++) {
            Screens.run(1);
        }
        assertTrue("the upload ends the recorder", recorder.isFinishing());
        EventCenter done = null;
        for (EventCenter e : events) {
            if ("post_record_f".equals(e.getEventCode())) {
                done = e;
            }
        }
        assertTrue(String.valueOf(events), done != null);
        AudioInputBean voice = (AudioInputBean) done.getData();
        assertTrue(voice.getKey(), voice.getKey().startsWith("https://files.example/voice/"));
        assertTrue(voice.getTime() >= 2);
        // what was uploaded, as its address serves it, is the recording: a WAV file
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(voice.getKey()).openConnection();
        assertEquals(200, c.getResponseCode());
        assertEquals("RIFF", new String(c.getInputStream().readNBytes(4), "US-ASCII"));
    }
}
