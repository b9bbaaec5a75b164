/*
 * Robolectric tests that sign in as user 1001 through a deep link, then drive the medal list, its
 * rank pop-ups and medal detail, a web page whose JS bridge raises medal and points pop-ups drawn
 * over the screen, and the customer-service row. The stub server is started once for the class.
 * Before each test, overlays are allowed before the app starts. After each test, static singletons
 * (EventBus default, FileProvider cache, GlobalPopupUtil flags) are reset so the next test in the
 * same JVM begins fresh. Helpers replay the page's own bridge calls, find shown windows by view
 * id, poll with a real-time bound, and search visible views for exact text.
 */
package com.nordeza.gkwxhd.plb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordeza.common.utils.SpUtils;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.harness.StartApp.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Medals (the launcher's com.nordeza.gkwx.mymentalitylist, or 勋章 on the me page) and customer service (the me
 * page's row), signed in as user 1001.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MedalJobsTest {
    /**
     * Deep link to home carrying user 1001's id, token and code; tests open it before the medal
     * list so the list loads as that user.
     */
    private static final String ME = "nordeza://home?userId=1001&userToken=demo-token-1001&userCode=c1001";

    @BeforeClass
    public static void server() throws Exception {
        // Started once per class; tests read its backend collections (medal_events, medal_results)
        // and its request log.
        Screens.startServer();
        // Android binds the app's own services when asked (the medal pop-ups' GlobalFloatService)
        System.setProperty("robolectric.bindRealServices", "true");
    }

    @AfterClass
    public static void services() {
        // Cleared after the class so later test classes in the same JVM do not bind real services.
        System.clearProperty("robolectric.bindRealServices");
    }

    /** The pad lets the app draw over the screens; an app started after this (the medal pop-ups) binds its pop-ups. */
    @Before
    public void pen() {
        // Set before Screens.startPen so the app started afterwards already sees the overlay
        // permission.
        ShadowSettings.setCanDrawOverlays(true);
        Screens.startPen();
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
        // The EventBus default instance is nulled by reflection so the next test gets a new bus,
        // not one still holding this test's subscribers.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider keeps a static cache of path strategies by authority; clearing it stops
        // roots built for this test's context from leaking into the next.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // The permission flag and the private static isBound are both set back to false so the
        // next test starts with GlobalPopupUtil unbound.
        com.nordeza.gkwxhd.plb.globalFloat.GlobalPopupUtil.INSTANCE.setGlobalNotificationPermission(false);
        java.lang.reflect.Field bound = com.nordeza.gkwxhd.plb.globalFloat.GlobalPopupUtil.class.getDeclaredField("isBound");
        bound.setAccessible(true);
        bound.set(null, false);
    }

    @Test
    public void medalsTheirDetailAndRanks() throws Exception {
        Screens.start(Screens.intentOf(ME, ""));
        Screens.run(3);
        Activity list = Screens.start(Screens.intentOf("com.nordeza.gkwx.mymentalitylist", ""));
        Screens.run(3);
        Screens.print(list, "medals");
        // find returns null when the text or any ancestor is not VISIBLE, so this checks the
        // header is actually shown.
        assertNotNull(find(list.getWindow().getDecorView(), "学习勋章(2/3)"));
        assertTrue(Screens.tapAt(list.findViewById(R.id.textHonorList)));
        Screens.run(2);
        // The latest pop-up known to the application shadow is the rank list opened by the tap.
        PopupWindow ranks = shadowOf(list.getApplication()).getLatestPopupWindow();
        // A height above zero shows the row was laid out, not merely present in the tree.
        assertTrue(find(ranks.getContentView(), "小红").getHeight() > 0);
        // the 速度榜 tab takes a finger and lists its rows too
        assertTrue(Screens.tapAt(ranks.getContentView().findViewById(R.id.tv_ranK_fenqi)));
        Screens.run(2);
        assertTrue(find(ranks.getContentView(), "小红").getHeight() > 0);
        ranks.dismiss();
        View medal = find(list.getWindow().getDecorView(), "初出茅庐");
        ((ViewGroup) medal.getParent()).findViewById(R.id.imageMedal).performClick();
        Activity detail = Screens.follow(list);
        Screens.run(2);
        Screens.print(detail, "medal");
        assertEquals("初出茅庐", ((TextView) detail.findViewById(R.id.text_plb_title)).getText().toString());
        assertEquals("再学习3天即可升级", ((TextView) detail.findViewById(R.id.text_plb_check)).getText().toString());
    }

    @Test
    public void aMedalsSpeedRanksListTheirRows() throws Exception {
        Screens.start(Screens.intentOf(ME, ""));
        Screens.run(3);
        Activity list = Screens.start(Screens.intentOf("com.nordeza.gkwx.mymentalitylist", ""));
        Screens.run(3);
        View medal = find(list.getWindow().getDecorView(), "初出茅庐");
        ((ViewGroup) medal.getParent()).findViewById(R.id.imageMedal).performClick();
        Activity detail = Screens.follow(list);
        Screens.run(2);
        // 速度榜: the players who reached the medal, the fastest first
        assertTrue(Screens.tapAt(detail.findViewById(R.id.textSpeedList)));
        Screens.run(2);
        PopupWindow speed = shadowOf(list.getApplication()).getLatestPopupWindow();
        View first = find(speed.getContentView(), "小红");
        assertNotNull(first);
        assertTrue(first.getHeight() > 0);
    }

    /**
     * The medal pop-ups over a page (nordeza://webx5): its medal check shows the progress card of the medal the user
     * is close to; a wrong answer's event earns nothing and shows nothing; the right answer's event shows the medal,
     * whose result is uploaded, then the points landing on the total.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void aPagesMedalCheckAndAnswerPopUpOverTheScreen() throws Exception {
        // The auth token is stored in SpUtils before the page is started.
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        Activity page = Screens.start(Screens.intentOf("nordeza://webx5?url=https://pad.edu-vendor.example/p-work/practice", ""));
        Screens.run(1);
        // n = 0 replays the page's first preCheckPBL call with the argument written in its script.
        pageCalls(page, "preCheckPBL", 0);
        // The card appears asynchronously, so it is polled for rather than checked after a fixed
        // number of steps.
        runUntil("the progress card", () -> window(R.id.medalTitle) != null);
        View card = window(R.id.medalTitle);
        assertEquals("习惯养成", ((TextView) card.findViewById(R.id.medalTitle)).getText().toString());
        assertEquals(80, ((ProgressBar) card.findViewById(R.id.progressBar)).getProgress());

        // n = 1 replays the second showPointsMedal call in the page, whose event the stub records
        // as a getEventResult request containing "wrong".
        pageCalls(page, "showPointsMedal", 1);
        runUntil("the wrong answer's event", () -> stub.server.StubServer.get().backend().requests().stream()
                .anyMatch(r -> r.contains("getEventResult") && r.contains("wrong")));
        Screens.run(2);
        // Once that request is seen and two more steps have run, no medal window (constBg) may be
        // shown.
        assertNull(window(R.id.constBg));
        pageCalls(page, "showPointsMedal", 0);
        // The medal window counts as shown only once its countdown text is filled in.
        runUntil("the medal", () -> window(R.id.constBg) != null
                && ((TextView) window(R.id.constBg).findViewById(R.id.textCountDown)).getText().length() > 0);
        View medal = window(R.id.constBg);
        assertTrue(stub.server.StubServer.get().backend().requests().stream().anyMatch(r -> r.contains("m103_on.png")));
        runUntil("the medal's upload", () -> stub.server.StubServer.get().backend().coll("medal_results").size() > 0);
        JsonObject upload = stub.server.StubServer.get().backend().coll("medal_results").get(0).getAsJsonObject();
        assertEquals("m103", upload.get("mid").getAsString());
        assertEquals("https://img.medal-cdn.example/m103_on.png", upload.get("cover").getAsString());
        TextView points = medal.findViewById(R.id.textPointSum);
        // The points come after the medal's real-time timers, so they are polled until the view is
        // shown with the total 125.
        runUntil("the points", () -> points.isShown() && "125".equals(points.getText().toString()));
    }

    /**
     * A second answer's event that arrives while the first's medal shows waits its turn: each medal and its points are
     * uploaded with their own event's id, and the second event's points land on its own total.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void aSecondEventWhileAMedalShowsKeepsEachEventsUploadsAndPoints() throws Exception {
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        // The first id matches the upload action expected from the page's first showPointsMedal
        // call; the second belongs to the event seeded below.
        String first = "h5_dailyPractice:1001:20261216";
        String second = "h5_unitTest:1001:20261216";
        com.google.gson.JsonArray events = stub.server.StubServer.get().backend().coll("medal_events");
        // Seeded event: point_offset 3 on current_point 125, so its points should end at 128, plus
        // medal m104 and a point entry, giving two uploads.
        com.google.gson.JsonElement event = com.google.gson.JsonParser.parseString("{\"user_id\": 1001, \"eventID\": \"" + second
                + "\", \"point_offset\": 3, \"current_point\": 125, \"__PLB\": ["
                + "{\"type\": \"medal\", \"content\": {\"level\": 1, \"type\": 1, \"body\": {\"cover\": \"https://img.medal-cdn.example/m104_on.png\","
                + " \"title\": \"出类拔萃\", \"mid\": \"m104\", \"autoHide\": 1, \"medal_weight\": 50, \"medal_style\": 2, \"medal_type\": 4}}},"
                + "{\"type\": \"point\", \"content\": {\"level\": 0, \"type\": 2, \"body\": {\"cover\": \"https://img.medal-cdn.example/point.png\","
                + " \"title\": \"学分\", \"mid\": \"point\", \"autoHide\": 1, \"medal_weight\": 0, \"medal_style\": 2, \"medal_type\": 0}}}]}");
        com.google.gson.JsonArray uploads = stub.server.StubServer.get().backend().coll("medal_results");
        int before;
        // The stub's collections are read and changed only under their own lock here, as in
        // uploaded().
        synchronized (events) {
            events.add(event);
        }
        synchronized (uploads) {
            // Uploads already present are counted so the checks below index from this baseline and
            // skip earlier tests' entries.
            before = uploads.size();
        }
        try {
            Activity page = Screens.start(Screens.intentOf("nordeza://webx5?url=https://pad.edu-vendor.example/p-work/practice", ""));
            Screens.run(1);
            pageCalls(page, "showPointsMedal", 0);
            runUntil("the first medal", () -> window(R.id.constBg) != null
                    && ((TextView) window(R.id.constBg).findViewById(R.id.textCountDown)).getText().length() > 0);
            TextView points = window(R.id.constBg).findViewById(R.id.textPointSum);
            // the second answer's event, sent by the page as its first, while the first medal shows
            android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView)
                    ((ViewGroup) page.findViewById(R.id.container)).getChildAt(0)).getView();
            Object bridge = shadowOf(web).getJavascriptInterface("JsBridgeApp");
            // The second event's id is sent straight to the bridge while the first medal is still
            // on screen.
            bridge.getClass().getMethod("showPointsMedal", String.class).invoke(bridge, "{\"eventID\":\"" + second + "\"}");
            // Each event uploads two entries, its medal then its point, so the totals are before +
            // 2 and then before + 4.
            runUntil("the first event's uploads", () -> uploaded(uploads) >= before + 2);
            runUntil("the second event's uploads", () -> uploaded(uploads) >= before + 4);
            // Expected order: the first event's medal and point, then the second's, each carrying
            // its own event id as action.
            String[][] expected = {{"m103", first}, {"point", first}, {"m104", second}, {"point", second}};
            for (int i = 0; i < expected.length; i++) {
                JsonObject upload;
                synchronized (uploads) {
                    upload = uploads.get(before + i).getAsJsonObject();
                }
                assertEquals(expected[i][0], upload.get("mid").getAsString());
                // The mid is used as the assertion message so a failure names the entry.
                assertEquals(expected[i][0], expected[i][1], upload.get("action").getAsString());
            }
            // Waiting until no medal window is shown lets the second event's points finish; the
            // retained view should read 125 + 3 = 128.
            runUntil("the last points", () -> window(R.id.constBg) == null);
            assertEquals("128", points.getText().toString());
        } finally {
            // The seeded event is removed and uploads are trimmed back to the baseline so other
            // tests see the backend unchanged.
            synchronized (events) {
                events.remove(event);
            }
            synchronized (uploads) {
                while (uploads.size() > before) uploads.remove(before);
            }
        }
    }

    /**
     * The size is read under the array's lock, matching the writes above.
     */
    private static int uploaded(com.google.gson.JsonArray uploads) {
        synchronized (uploads) {
            return uploads.size();
        }
    }

    @Test
    public void customerServiceSaysItIsNotOpen() throws Exception {
        Activity home = Screens.start(Screens.intentOf(ME, ""));
        Screens.run(4);
        home.findViewById(R.id.rl_customer_service).performClick();
        Screens.run(1);
        // The row's click is checked only through the latest toast's text.
        assertEquals("客服暂未开通", ShadowToast.getTextOfLatestToast());
    }

    /** Calls the bridge as the page's script does: its n-th call of the method, with the argument it passes. */
    private static void pageCalls(Activity screen, String method, int n) throws Exception {
        // The page's container holds the Tencent WebView as its first child; its underlying
        // Android WebView is what the shadow inspects.
        android.webkit.WebView web = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView)
                ((ViewGroup) screen.findViewById(R.id.container)).getChildAt(0)).getView();
        // The page's HTML is fetched again from the last loaded URL so the bridge arguments are
        // taken from the real script.
        String html = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        // Matches JsBridgeApp.method('arg') and captures the quoted argument; the argument may not
        // contain a single quote.
        Matcher m = Pattern.compile("JsBridgeApp\\." + method + "\\('([^']*)'\\)").matcher(html);
        // With n = 1 the loop calls find twice, so group(1) is the second call's argument.
        for (int i = 0; i <= n; i++) {
            // Fails with a message if the page has fewer than n + 1 such calls.
            assertTrue("the page calls " + method, m.find());
        }
        Object bridge = shadowOf(web).getJavascriptInterface("JsBridgeApp");
        // The bridge is invoked by reflection with a String argument, as the page's script would
        // call it.
        bridge.getClass().getMethod(method, String.class).invoke(bridge, m.group(1));
    }

    /** The window on screen (the activities' and those drawn over them) that holds the view. */
    private static View window(int id) {
        // The window manager shadow lists every added root view, including pop-ups and windows
        // drawn over the activities.
        ShadowWindowManagerImpl windows = Shadow.extract(org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.WINDOW_SERVICE));
        for (View root : windows.getViews()) {
            // Hidden roots are skipped, and the first shown root holding the id is returned.
            if (root.isShown() && root.findViewById(id) != null) return root;
        }
        return null;
    }

    /** Bounded in real time: the pop-ups wait on Rx timers of real time (the medal's 5 s countdown, then the points' 1.5 s). */
    private static void runUntil(String what, BooleanSupplier done) {
        // Bounded by 20 seconds of wall-clock time because the pop-ups' timers run in real time;
        // the condition is checked before each single step.
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            Screens.run(1);
        }
        // Checked once more so a timeout fails with the label of what was awaited.
        assertTrue(what, done.getAsBoolean());
    }

    private static View find(View v, String text) {
        // Invisible or gone subtrees are pruned, so text under a hidden container is never found.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Only an exact match of the full text counts.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first in child order; the first match is returned.
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
