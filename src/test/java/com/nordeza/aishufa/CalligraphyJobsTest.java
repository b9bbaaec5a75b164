package com.nordeza.aishufa;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.nordeza.aishufa.draw.SFSyncDrawView;
import com.nordeza.aishufa.draw.ui.ReviewOneActivity;
import com.nordeza.aishufa.draw.ui.ReviewV3Activity;
import com.nordeza.aishufa.request.ReqPageInfo;
import com.nordeza.aishufa.v2.MainV2Activity;
import com.nordeza.aishufa.v2.activity.OneWordActivity;
import com.nordeza.aishufa.v2.activity.StrokeRadicalActivity;
import com.nordeza.aishufa.v2.activity.VideoListPlayActivity;
import com.nordeza.aishufa.v2.activity.VideoPlayActivity;
import com.nordeza.aishufa.v2.activity.WordPreviewV2Activity;
import com.nordeza.aishufa.view.MyJzvdStd;
import com.nordeza.aishufa.word.App;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.harness.StartApp.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import alauncher.cn.xplauncher.server.AidlServer;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The jobs of the AI calligraphy module, each started from the pen router's Intent (nordeza://pen?tag=shufa, as
 * the launcher sends it), through the app's Application and manifest, signed in as seed user 1001 of the stand-in
 * server; strokes come from the stand-in pen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CalligraphyJobsTest {

    private static final int PAPER = 2;
    /** pen pages of the AI calligraphy notebook (book type 1) and of the one-word book (type 3) */
    private static final long AI_BOOK = 5000, ONE_WORD_BOOK = 6000;
    private static final String MAC = "AA:BB:CC:DD:EE:01";

    private AidlServer.PenBinder pen;

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void signedIn() {
        // each test has a new Application while utilcode's statics keep the first; its top activity is this one's
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        pen = Screens.startPen();
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        SpUtils.INSTANCE.put("user_id", "1001");
    }

    @After
    public void tearDown() throws Exception {
        BBBPenHelper.INSTANCE.unBind3Bang();
        Screens.endProcess();
        newCalligraphyProcess();
    }

    /**
     * The calligraphy module keeps its state per process (the pad starts the app once); the next test gets it as a
     * new process has it: no page or pen state, and stores opened anew (the harness renews its upload thread).
     */
    private static void newCalligraphyProcess() throws Exception {
        ShufaApp.INSTANCE.reset();
        ShufaApp.INSTANCE.resetPage();
        ShufaApp.INSTANCE.setNowPageId(-1);
        ShufaApp.INSTANCE.getPointNowDrawArray().clear();
        com.nordeza.aishufa.requestNet.Api.isOne = false;
        com.nordeza.aishufa.requestNet.Api.isSync = false;
        com.nordeza.aishufa.requestNet.Api.recordBeanList.clear();
        forget(com.nordeza.aishufa.database.DbManager.class, "instance");
        forget(com.nordeza.aishufa.utils.SPUtils.class, "instance");
        forget(App.class, "mConfig");
        Field tracked = App.class.getDeclaredField("lists");
        tracked.setAccessible(true);
        ((List<?>) tracked.get(null)).clear();
        // AppUtil follows the activities of the first test's Application only: forget them, as a new process would
        Field top = com.nordeza.common.utils.AppUtil.class.getDeclaredField("activities");
        top.setAccessible(true);
        ((List<?>) top.get(null)).clear();
    }

    private static void forget(Class<?> owner, String staticField) throws Exception {
        Field f = owner.getDeclaredField(staticField);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** The launcher's pen service bound, its pages known, and the pen connected. */
    private void penConnected(Activity screen) throws Exception {
        BBBPenHelper.INSTANCE.bind3Bang();
        Screens.run(1);
        pen.addPageRange(AI_BOOK, AI_BOOK + 999, PAPER, 1);
        pen.addPageRange(ONE_WORD_BOOK, ONE_WORD_BOOK + 999, PAPER, 3);
        pen.addPen("GK-Pen", MAC, 86);
        BBBPenHelper.INSTANCE.connect(screen, MAC);
        Screens.run(1);
        assertTrue(BBBPenHelper.INSTANCE.getMDeviceConnected());
    }

    /** A stroke in the cell whose left edge is at x0 mm (cells are 20 mm wide, at y 10-30 mm). */
    private void strokeInCell(long pageId, float x0) throws Exception {
        // the notebook's millimetres are pen units * 1.524 - 3 (as the calligraphy screens convert them back)
        float x = (x0 + 5) * 1.524f - 3, y = 15 * 1.524f - 3;
        assertTrue(pen.writeStroke(pageId, PAPER, new float[]{x, y, x + 6, y + 8, x + 12, y + 14}));
        Screens.run(3);
    }

    /** Taps the home entry of that title and starts it from its tips popup, as the user does. */
    private Activity openEntry(MainV2Activity home, String title) throws Exception {
        ((View) find(home.findViewById(R.id.recycler_home), title).getParent()).performClick();
        Screens.run(1);
        View tips = org.robolectric.Shadows.shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        tips.findViewById(R.id.textStart).performClick();
        Screens.run(1);
        Activity next = Screens.follow(home);
        Screens.run(3);
        return next;
    }

    private static String requests() {
        return StubServer.get().backend().requests().toString();
    }

    /** The strokes the server received, as "hwrScoreID dots" lines. */
    private static List<String> uploaded() {
        List<String> out = new ArrayList<>();
        JsonArray strokes = StubServer.get().backend().coll("shufa_strokes");
        synchronized (strokes) {
            for (JsonElement upload : strokes) {
                for (JsonElement one : upload.getAsJsonObject().getAsJsonArray("hwrlist")) {
                    out.add(one.getAsJsonObject().get("hwrScoreID").getAsString() + " " + one.getAsJsonObject().get("dots"));
                }
            }
        }
        return out;
    }

    /** The calligraphy home, as the pen router opens it. */
    private MainV2Activity home() throws Exception {
        Activity router = Screens.start(Screens.intentOf("nordeza://pen?tag=shufa", ""));
        Activity home = Screens.follow(router);
        Screens.run(2);
        assertTrue(String.valueOf(home), home instanceof MainV2Activity);
        return (MainV2Activity) home;
    }

    /** The home shows its entries and the signed-in user; the writing level is chosen and kept. */
    @Test
    public void homeShowsItsEntriesAndKeepsTheWritingLevel() throws Exception {
        MainV2Activity home = home();
        List<String> entries = texts(home.findViewById(R.id.recycler_home));
        assertTrue(entries.toString(), entries.containsAll(java.util.Arrays.asList(
                "打稳地基", "同步字帖练(描红)", "同步一字一练", "AI智能书法本", "书法课程")));
        assertEquals("小明", ((TextView) home.findViewById(R.id.text_user)).getText().toString());
        assertEquals("UID:1001", ((TextView) home.findViewById(R.id.text_uid)).getText().toString());
        assertEquals("入门级", ((TextView) home.findViewById(R.id.text_level)).getText().toString());

        assertTrue("a tap on the level", Screens.tapAt(home.findViewById(R.id.entry_level)));
        long levelTapped = System.currentTimeMillis();
        Screens.run(1);
        View popup = org.robolectric.Shadows.shadowOf(home.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.text_level_3).performClick();
        Screens.run(1);
        assertEquals("大师级", ((TextView) home.findViewById(R.id.text_level)).getText().toString());
        assertEquals(3, App.getLevel());

        // the pen search: 连接智能笔, then 开始连接; with the location permission granted the search lists over the home
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        org.robolectric.Shadows.shadowOf((android.location.LocationManager) home.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        Screens.run(1); // a moment after the level is chosen (the home drops taps within 800 ms of the last, real time)
        runUntil(() -> System.currentTimeMillis() - levelTapped >= 800);
        assertTrue(Screens.tapAt(home.findViewById(R.id.connect_pen)));
        Screens.run(1);
        assertTrue(Screens.tapAt(org.robolectric.Shadows.shadowOf(home.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.text_start_connect)));
        Screens.run(1);
        // the system's permission dialog, allowed
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = org.robolectric.Shadows.shadowOf(home).getLastRequestedPermission();
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Screens.run(1);
        android.widget.PopupWindow search = org.robolectric.Shadows.shadowOf(home.getApplication()).getLatestPopupWindow();
        assertTrue(search.isShowing());
        assertTrue(search.getContentView().findViewById(R.id.recycler_devices) != null);
    }

    /**
     * One word at a time. The textbook of the user's grade and term is chosen, a character of it is
     * previewed with its pinyin, and writing it with the pen fills the practice grid; moving on to the next cell
     * uploads the strokes and shows the written cell's stars.
     */
    @Test
    public void oneWordPractice() throws Exception {
        SpUtils.INSTANCE.put("user_grade", "3");
        MainV2Activity home = home();
        penConnected(home);
        Activity oneWord = openEntry(home, "同步一字一练");
        assertTrue(String.valueOf(oneWord), oneWord instanceof OneWordActivity);
        Screens.run(3);
        assertEquals("the countdown ends with the popup", null, org.robolectric.Shadows.shadowOf(home).getNextStartedActivity());
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        boolean spring = month >= 2 && month <= 7;
        List<String> words = texts(oneWord.findViewById(R.id.recycler_textbook_content));
        assertTrue(words.toString(), spring ? words.contains("池") && !words.contains("晨") : words.contains("晨") && !words.contains("池"));

        String word = spring ? "池" : "晨";
        ((View) find(oneWord.findViewById(R.id.recycler_textbook_content), word).getParent()).performClick();
        Screens.run(1);
        Activity preview = Screens.follow(oneWord);
        Screens.run(2);
        assertTrue(String.valueOf(preview), preview instanceof WordPreviewV2Activity);
        assertEquals(spring ? "chí" : "chén", ((TextView) preview.findViewById(R.id.text_pinyin)).getText().toString());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.text_start).getVisibility());

        preview.findViewById(R.id.text_start).performClick();
        runUntil(() -> org.robolectric.Shadows.shadowOf(preview).peekNextStartedActivity() != null); // the word's pages answered
        Activity grid = Screens.follow(preview);
        Screens.run(2);
        assertTrue(String.valueOf(grid), grid instanceof ReviewOneActivity);
        assertEquals(word, ((TextView) grid.findViewById(R.id.text_word)).getText().toString());

        strokeInCell(ONE_WORD_BOOK + 1, 10);
        strokeInCell(ONE_WORD_BOOK + 1, 30);
        // the written cell's strokes are uploaded, then scored, on a thread (real time): its stars show after both
        runUntil(() -> texts(grid.findViewById(R.id.rv_compare)).contains("★★★"));
        List<String> sent = uploaded();
        assertTrue(sent.toString(), sent.stream().anyMatch(u -> u.contains("_4201_5201_" + (spring ? 90021 : 90011) + "_")));
        assertTrue(requests(), requests().contains("shufa/strokeScore1"));
        List<String> cells = texts(grid.findViewById(R.id.rv_compare));
        assertTrue(cells.toString(), cells.contains("★★★"));
    }

    /**
     * The foundation entry lists the stroke and radical books; a stroke of the strokes book, with the pen
     * connected, opens the notebook unit where it is practised.
     */
    @Test
    public void strokesAndRadicals() throws Exception {
        MainV2Activity home = home();
        penConnected(home);
        Activity strokes = openEntry(home, "打稳地基");
        assertTrue(String.valueOf(strokes), strokes instanceof StrokeRadicalActivity);
        List<String> books = texts(strokes.findViewById(R.id.recycler_textbook));
        assertEquals("[基本笔画, 偏旁部首]", books.toString());
        List<String> content = texts(strokes.findViewById(R.id.recycler_textbook_content));
        assertTrue(content.toString(), content.contains("横") && content.contains("竖"));

        View stroke = find(strokes.findViewById(R.id.recycler_textbook_content), "竖");
        ((View) stroke.getParent()).performClick();
        runUntil(() -> org.robolectric.Shadows.shadowOf(strokes).peekNextStartedActivity() != null); // its unit answered
        Activity review = Screens.follow(strokes);
        Screens.run(3);
        assertTrue(requests(), review instanceof ReviewV3Activity);
        ReqPageInfo.UnitInfo unit = ((SFSyncDrawView) review.findViewById(R.id.review)).getUnitInfo();
        assertEquals(4102, unit.form_def_id);
        assertTrue(requests(), requests().contains("shufa/formDefInfo") && requests().contains("shufa/pageInfo"));
    }

    /** The review open at a unit, launched again at another unit of its page (as the strokes book does), shows that unit. */
    @Test
    public void reviewLaunchedAgainShowsTheNewUnit() throws Exception {
        Intent page = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReviewV3Activity.class)
                .putExtra(ReviewV3Activity.PARAMS_PAGE_ID, 3101);
        Activity review = Screens.start(new Intent(page).putExtra(ReviewV3Activity.PARAMS_UNIT_ID, 4102));
        SFSyncDrawView sheet = review.findViewById(R.id.review);
        runUntil(() -> sheet.getUnitInfo() != null);
        assertEquals(4102, sheet.getUnitInfo().form_def_id);

        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(review,
                new Intent(page).putExtra(ReviewV3Activity.PARAMS_UNIT_ID, 4101));
        runUntil(() -> sheet.getUnitInfo().form_def_id != 4102);
        assertEquals(4101, sheet.getUnitInfo().form_def_id);
    }

    /** Strokes the server refuses (here for a lapsed sign-in) stay stored and go up with the next upload. */
    @Test
    public void refusedStrokesStayForTheNextUpload() throws Exception {
        com.nordeza.aishufa.database.DbManager db = com.nordeza.aishufa.database.DbManager.getInstance();
        db.addStroke(1, 20, 1, 1, java.util.Arrays.asList("40.00,12.00,30", "41.00,14.00,30"), "1001_4101_5103_0_1");
        SpUtils.INSTANCE.put("auth_token", "lapsed-token");
        ShufaApp.INSTANCE.shufaBijiUpload(null);
        assertEquals(1, db.getStrokes().size());

        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        ShufaApp.INSTANCE.shufaBijiUpload(null);
        assertEquals(0, db.getStrokes().size());
        assertTrue(uploaded().toString(), uploaded().stream().anyMatch(u -> u.startsWith("1001_4101_5103_0_1 ")));
    }

    /**
     * Writing on a page of the AI calligraphy notebook opens the review at that page's unit; the strokes
     * are stored and uploaded, the written cell is scored when the pen moves on, and the unit's lesson video plays.
     */
    @Test
    public void reviewWithThePen() throws Exception {
        MainV2Activity home = home();
        penConnected(home);
        strokeInCell(AI_BOOK + 1, 30);
        Activity review = Screens.follow(home);
        Screens.run(3);
        assertTrue(String.valueOf(review), review instanceof ReviewV3Activity);
        SFSyncDrawView sheet = review.findViewById(R.id.review);
        runUntil(() -> sheet.getUnitInfo() != null); // the page's answer
        assertEquals(4101, sheet.getUnitInfo().form_def_id);

        strokeInCell(AI_BOOK + 1, 50);
        // the written cell's strokes are uploaded, then scored, on a thread (real time)
        runUntil(() -> sheet.getUnitInfo().form_range_list.get(1).star != 0);
        ReqPageInfo.RangeInfo written = sheet.getUnitInfo().form_range_list.get(1);
        assertEquals(5102, written.form_range_id);
        assertEquals(3, written.star);
        List<String> sent = uploaded();
        assertTrue(sent.toString(), sent.stream().anyMatch(u -> u.startsWith(written.hwrScoreID + " ")));

        long now = SystemClock.uptimeMillis();
        sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
        sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
        Screens.run(2);
        Activity video = Screens.follow(review);
        assertTrue(String.valueOf(video), video instanceof VideoPlayActivity);
        assertEquals("https://video.cdn.example/shufa/45100-hd.mp4",
                ((MyJzvdStd) video.findViewById(R.id.jzvdStd)).jzDataSource.getCurrentUrl().toString());
    }

    /** A unit whose lesson has a single video (no second, HD copy) plays that video when the lesson is tapped. */
    @Test
    public void aLessonWithOneVideoPlaysIt() throws Exception {
        com.google.gson.JsonObject lesson = videoResource("45100");
        JsonArray both = lesson.getAsJsonArray("qiniuVideo"), one = new JsonArray();
        one.add(both.get(0));
        lesson.add("qiniuVideo", one);
        try {
            Activity review = Screens.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ReviewV3Activity.class)
                    .putExtra(ReviewV3Activity.PARAMS_PAGE_ID, 3101).putExtra(ReviewV3Activity.PARAMS_UNIT_ID, 4101));
            SFSyncDrawView sheet = review.findViewById(R.id.review);
            runUntil(() -> sheet.getUnitInfo() != null);
            long now = SystemClock.uptimeMillis();
            sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, 2, 0));
            sheet.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 2, 2, 0));
            runUntil(() -> org.robolectric.Shadows.shadowOf(review).peekNextStartedActivity() != null);
            Activity video = Screens.follow(review);
            assertTrue(String.valueOf(video), video instanceof VideoPlayActivity);
            assertEquals("https://video.cdn.example/shufa/45100-sd.mp4",
                    ((MyJzvdStd) video.findViewById(R.id.jzvdStd)).jzDataSource.getCurrentUrl().toString());
        } finally {
            lesson.add("qiniuVideo", both);
        }
    }

    /** A word whose explanation has a single video (no HD copy) loads that video in its preview. */
    @Test
    public void aWordWithOneVideoLoadsIt() throws Exception {
        com.google.gson.JsonObject word = videoResource("池");
        JsonArray both = word.getAsJsonArray("qiniuVideo"), one = new JsonArray();
        one.add(both.get(0));
        word.add("qiniuVideo", one);
        try {
            Activity preview = Screens.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WordPreviewV2Activity.class)
                    .putExtra("type", 3).putExtra("word", "池").putExtra("courseId", "70002").putExtra("sectionId", "80021"));
            cn.jzvd.Jzvd player = preview.findViewById(R.id.jzvd_video);
            runUntil(() -> player.jzDataSource != null);
            assertEquals("https://video.cdn.example/shufa/chi-sd.mp4", player.jzDataSource.getCurrentUrl().toString());
        } finally {
            word.add("qiniuVideo", both);
        }
    }

    /** The server's explanation videos (shufa/wordVideo) of that title. */
    private static com.google.gson.JsonObject videoResource(String title) {
        for (JsonElement v : StubServer.get().backend().coll("shufa_word_videos")) {
            if (title.equals(v.getAsJsonObject().get("title").getAsString())) {
                return v.getAsJsonObject().getAsJsonObject("resource");
            }
        }
        throw new AssertionError("no video of " + title);
    }

    /** On a device whose language writes decimals with a comma, the review's strokes still go up as x.xx,y.yy,force. */
    @Test
    public void strokesGoUpWithDecimalPointsInACommaLocale() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            int earlier = uploaded().size();
            MainV2Activity home = home();
            penConnected(home);
            strokeInCell(AI_BOOK + 1, 30);
            Activity review = Screens.follow(home);
            SFSyncDrawView sheet = review.findViewById(R.id.review);
            runUntil(() -> sheet.getUnitInfo() != null);
            strokeInCell(AI_BOOK + 1, 50);
            runUntil(() -> uploaded().size() > earlier);
            List<String> all = uploaded(), sent = all.subList(earlier, all.size());
            assertTrue(sent.toString(), !sent.isEmpty() && sent.stream().allMatch(u -> u.matches(".* \\[\"\\d+\\.\\d\\d,\\d+\\.\\d\\d,\\d+\".*")));
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /** A basics item of the home opens the video course at its section; another section plays on tap. */
    @Test
    public void videoLessons() throws Exception {
        MainV2Activity home = home();
        assertTrue("a tap on the tool entry", Screens.tapAt(home.findViewById(R.id.item_tool)));
        Screens.run(1);
        Activity lessons = Screens.follow(home);
        Screens.run(3);
        assertTrue(String.valueOf(lessons), lessons instanceof VideoListPlayActivity);
        List<String> rows = texts(lessons.findViewById(R.id.rv_video));
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("书写准备", "书写工具", "笔画", "基本笔画篇")));
        MyJzvdStd player = lessons.findViewById(R.id.jzvdStd);
        assertEquals("https://video.cdn.example/shufa/45089.mp4", player.jzDataSource.getCurrentUrl().toString());

        ((View) find(lessons.findViewById(R.id.rv_video), "书写姿势").getParent()).performClick();
        Screens.run(2);
        assertEquals("https://video.cdn.example/shufa/45094.mp4", player.jzDataSource.getCurrentUrl().toString());
    }

    /** Runs the main looper until done, for at most about 20 s: the stand-in's answers and the click guard take real time. */
    private static void runUntil(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Screens.run(1);
        }
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
