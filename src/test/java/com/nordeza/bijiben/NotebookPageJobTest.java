package com.nordeza.bijiben;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.draw.ui.PenDrawView;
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

import alauncher.cn.xplauncher.server.AidlServer;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A notebook page as the pen router opens it (action com.bbbpen.bijiben) when the stand-in pen writes on it,
 * signed in as seed user 1001.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class NotebookPageJobTest {

    private static final int PAPER = 2;
    private static final long NOTEBOOK = 1000;

    private AidlServer.PenBinder pen;
    private final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void signedIn() throws Exception {
        // each test has a new Application while utilcode's statics keep the first; its top activity is this one's
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        pen = Screens.startPen();
        pen.addPageRange(NOTEBOOK, NOTEBOOK + 999, PAPER, 4);
        pen.addPageRange(NOTEBOOK + 1000, NOTEBOOK + 1999, PAPER, 7);
        pen.addPen("GK-Pen", "AA:BB:CC:DD:EE:01", 86);
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
    }

    @After
    public void tearDown() throws Exception {
        // the screens end with the process: their views leave the event bus
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        BBBPenHelper.INSTANCE.unBind3Bang();
        Screens.endProcess();
    }

    /**
     * A stroke on a notebook page opens it; the page loads from the server with the stroke drawn on it;
     * a tap on the page's red ink field turns the ink red for the next stroke; both strokes reach the server.
     */
    @Test
    public void writeOnNotebookPage() throws Exception {
        Intent intent = routerOpens(NOTEBOOK + 1, line(30f, 40f, 20));
        assertEquals("com.bbbpen.bijiben", intent.getAction());
        Activity page = open(intent);
        Screens.run(3);
        assertEquals("正在使用《语文笔记》", ((TextView) page.findViewById(R.id.textChangeBookName)).getText().toString());

        assertTrue(pen.writeStroke(NOTEBOOK + 1, PAPER, new float[]{157f, 8f, 158f, 8f, 158f, 9f}));
        Screens.run(1);
        assertTrue(pen.writeStroke(NOTEBOOK + 1, PAPER, line(30f, 60f, 20)));
        Screens.run(3);

        Bitmap ink = ((PenDrawView) page.findViewById(com.nordeza.common.R.id.pen_draw_view)).drawView.view2Bitmap();
        assertEquals(Color.BLACK, inkNear(ink, 40f, 40f));
        assertEquals(Color.RED, inkNear(ink, 40f, 60f));
        JsonArray first = storedStroke("nb-1-p1", "30.00,40.00"), second = storedStroke("nb-1-p1", "30.00,60.00");
        assertEquals("#000000", first.get(20).getAsJsonObject().get("color").getAsString());
        assertEquals("49.00,60.00", second.get(19).getAsString());
        assertEquals("#FF0000", second.get(20).getAsJsonObject().get("color").getAsString());

        // the page closed, a course's lesson plays: written then, the note is kept with that lesson and listed in the
        // course's 笔记 tab
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
        // the closed page leaves the notebook (its onDestroy asks AppUtil, whose callbacks sit on the first test's
        // Application when tests share the JVM)
        BBBPenHelper.INSTANCE.setBookType(0);
        Activity course = open(Screens.intentOf("nordeza://courseDetail?courseid=8601&sectionId=86011&userId=1001&userToken=demo-token-1001&userCode=c1001", ""));
        Screens.run(4);
        BBBPenHelper.INSTANCE.connect(course, "AA:BB:CC:DD:EE:01");
        assertTrue(pen.writeStroke(NOTEBOOK + 2, PAPER, line(30f, 80f, 20)));
        Intent toNote = shadowOf(course).getNextStartedActivity();
        assertTrue(toNote.getBooleanExtra("isVideo", false));
        open(toNote);
        Screens.run(3);
        assertEquals("8601/86011", storedStroke("nb-1-p2", "30.00,80.00").get(20).getAsJsonObject().get("videoID").getAsString());
        assertTrue(Screens.tapAt(course.findViewById(com.nordeza.gkwxhd.R.id.tv_comment)));
        Screens.run(3);
        Screens.print(course, "course-notes");
        androidx.recyclerview.widget.RecyclerView notes = course.findViewById(com.nordeza.gkwxhd.R.id.recyclerBiji);
        assertEquals(android.view.View.VISIBLE, notes.getVisibility());
        // the year's heading and the page written on
        assertEquals(2, notes.getAdapter().getItemCount());
    }

    /** On a correction book (纠错本) page, the knowledge points bound to the page's areas load with it. */
    @Test
    public void aCorrectionBookPageLoadsItsAreasKnowledgePoints() throws Exception {
        pen.addPageRange(NOTEBOOK + 2000, NOTEBOOK + 2999, PAPER, 8);
        Activity page = open(routerOpens(NOTEBOOK + 2500, line(30f, 40f, 20)));
        Screens.run(3);
        PenDrawView drawn = page.findViewById(com.nordeza.common.R.id.pen_draw_view);
        assertEquals("nb-area", drawn.penDrawViewModel.getMyGetJiuCuoAreaBindInfos().get(0).getAreaID());
    }

    /** On a device whose language writes decimals with a comma, the strokes still reach the server as x.xx,y.yy. */
    @Test
    public void strokesKeepDecimalPointsInACommaLocale() throws Exception {
        java.util.Locale before = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            open(routerOpens(NOTEBOOK + 1, line(30f, 150f, 20)));
            Screens.run(3);
            assertEquals("49.00,150.00", storedStroke("nb-1-p1", "30.00,150.00").get(19).getAsString());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    /**
     * Playback replays the page's strokes one after another and reports its end; while it plays, what the pen
     * writes is neither drawn nor sent.
     */
    @Test
    public void playbackReplaysThePageAndHoldsThePen() throws Exception {
        Activity page = open(routerOpens(NOTEBOOK + 3, line(30f, 40f, 20)));
        Screens.run(3);
        storedStroke("nb-2-p1", "30.00,40.00");

        page.findViewById(com.nordeza.common.R.id.linear_huifang).performClick();
        assertTrue(pen.writeStroke(NOTEBOOK + 3, PAPER, line(30f, 100f, 20)));
        // the replay draws a point each 10 ms of real time (PenDrawView's RxTimerUtil.interval)
        TextView tips = page.findViewById(com.nordeza.common.R.id.textHuifangTips);
        for (int i = 0; i < 20 && tips.getText().length() == 0; i++) {
            Screens.run(1);
        }

        assertEquals("回放结束", tips.getText().toString());
        assertEquals(0, BBBPenHelper.INSTANCE.isNotePlayBack());
        Bitmap ink = ((PenDrawView) page.findViewById(com.nordeza.common.R.id.pen_draw_view)).drawView.view2Bitmap();
        assertEquals(Color.BLACK, inkNear(ink, 55f, 65f));
        assertTrue(inkNear(ink, 40f, 40f) != 0);
        assertEquals(0, inkNear(ink, 40f, 100f));
        assertNull(strokeStartingAt("nb-2-p1", "30.00,100.00"));
    }

    /** A page with nothing written on it replays nothing: the replay ends at once (it read the first of no strokes). */
    @Test
    public void playbackOfAnEmptyPageEndsAtOnce() throws Exception {
        Activity page = open(new Intent("com.bbbpen.bijiben").putExtra("pageId", NOTEBOOK + 7)
                .putExtra("sizeType", PAPER).putExtra("bookType", 4).putExtra("isVideo", false));
        Screens.run(3);
        page.findViewById(com.nordeza.common.R.id.linear_huifang).performClick();
        Screens.run(1);
        assertEquals("回放结束", ((TextView) page.findViewById(com.nordeza.common.R.id.textHuifangTips)).getText().toString());
        assertEquals(0, BBBPenHelper.INSTANCE.isNotePlayBack());
    }

    /**
     * A swipe turns to the page the server names as the previous one; writing on another page of the notebook turns
     * the screen to that page, where the stroke is drawn and stored.
     */
    @Test
    public void pagesTurnBySwipeAndByThePen() throws Exception {
        Activity page = open(new Intent("com.bbbpen.bijiben").putExtra("pageId", NOTEBOOK + 2)
                .putExtra("sizeType", PAPER).putExtra("bookType", 4).putExtra("isVideo", false));
        Screens.run(3);
        PenDrawView drawn = page.findViewById(com.nordeza.common.R.id.pen_draw_view);
        assertEquals(0, inkNear(drawn.drawView.view2Bitmap(), 100f, 100f));

        swipe(page.findViewById(com.nordeza.common.R.id.zoom_Draw), 200f, 900f);
        Screens.run(3);
        assertEquals(Color.BLACK, inkNear(drawn.drawView.view2Bitmap(), 100f, 100f));

        BBBPenHelper.INSTANCE.connect(page, "AA:BB:CC:DD:EE:01");
        assertTrue(pen.writeStroke(NOTEBOOK + 2, PAPER, line(30f, 120f, 20)));
        Screens.run(3);
        Bitmap ink = drawn.drawView.view2Bitmap();
        assertEquals(0, inkNear(ink, 100f, 100f));
        assertTrue(inkNear(ink, 40f, 120f) != 0);
        assertEquals("49.00,120.00", storedStroke("nb-1-p2", "30.00,120.00").get(19).getAsString());
    }

    /** A quick horizontal finger swipe across the view at mid height, from x to toX. */
    private static void swipe(android.view.View view, float x, float toX) {
        long t = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 5, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /**
     * With some screen of the app in front, the pen router binds the launcher's pen service; the pen connects and
     * writes a stroke on the page, and the router answers with the Intent it starts.
     */
    private Intent routerOpens(long pageId, float[] stroke) throws Exception {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        opened.add(screen);
        Activity front = screen.get();
        BBBPenHelper.INSTANCE.bind3Bang();
        Screens.run(1);
        BBBPenHelper.INSTANCE.connect(front, "AA:BB:CC:DD:EE:01");
        assertTrue(pen.writeStroke(pageId, PAPER, stroke));
        Intent next = shadowOf(front).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Starts the activity of the manifest that answers the Intent, as Screens.start does, keeping it to end it. */
    private Activity open(Intent intent) throws Exception {
        String name = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)
                .get(0).activityInfo.name;
        intent.setClassName(RuntimeEnvironment.getApplication(), name);
        ActivityController<? extends Activity> screen =
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** A stroke of n points to the right, one unit apart. */
    private static float[] line(float x, float y, int n) {
        float[] xy = new float[2 * n];
        for (int i = 0; i < n; i++) {
            xy[2 * i] = x + i;
            xy[2 * i + 1] = y;
        }
        return xy;
    }

    /** The colour of the most opaque ink within 3 px of the page point (x, y) (a 210-wide page shown 1200 px wide), or 0. */
    private static int inkNear(Bitmap bitmap, float x, float y) {
        int px = Math.round(x * 1200 / 210f), py = Math.round(y * 1200 / 210f), best = 0;
        for (int xx = px - 3; xx <= px + 3; xx++) {
            for (int yy = py - 3; yy <= py + 3; yy++) {
                if (Color.alpha(bitmap.getPixel(xx, yy)) > Color.alpha(best)) {
                    best = bitmap.getPixel(xx, yy);
                }
            }
        }
        return best == 0 ? 0 : best | 0xFF000000;
    }

    /** The stroke the server holds for the page from the point given on, once it has it (the app uploads from a thread of its own). */
    private static JsonArray storedStroke(String pageKey, String from) {
        for (int i = 0; i < 20 && strokeStartingAt(pageKey, from) == null; i++) {
            Screens.run(1);
        }
        JsonArray stroke = strokeStartingAt(pageKey, from);
        assertNotNull(pageKey + " " + page(pageKey).get("hwr"), stroke);
        return stroke;
    }

    private static JsonArray strokeStartingAt(String pageKey, String from) {
        for (com.google.gson.JsonElement written : page(pageKey).getAsJsonArray("hwr")) {
            for (com.google.gson.JsonElement stroke : written.getAsJsonObject().getAsJsonArray("contents")) {
                if (from.equals(stroke.getAsJsonArray().get(0).getAsString())) {
                    return stroke.getAsJsonArray();
                }
            }
        }
        return null;
    }

    /** The page as the stand-in server holds it. */
    private static JsonObject page(String pageKey) {
        for (com.google.gson.JsonElement e : StubServer.get().backend().coll("pages")) {
            if (pageKey.equals(e.getAsJsonObject().get("pageKey").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no page " + pageKey);
    }
}
