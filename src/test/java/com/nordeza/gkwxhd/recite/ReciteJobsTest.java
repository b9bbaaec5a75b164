/*
 * Robolectric tests that drive the poetry screens through the shared `Screens` harness, on a
 * 1280×800 landscape pad. A stub server is started once for the class, and each test gets a pen,
 * network access and a fake microphone, then has its process ended afterwards. Each test opens a
 * screen from a deep link or an explicit intent and advances the main looper with `Screens.run`.
 * It follows each activity the screen starts, then checks views, popups and the JSON records the
 * stub backend's collections hold. Some steps also sleep in real time, because countdowns, scoring
 * and tap gaps on these screens run on the wall clock.
 */
package com.nordeza.gkwxhd.recite;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.base.utils.LiveEventUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.recite.bean.ChineseSelectBeanEvent;
import com.nordeza.gkwxhd.recite.bean.SelectedBean;
import com.nordeza.gkwxhd.recite.fragment.ChineseReadFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Poetry world and recitation, started from nordeza://cultuere and nordeza://recitecomponentdetail: 84 browse and
 * filter the poems; 85 search (a search without hits leaves the list empty) and a poem's detail; 86 study a poem:
 * the lesson page, reading aloud scored and uploaded, the dictation tab; 87 the recitation component's text by paragraph, read
 * aloud and then recited, each scored and uploaded;
 * 88 the poetry history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class ReciteJobsTest {

    /**
     * Runs once before all tests in the class, so every test talks to the same stub server and
     * reads its backend collections.
     */
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The pad's pen service is up and it is online; the microphone is allowed and hears a steady voice-like tone. */
    @Before
    public void microphone() {
        // The pen service is started again before each test, since `tearDown` ends the process
        // after every test.
        Screens.startPen();
        Application app = RuntimeEnvironment.getApplication();
        // the pad is online
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A fresh shadow capabilities object has no capabilities, so INTERNET must be added for
        // the active network to count as online.
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // The read-aloud and recite tests record audio, so the permission is granted up front
        // rather than left to a prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        // the media player can't decode here: every clip it is given plays as one second of sound
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
        // Every AudioRecord in the test reads from this source instead of real hardware.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Sample counter kept across reads, so the sine wave carries on without a phase jump
            // from one buffer to the next.
            private long t;

            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // a microphone gives its samples as they are heard (16 kHz, 16 bits): 32 bytes a millisecond
                try {
                    // Sleeps about as long as the bytes would take to record, for example 3200
                    // bytes → 100 ms. Integer division makes a read of under 32 bytes sleep 0 ms.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Two bytes make one 16-bit sample, and `t` advances once per sample.
                for (int i = 0; i + 1 < size; i += 2, t++) {
                    // This is a 200 Hz tone at amplitude 8000 of the 32767 maximum, which is 80
                    // samples a period at 16 kHz. At t = 20 the angle is π/2, so v = 8000.
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 200 * t / 16000.0));
                    // Samples are written little-endian, low byte first: for v = 8000 = 0x1F40 the
                    // bytes are 0x40, then 0x1F.
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                // Reports the whole request as filled, so the recorder never sees a short read.
                return size;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Ends the app process after each test, so no screen or popup from one test carries into
        // the next.
        Screens.endProcess();
    }

    @Test
    public void browsesThePoemsAndFiltersByGradeDynastyAndAuthor() throws Exception {
        // The culture screen is opened by its deep link, and four looper steps let the poem list
        // load from the stub.
        Activity culture = Screens.start(Screens.intentOf("nordeza://cultuere", ""));
        Screens.run(4);
        RecyclerView list = culture.findViewById(R.id.recycler_view);
        // The unfiltered list from the stub backend has five poems.
        assertEquals(5, list.getAdapter().getItemCount());

        // the grade popup's choice: 一年级, 唐, 李白
        LiveEventUtils.INSTANCE.get(ChineseSelectBeanEvent.class).post(new ChineseSelectBeanEvent(Arrays.asList(
                new SelectedBean(true, "一年级", 0, "grade"), new SelectedBean(true, "唐", 0, "dynasty"),
                new SelectedBean(true, "李白", 0, "author"))));
        // The event above reaches the screen through the looper. These steps let it reload the
        // list with the three filters, leaving only 静夜思.
        Screens.run(3);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(has(rowAt(list, 0), "静夜思"));
        // a finger on the poem opens it
        assertTrue(Screens.tapAt(rowAt(list, 0)));
        // `Screens.follow` gives the activity the tapped screen started, here the poem's detail.
        assertTrue(Screens.follow(culture) instanceof ChinesePoetryDetailActivity);
    }

    /** The poetry world opened with a page hint that has a link: the hint shows over the list, and the link opens on a tap on it. */
    @Test
    public void pageHintOpensItsLinkOnATap() throws Exception {
        JsonObject hint = new JsonObject();
        hint.addProperty("hintKey", "poetry-hint");
        hint.addProperty("title", "背诗挑战");
        hint.addProperty("link", "https://www.example/poetry");
        // The hint is stored in the stub's `hints` collection before the screen starts, so the
        // `hintKey` in the deep link finds it.
        stub.server.StubServer.get().backend().coll("hints").add(hint);
        Activity culture = Screens.start(Screens.intentOf("nordeza://cultuere?hintKey=poetry-hint", ""));
        Screens.run(2);
        // The hint is shown in a popup window, so its title is looked up in the latest popup
        // rather than the activity.
        View title = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_title);
        assertEquals("背诗挑战", ((TextView) title).getText().toString());
        // Nothing has been started yet: the link opens only on the tap below, not when the hint
        // appears.
        assertEquals(null, shadowOf(culture).getNextStartedActivity());

        assertTrue(Screens.tapAt(title));
        // The link is handed to an activity started with the app's web-view action.
        assertEquals("com.nordeza.gkwx.webviewurl", shadowOf(culture).getNextStartedActivity().getAction());
    }

    @Test
    public void searchesPoemsShowsNoHitsEmptyAndOpensADetail() throws Exception {
        Activity culture = Screens.start(Screens.intentOf("nordeza://cultuere", ""));
        Screens.run(2);
        Activity search = openSearch(culture);
        RecyclerView results = search.findViewById(R.id.content_recycler_view);
        search("大漠孤烟", search);
        // A search with no hits leaves the results adapter with zero rows.
        assertEquals(0, results.getAdapter().getItemCount());
        search.finish();
        // One looper step lets the finished search screen go away before it is opened a second
        // time.
        Screens.run(1);

        // Waits in real time past the gap the screens keep between taps (the 800 ms noted in the
        // recitation test), so the second tap on the search icon counts.
        Thread.sleep(1100);
        search = openSearch(culture);
        results = search.findViewById(R.id.content_recycler_view);
        search("明月", search);
        // The stub has two poems matching 明月, and the first row is poem 101.
        assertEquals(2, results.getAdapter().getItemCount());
        rowAt(results, 0).performClick();
        Activity detail = Screens.follow(search);
        Screens.run(2);
        assertTrue(detail instanceof ChinesePoetryDetailActivity);
        // The detail learns which poem to show only from the `poetryId` extra.
        assertEquals(101, detail.getIntent().getIntExtra("poetryId", 0));
    }

    @Test
    public void opensTheLessonStartsReadingAloudAndTheDictationTab() throws Exception {
        // The detail is opened directly by class with poem 102, skipping the culture screen.
        Activity detail = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ChinesePoetryDetailActivity.class)
                .putExtra("poetryId", 102));
        Screens.run(2);
        detail.findViewById(R.id.ll_read).performClick();
        Activity study = Screens.follow(detail);
        assertTrue(study instanceof ChineseCultureStudyActivity);
        // The study screen holds its pages as fragments, so the read page is found by type in the
        // fragment manager.
        ChineseReadFragment read = fragment((FragmentActivity) study, ChineseReadFragment.class);
        assertEquals("春晓", ((TextView) read.getView().findViewById(R.id.tv_poetry_name)).getText().toString());

        // start: the 3-2-1 popup, then reading (the button now ends it)
        assertTrue(Screens.tapAt(read.getView().findViewById(R.id.tv_start)));
        // Looper steps run the 3-2-1 popup. The real-time sleep lets recording begin and the fake
        // microphone be read before the button text is checked.
        Screens.run(6);
        Thread.sleep(1200);
        Screens.run(1);
        assertEquals("读完了", ((TextView) read.getView().findViewById(R.id.tv_start)).getText().toString());
        // ending it scores the reading against the poem: the result shows and is uploaded
        assertTrue(Screens.tapAt(read.getView().findViewById(R.id.tv_start)));
        Screens.run(3);
        assertEquals(View.VISIBLE, read.getView().findViewById(R.id.ll_result).getVisibility());
        // The upload is checked in the stub's `poetry_records` collection: its newest record is
        // for poem 102.
        assertEquals(102, last("poetry_records").get("unit_id").getAsInt());
        assertTrue(Screens.tapAt(study.findViewById(R.id.tv_moxie)));
        Screens.run(1);
        // The dictation tab only shows a 敬请期待 toast; its message view is read from the latest
        // toast.
        assertEquals("敬请期待", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void readsThenRecitesTheComponentTextAndUploadsTheScores() throws Exception {
        // The component screen is opened for text s101 as a section. Its two pages, read and
        // recite, are fragments told apart by `getType`.
        Activity study = Screens.start(Screens.intentOf("nordeza://recitecomponentdetail?typable=section&typeId=s101", ""));
        Screens.run(3);
        assertTrue(study instanceof com.nordeza.gkwxhd.recite.components.act.ComponentReciteStudyActivity);
        // the text's two paragraphs, one view a character
        assertTrue(has(study.getWindow().getDecorView(), "床"));
        assertTrue(has(study.getWindow().getDecorView(), "乡"));
        Screens.print(study, "recite87");
        // The first pass (type 0) reads aloud on the first page. The second (type 1) switches to
        // reciting through `tv_beisong`, after waiting past the tap gap.
        for (int type = 0; type < 2; type++) {
            if (type == 1) {
                Thread.sleep(1100);
                study.findViewById(R.id.tv_beisong).performClick();
                Screens.run(1);
            }
            View page = component((FragmentActivity) study, type).getView();
            // start: five seconds' countdown, then the first paragraph is scored as it is heard
            page.findViewById(R.id.tv_start).performClick();
            // Looper steps run the countdown. The real-time sleep lets the first paragraph be
            // heard from the tone, so there is something to score.
            Screens.run(7);
            Thread.sleep(1500);
            Screens.run(1);
            // The record count is taken before stopping, so the loop below can tell when the new
            // upload has arrived.
            int records = stub.server.StubServer.get().backend().coll("cpt_records").size();
            page.findViewById(R.id.tv_stop).performClick();
            // the engine scores the paragraph and the result popup uploads it, both in real time
            for (int i = 0; i < 100 && stub.server.StubServer.get().backend().coll("cpt_records").size() == records; i++) {
                Screens.run(1);
            }
            JsonObject record = last("cpt_records");
            assertEquals(type == 0 ? "read" : "recite", record.get("action").getAsString());
            assertEquals("s101", record.get("typeId").getAsString());
            // The steady tone is heard as speech, so both reading and reciting get a score above
            // zero.
            assertTrue(record.get("score").getAsInt() > 0);
            // the result popup's one way out: 重读
            android.widget.PopupWindow result = shadowOf(study.getApplication()).getLatestPopupWindow();
            assertTrue(Screens.tapAt(result.getContentView().findViewById(R.id.tv_read_again)));
            Screens.run(1);
            // Tapping 重读 must close the result popup.
            assertTrue(!result.isShowing());
        }
        // the page's 重背一遍 asks how to score: 精准, then 确定 starts reciting again
        View page = component((FragmentActivity) study, 1).getView();
        // the page's buttons take a tap 800 ms of real time after the last (背完了)
        Thread.sleep(1100);
        // A tap on 重背一遍 opens the scoring-mode popup, taken here as the latest popup window.
        assertTrue(Screens.tapAt(page.findViewById(R.id.tv_read_again)));
        Screens.run(1);
        android.widget.PopupWindow mode = shadowOf(study.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.tapAt(mode.getContentView().findViewById(R.id.ll_exact)));
        assertTrue(Screens.tapAt(mode.getContentView().findViewById(R.id.tv_ok)));
        Screens.run(1);
        // Confirming the mode closes the popup and hides 重背一遍, because reciting has started again.
        assertTrue(!mode.isShowing() && page.findViewById(R.id.tv_read_again).getVisibility() == View.GONE);
    }

    @Test
    public void stoppingBeforeAnyParagraphIsHeardScoresAndUploadsNothing() throws Exception {
        Activity study = Screens.start(Screens.intentOf("nordeza://recitecomponentdetail?typable=section&typeId=s101", ""));
        Screens.run(3);
        // Records are counted before starting, so the check can show that stopping uploaded
        // nothing new.
        int records = stub.server.StubServer.get().backend().coll("cpt_records").size();
        View page = component((FragmentActivity) study, 0).getView();
        page.findViewById(R.id.tv_start).performClick();
        // One looper step plus about 1.1 s of real time stays inside the five-second countdown, so
        // no paragraph has been heard when stop is tapped.
        Screens.run(1);
        Thread.sleep(1100);
        // stopped within the countdown: no paragraph read, so no result, and the start button is back
        page.findViewById(R.id.tv_stop).performClick();
        Screens.run(3);
        // The collection size is unchanged: an early stop adds no record.
        assertEquals(records, stub.server.StubServer.get().backend().coll("cpt_records").size());
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_start).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.tv_stop).getVisibility());
    }

    @Test
    public void showsThePoetryHistory() throws Exception {
        // Two records of the same recitation are seeded, so the history can show the poem recited
        // twice.
        JsonObject done = new JsonObject();
        done.addProperty("id", 9001);
        done.addProperty("type", "recite");
        done.addProperty("unit_id", 104);
        done.addProperty("name", "望庐山瀑布");
        done.addProperty("score", 88);
        done.addProperty("created_at", "2026-12-01 10:00:00");
        stub.server.StubServer.get().backend().coll("poetry_records").add(done);
        // A deep copy is taken so that changing the id does not also change the record already
        // added.
        JsonObject again = done.deepCopy();
        again.addProperty("id", 9002);
        stub.server.StubServer.get().backend().coll("poetry_records").add(again);

        Activity culture = Screens.start(Screens.intentOf("nordeza://cultuere", ""));
        Screens.run(2);
        culture.findViewById(R.id.iv_history).performClick();
        Activity history = Screens.follow(culture);
        assertTrue(history instanceof ChineseCultureHistoryActivity);
        assertTrue(Screens.tapAt(history.findViewById(R.id.tv_beisong)));
        Screens.run(2);
        assertNotNull(find(history.getWindow().getDecorView(), "望庐山瀑布"));
        // The seeded score of 88 is shown as grade A.
        assertNotNull(find(history.getWindow().getDecorView(), "A"));
        assertNotNull("recited twice", find(history.getWindow().getDecorView(), "2次"));
        String total = shown(history.getWindow().getDecorView(), "总共背诵");
        // The total line must end with 得分A以上的共 and a count with no leading zero, such as 1 or 12;
        // a count of 0 fails.
        assertTrue(total, total != null && total.matches(".*得分A以上的共[1-9]\\d*首"));

        // a text's record list: 更多 opens its whole history, one row a text with each kind's count and result
        for (int[] r : new int[][]{{9101, 85}, {9102, 95}, {9103, 40}}) {
            JsonObject rec = new JsonObject();
            rec.addProperty("id", r[0]);
            rec.addProperty("action", r[0] == 9103 ? "recite" : "read");
            // These records are for text s102 while the screen shows s101. The history lists every
            // text, so its row is found by title.
            rec.addProperty("typeId", "s102");
            rec.addProperty("typeable", "section");
            rec.addProperty("title", "春晓");
            rec.addProperty("score", r[1]);
            rec.addProperty("studyTime", "2026-12-0" + (r[0] - 9100) + " 10:00:00");
            stub.server.StubServer.get().backend().coll("cpt_records").add(rec);
        }
        Activity study = Screens.start(Screens.intentOf("nordeza://recitecomponentdetail?typable=section&typeId=s101", ""));
        Screens.run(3);
        study.findViewById(R.id.iv_record).performClick();
        Screens.run(1);
        // The record icon opens a popup whose 更多 opens the full history screen.
        assertTrue(Screens.tapAt(shadowOf(study.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_more)));
        Screens.run(1);
        Activity records = Screens.follow(study);
        assertTrue(records instanceof com.nordeza.gkwxhd.recite.components.act.ComponentReciteHistoryActivity);
        Screens.run(2);
        RecyclerView rows = records.findViewById(R.id.recycler_view);
        View row = null;
        // Checks that 春晓 has exactly one row: a second match fails the assertion inside the loop.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (has(rowAt(rows, i), "春晓")) {
                assertTrue("one row a text", row == null);
                row = rowAt(rows, i);
            }
        }
        assertNotNull(row);
        // The two readings count as 2次 with result A+, and the one recitation at 40 counts as 1次
        // with result 不合格.
        assertEquals("2次", ((TextView) row.findViewById(R.id.tv_read_times)).getText().toString());
        assertEquals("A+", ((TextView) row.findViewById(R.id.tv_read_result)).getText().toString());
        assertEquals("1次", ((TextView) row.findViewById(R.id.tv_beisong_times)).getText().toString());
        assertEquals("不合格", ((TextView) row.findViewById(R.id.tv_beisong_result)).getText().toString());
    }

    @Test
    public void theHistoryPagesComeBackEachWithItsModeWhenTheScreenIsMadeAnew() throws Exception {
        Activity culture = Screens.start(Screens.intentOf("nordeza://cultuere", ""));
        Screens.run(2);
        culture.findViewById(R.id.iv_history).performClick();
        Activity history = Screens.follow(culture);
        assertTrue(history instanceof ChineseCultureHistoryActivity);
        assertTrue(Screens.tapAt(history.findViewById(R.id.tv_beisong)));
        Screens.run(2);
        // the pad turned: the screen is made anew from its saved state, and its pages with it
        Activity[] made = new Activity[1];
        // The callback keeps the most recently created activity, which after `recreate` is the new
        // history screen.
        history.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, android.os.Bundle saved) { made[0] = a; }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, android.os.Bundle out) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
        // `recreate` destroys the activity and builds a new one from its saved state, as a
        // rotation would.
        history.recreate();
        Screens.run(2);
        assertTrue(made[0] instanceof ChineseCultureHistoryActivity && made[0] != history);
        FragmentActivity again = (FragmentActivity) made[0];
        String[] modes = {"朗读次数", "背诵次数"};
        for (int page = 0; page < modes.length; page++) {
            // ViewPager2's FragmentStateAdapter tags its fragments "f" plus the item id. With
            // default ids that is the position, so "f0" is reading and "f1" is reciting.
            Fragment shown = again.getSupportFragmentManager().findFragmentByTag("f" + page);
            assertNotNull("page " + page, shown);
            // Each restored page must keep its own mode, shown in its title: 朗读次数 for page 0 and
            // 背诵次数 for page 1.
            assertEquals(modes[page], ((TextView) shown.getView().findViewById(R.id.tv_title_times)).getText().toString());
        }
    }

    /**
     * Taps the search icon on the culture screen and returns the search screen it starts, failing
     * if it is a different activity.
     */
    private static Activity openSearch(Activity culture) throws Exception {
        culture.findViewById(R.id.iv_search).performClick();
        Activity search = Screens.follow(culture);
        assertTrue(search instanceof ChineseCultureSearchActivity);
        return search;
    }

    /** Types the words and presses the keyboard's search key. */
    private static void search(String words, Activity search) {
        // `onEditorAction` with IME_ACTION_SEARCH runs the field's editor-action listener as the
        // keyboard's search key would. The two looper steps then let the results arrive.
        TextView field = search.findViewById(R.id.et_search);
        field.setText(words);
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Screens.run(2);
    }

    /**
     * Newest record in a stub backend collection, or null when the collection is empty.
     */
    private static JsonObject last(String coll) {
        JsonArray items = stub.server.StubServer.get().backend().coll(coll);
        JsonElement e = items.size() == 0 ? null : items.get(items.size() - 1);
        return e == null ? null : e.getAsJsonObject();
    }

    /**
     * Finds the component page whose `getType` matches: 0 for reading, 1 for reciting. Throws if
     * there is none.
     */
    private static Fragment component(FragmentActivity a, int type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.nordeza.gkwxhd.recite.components.frg.ComponentReadFragmentProMax
                    && ((com.nordeza.gkwxhd.recite.components.frg.ComponentReadFragmentProMax) f).getType() == type) return f;
        }
        throw new AssertionError("no page " + type);
    }

    /**
     * First fragment of the given class in the activity's fragment manager, or an AssertionError
     * if none is attached.
     */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on screen");
    }

    /** The list's row at the position, laid out. */
    private static View rowAt(RecyclerView list, int position) {
        // The list is measured to the configured screen, 1280 wide and at most 800 high (1 dp is 1
        // px at mdpi), then laid out so its rows are bound. A row that does not fit in that height
        // has no view holder and fails here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1280, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    /**
     * Depth-first search for a TextView whose text equals `text`. Any view that is not VISIBLE is
     * skipped along with all its children, so hidden text never matches.
     */
    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        // `contentEquals` compares characters, so styled (spanned) text matches plain text with
        // the same characters.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown text that starts so. */
    private static String shown(View v, String start) {
        // Same walk as `find`, but it matches on a prefix and returns the full text of the first
        // visible TextView that starts with it, or null.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(start)) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String found = shown(((ViewGroup) v).getChildAt(i), start);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * True when a visible TextView in the tree shows exactly `text`.
     */
    private static boolean has(View v, String text) {
        return find(v, text) != null;
    }
}
