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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 116-123 of the English module, started as the app starts it: through its public builder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class EnglishHearJobsTest {

    private final String[] result = new String[1];

    /** Runs the main looper until the login answered (or ~10 s passed). */
    private void waitFor(Object[] box) throws InterruptedException {
        for (int i = 0; i < 200 && box[0] == null; i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** Job 116: the builder logs in at login/sdk and opens the module's main page. */
    private Intent login() throws Exception {
        StartApp.Screens.startServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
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
    public void job116_loginOpensMain() throws Exception {
        Intent next = login();
        assertEquals(EnglishHearMainActivity.class.getName(), next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(EnglishHearMainActivity.class, next).setup().get();
        StartApp.Screens.run(3);
        StartApp.Screens.print(main, "eng116");
        assertEquals("开始今天的学习吧", ((TextView) main.findViewById(R.id.text_open_card)).getText().toString());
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
        assertTrue(item.performClick());
        StartApp.Screens.run(2);
    }

    /** Job 117: choose a textbook unit, then its lesson; the lesson's question types are listed. */
    @Test
    public void job117_chooseTextbookAndUnit() throws Exception {
        StartApp.Screens.print(toUnit(), "eng117_unit");
    }

    /** Job 118: word follow-reading of the chosen lesson. */
    @Test
    public void job118_wordFollowReading() throws Exception {
        Activity unit = toUnit();
        click(unit, R.id.relative_word);
        Activity word = next(unit, com.norvono.gkenglishhear.ui.activity.EnglishHearWordActivity.class);
        StartApp.Screens.run(3);
        click(word, R.id.frame_follow_up); // records
        StartApp.Screens.run(2);
        click(word, R.id.frame_follow_up); // stops: the engine scores the recording
        StartApp.Screens.run(5);
        StartApp.Screens.print(word, "eng118_word");
        int score = Integer.parseInt(((TextView) word.findViewById(R.id.text_score)).getText().toString());
        assertTrue("the spoken word is scored", score > 0);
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
