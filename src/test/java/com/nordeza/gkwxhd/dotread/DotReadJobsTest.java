package com.nordeza.gkwxhd.dotread;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brabevio.common.config.TuringConfig;
import com.brabevio.license.authority.Authority;
import com.cytaren.base.utils.SPUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.dotread.view.PictureBookTuringReadActivity;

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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finger reading and picture books, started as the pad's launcher starts them. DotReadActivity reads
 * the Turing key from the asset API_KEY.txt, which is not shipped: it stops there, before the entitlement request,
 * the Turing init and the listeners of its bar. The picture-book screen asks for its entitlement, which the stand-in
 * server refuses, so the Turing SDK (whose licence refuses anyway) is never started.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DotReadJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The pad's pen service is up, as on the pad. */
    @Before
    public void pen() {
        Screens.startPen();
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    private static List<String> requestsSince(int before) {
        List<String> all = StubServer.get().backend().requests();
        return all.subList(before, all.size()).stream().filter(r -> !r.contains(" -> static")).collect(Collectors.toList());
    }

    /** Opens the finger-reading screen and checks where it stopped: no request, no mode, no fragment, no Turing. */
    private static DotReadActivity stopsAtTheMissingKey(Intent intent, String screen) throws Exception {
        int before = StubServer.get().backend().requests().size();
        DotReadActivity dotRead = Screens.start(intent);
        Screens.run(2);
        Screens.print(dotRead, screen);
        assertTrue(requestsSince(before).stream().noneMatch(r -> r.contains("authority/check") || r.contains("GKAdminDiandu")));
        assertNull(dotRead.getSupportFragmentManager().findFragmentById(R.id.fl_content));
        assertEquals("", SPUtils.getInstance(dotRead).getString("dotmode"));
        assertFalse(Authority.getInstance().isAuthorized(2035));
        assertNull(TuringConfig.getInstance(dotRead).getUserData());
        return dotRead;
    }

    @Test
    public void textbookReadingStopsAtTheMissingKeyAndBackLeaves() throws Exception {
        DotReadActivity dotRead = stopsAtTheMissingKey(Screens.intentOf("nordeza://dotRead", ""), "dotread");
        assertNull(dotRead.apiKey);
        dotRead.onBackPressed();
        assertTrue(dotRead.isFinishing());
    }

    @Test
    public void fingerDictionaryUriOpensTheScreenWhichStopsBeforeTheDictionaryTab() throws Exception {
        DotReadActivity dotRead = stopsAtTheMissingKey(Screens.intentOf("nordeza://dotReadWords?deviceSn=SN-PAD-0001", ""), "dotread-words");
        // the device SN of the URI is read only after the key
        assertEquals("", SPUtils.getInstance(dotRead).getString("device_sn"));
        dotRead.findViewById(R.id.tv_right).performClick();
        assertNull(dotRead.getSupportFragmentManager().findFragmentById(R.id.fl_content));
    }

    @Test
    public void sentenceRecognitionUriStopsAtTheMissingKey() throws Exception {
        stopsAtTheMissingKey(Screens.intentOf("nordeza://dotReadSentences", ""), "dotread-sentences");
        assertEquals(0, DotReadConstance.SENTENCES_TYPE);
    }

    /** Spoken-English scoring is a part of the dictionary and sentence fragments, which the screen never adds. */
    @Test
    public void spokenEnglishScoringFromTheWordsTagStopsAtTheMissingKey() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DotReadActivity.class).putExtra("tag", 702);
        DotReadActivity dotRead = stopsAtTheMissingKey(intent, "dotread-kouyu");
        assertTrue(((FragmentActivity) dotRead).getSupportFragmentManager().getFragments().isEmpty());
        assertNull(ShadowToast.getLatestToast());
    }

    /** Spoken-English scoring of a word: a second tap stops the recording and lets the microphone go. */
    @Test
    public void spokenWordScoringStoppedByTheLearnerReleasesTheMicrophone() throws Exception {
        Activity pingce = Screens.start(spokenWord());
        ShadowMediaRecorder mic = recording(pingce);
        assertTrue(Screens.tapAt(pingce.findViewById(R.id.rl_pingce))); // stops
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, mic.getState());
    }

    /** Leaving the spoken-English scoring by its back button while recording lets the microphone go too. */
    @Test
    public void spokenWordScoringLeftWhileRecordingReleasesTheMicrophone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        org.robolectric.android.controller.ActivityController<com.nordeza.gkwxhd.dotread.fragment.KouyuPingceActivity> screen =
                Robolectric.buildActivity(com.nordeza.gkwxhd.dotread.fragment.KouyuPingceActivity.class, spokenWord()).setup();
        ShadowMediaRecorder mic = recording(screen.get());
        assertTrue(Screens.tapAt(screen.get().findViewById(R.id.iv_back)));
        assertTrue(screen.get().isFinishing());
        screen.pause().stop().destroy(); // as the system ends a finished screen
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, mic.getState());
    }

    /** The scoring screen for the word "apple", as the dictionary hands it over. */
    private static Intent spokenWord() {
        com.nordeza.gkwxhd.dotread.entity.TranslateBean word = new com.nordeza.gkwxhd.dotread.entity.TranslateBean();
        word.setWord("apple");
        word.setAmerican_phonetic_audio_url("https://files.example/apple.mp3");
        return new Intent(RuntimeEnvironment.getApplication(), com.nordeza.gkwxhd.dotread.fragment.KouyuPingceActivity.class)
                .putExtra("content", word);
    }

    /** Once its scoring engine is built, taps the screen's scoring button; returns its microphone, recording. */
    private static ShadowMediaRecorder recording(Activity pingce) throws Exception {
        ((Thread) field(pingce, "mThread")).join(30_000);
        assertTrue(Screens.tapAt(pingce.findViewById(R.id.rl_pingce))); // records
        Screens.run(1);
        ShadowMediaRecorder mic = Shadow.extract(field(field(pingce, "mRecoderUtils"), "recorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, mic.getState());
        return mic;
    }

    /** Scoring a word on a finger-reading page: a second tap stops the recording and lets the microphone go. */
    @Test
    public void pointedWordScoringStoppedByTheLearnerReleasesTheMicrophone() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PointedWordPage page = new PointedWordPage();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        com.nordeza.gkwxhd.dotread.entity.TranslateBean word = new com.nordeza.gkwxhd.dotread.entity.TranslateBean();
        word.setWord("apple");
        word.setAmerican_phonetic_audio_url("https://files.example/apple.mp3");
        page.pointedAt(word);
        Screens.run(1);
        ((Thread) field(page, "mThread")).join(30_000); // the scoring engine is built
        assertTrue(Screens.tapAt(page.getView().findViewById(R.id.rl_pingce))); // records
        Screens.run(1);
        ShadowMediaRecorder mic = Shadow.extract(field(field(page, "mRecoderUtils"), "recorder"));
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, mic.getState());
        assertTrue(Screens.tapAt(page.getView().findViewById(R.id.rl_pingce))); // stops
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, mic.getState());
    }

    /** A finger-reading page, as the book pages are: it hands the scorer the word the finger points at. */
    public static class PointedWordPage extends com.nordeza.gkwxhd.dotread.fragment.PreviewServiceFragment {
        void pointedAt(com.nordeza.gkwxhd.dotread.entity.TranslateBean word) {
            setTranslateBean(word);
        }
    }

    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) throw e;
            }
        }
    }

    /** A staff user (uid 921302) signed in by the URI: the SN button stays hidden, as the staff list is read after the key. */
    @Test
    public void staffSnButtonStaysHiddenAndNoSnRequestIsMade() throws Exception {
        DotReadActivity dotRead = stopsAtTheMissingKey(Screens.intentOf(
                "nordeza://dotRead?userId=921302&userToken=demo-token-1001&userCode=c", ""), "dotread-sn");
        assertEquals("921302", SPUtils.getInstance(dotRead).getUserId());
        assertEquals(View.GONE, dotRead.findViewById(R.id.iv_input).getVisibility());
    }

    @Test
    public void pictureBookAsksForItsEntitlementWhichIsRefusedAndTheHelpOpens() throws Exception {
        int before = StubServer.get().backend().requests().size();
        Activity picture = Screens.start(Screens.intentOf("nordeza://pictureRead", ""));
        Screens.run(3);
        Screens.print(picture, "pictureread");
        assertTrue(picture instanceof PictureBookTuringReadActivity);
        assertTrue(requestsSince(before).stream().anyMatch(r -> r.contains("authority/check")));
        assertNull(TuringConfig.getInstance(picture).getUserData());
        assertFalse(Authority.getInstance().isAuthorized(2035));

        picture.findViewById(R.id.iv_guide).performClick();
        Activity help = Screens.follow(picture);
        assertTrue(help instanceof PictureBookTuringReadHelpActivity);
        Screens.print(help, "pictureread-help");
        help.findViewById(R.id.iv_exit).performClick();
        assertTrue(help.isFinishing());
        picture.findViewById(R.id.iv_back).performClick();
        assertTrue(picture.isFinishing());
    }
}
