package com.nordeza.gkwxhd;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.cytaren.base.utils.ColumnListUtils;
import com.nordeza.common.base.BaseApp;
import com.nordeza.common.liteapp.LiteApp;
import com.nordeza.gkwxhd.bbbpen.ModelUsedActivity;
import com.nordeza.gkwxhd.bbbpen.PenSchemeActivity;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.ui.activity.HomeActivity;
import com.nordeza.gkwxhd.ui.activity.HomeSingleActivity;
import com.nordeza.gkwxhd.ui.activity.LaunchActivity;
import com.nordeza.gkwxhd.ui.activity.SelectedGradleActivity;
import com.cytaren.base.utils.SPUtils;
import com.nordeza.tingxie.ui.DictationActivity;
import com.nordeza.tingxie.viewmodel.DictationViewModel;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (NewApp → WeApplication → BaseApp; MAIN/LAUNCHER → LaunchActivity → grade → HomeActivity), the pen router
 * nordeza://pen?tag=… and the module time limit: LiteApp's heartbeat opening the exchange screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class AppStartTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The pad's launcher serves the pen the app's screens bind. */
    @Before
    public void pen() {
        Screens.startPen();
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    /** The version answer forces an update; its package comes from the address the answer gives, and is kept for install. */
    @Test
    public void aForcedUpdateDownloadsThePackage() throws Exception {
        com.google.gson.JsonObject version = stub.server.StubServer.get().backend().coll("app_versions").get(0).getAsJsonObject();
        version.addProperty("isUpdate", 1);
        version.getAsJsonObject("updateData").addProperty("isForce", 1);
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE);
            Activity launch = Screens.start(Screens.intentOf("", ""));
            assertTrue(tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意"));
            Screens.run(2);
            android.app.Dialog update = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(Screens.tapAt(update.findViewById(R.id.bt_update)));
            for (int i = 0; i < 20 && !SPUtils.getInstance(launch).contains("app_path"); i++) {
                Screens.run(1);
            }
            assertTrue(new java.io.File(SPUtils.getInstance(launch).getString("app_path")).length() > 0);
        } finally {
            version.addProperty("isUpdate", 0);
            version.getAsJsonObject("updateData").addProperty("isForce", 0);
        }
    }

    /** MAIN/LAUNCHER: the splash asks for consent, the first start asks for the grade, then the home. */
    @Test
    public void launcherStartsThroughConsentAndGradeToTheHome() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof NewApp);
        Activity launch = Screens.start(Screens.intentOf("", ""));
        assertTrue(launch instanceof LaunchActivity);
        assertSame(RuntimeEnvironment.getApplication(), BaseApp.application);
        assertSame(RuntimeEnvironment.getApplication(), WeApplication.getInstance());
        // Koin holds the parts' modules; the X5 flag is set (its callback waits on the SDK's download check, so
        // its value is not asserted); the start goes on past the X5 init: the DRM server and the column list
        assertNotNull(org.koin.java.KoinJavaComponent.get(DictationViewModel.class));
        assertNotNull(WeApplication.isWebX5InitSuccess.getValue());

        android.app.Dialog privacy = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertNull(shadowOf(launch).getNextStartedActivity());
        assertTrue(tapText(privacy.getWindow().getDecorView(), "同意"));
        Screens.run(3);
        Activity grade = Screens.start(shadowOf(launch).getNextStartedActivity());
        assertTrue(grade instanceof SelectedGradleActivity);
        Screens.run(1);
        androidx.recyclerview.widget.RecyclerView grades = grade.findViewById(R.id.recy_subject);
        assertTrue(tapText(grades, "一年级"));
        assertTrue(Screens.tapAt(grade.findViewById(R.id.bt_submit)));
        assertEquals("1", SPUtils.getInstance(grade).getString("gradeId"));

        Activity home = Screens.start(shadowOf(grade).getNextStartedActivity());
        assertTrue(home instanceof HomeActivity);
        Screens.run(4);
        // the home tab's feed for the grade
        assertTrue(find(home.getWindow().getDecorView(), "一年级语文·拼音入门") != null);
        for (int i = 0; i < 50 && ColumnListUtils.functionBeanHashMap.isEmpty(); i++) {
            Screens.run(1);
        }
        assertNotNull(WeApplication.getDRMServer());
        assertFalse(ColumnListUtils.functionBeanHashMap.isEmpty());

        // a later start goes straight to the launcher's single home
        Activity again = Screens.start(Screens.intentOf("", ""));
        Screens.run(3);
        assertEquals(HomeSingleActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void penSchemeRoutesEachTagToItsScreen() throws Exception {
        Object[][] routes = {
                {"yuwentingxie", "com.bbbpen.dictation", "subjectId", 1},
                {"engtingxie", "com.bbbpen.dictation", "subjectId", 3},
                {"bijiben", "com.bbbpen.notebook", "bookType", "4"},
                {"jiucuoben", "com.bbbpen.notebook", "bookType", "8"},
                {"yuwenzuowen", "com.bbbpen.notebook", "bookType", "10"},
                {"engzuowen", "com.bbbpen.notebook", "bookType", "13"},
                {"chengzhengshouce", "com.bbbpen.notebook", "bookType", "14"},
                {"jiaofu", "com.bbbpen.notebook", "bookType", "15"},
                {"shufa", "com.bbbpen.shufamain", null, null},
        };
        for (Object[] r : routes) {
            Activity router = Screens.start(Screens.intentOf("nordeza://pen?tag=" + r[0], ""));
            assertTrue(router instanceof PenSchemeActivity);
            assertTrue(router.isFinishing());
            Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull("tag " + r[0], sent);
            assertEquals("tag " + r[0], r[1], sent.getAction());
            if (r[2] != null) {
                assertEquals("tag " + r[0], r[3], sent.getExtras().get((String) r[2]));
            }
        }
        // the dictation and notebook actions reach the parts' screens through the manifest
        assertEquals(DictationActivity.class.getName(), resolve("com.bbbpen.dictation"));
        assertEquals("com.nordeza.bijiben.ui.book.NoteBookActivity", resolve("com.bbbpen.notebook"));
    }

    @Test
    public void penSchemeOpensNothingForAnUnknownTagAndRoutesTheNextUri() throws Exception {
        ActivityController<PenSchemeActivity> router = Robolectric.buildActivity(PenSchemeActivity.class,
                Screens.intentOf("nordeza://pen?tag=unknown", "")).setup();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        router.newIntent(Screens.intentOf("nordeza://pen?tag=engtingxie", ""));
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.bbbpen.dictation", sent.getAction());
        assertEquals(3, sent.getIntExtra("subjectId", 0));
    }

    @Test
    public void heartbeatOfAUsedUpModuleOpensTheExchangeScreen() throws Exception {
        AppCompatActivity limited = moduleScreen("demo-limited");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // time left: the countdown shows
        assertEquals(View.VISIBLE, limited.findViewById(com.nordeza.common.R.id.textTime).getVisibility());

        moduleScreen("demo-used-up");
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Screens.run(1);
        }
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the used-up module's heartbeat opens the exchange screen", sent);
        assertEquals("com.common.model", sent.getAction());
        assertEquals("demo-used-up", sent.getStringExtra("mCode"));
        assertEquals(ModelUsedActivity.class.getName(), resolve("com.common.model"));
    }

    @Test
    public void exchangeScreenAddsTheTimeItWasOpenedWith() throws Exception {
        moduleScreen("demo-exchange");
        // the heartbeat's answer, after the module's two requests, opens the exchange screen in real time
        for (int i = 0; i < 50 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Screens.run(1);
        }
        ModelUsedActivity used = Screens.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Screens.run(1);
        assertEquals(Lifecycle.State.RESUMED, used.getLifecycle().getCurrentState());

        used.findViewById(R.id.text_lengthen).performClick();
        Screens.run(1);
        View convert = findInWindows(com.nordeza.common.R.id.textConvert);
        assertNotNull(convert);
        convert.performClick();
        Screens.run(2);
        assertTrue(used.isFinishing());

        // the module now has the time LiteApp opened the exchange screen with (a module of its own, as the
        // server keeps the time added: demo-used-up stays used up for the heartbeat test)
        AppCompatActivity again = moduleScreen("demo-exchange");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.VISIBLE, again.findViewById(com.nordeza.common.R.id.textTime).getVisibility());
    }

    /** A module's screen opened with a page hint that has a link: the hint shows, and the link opens on a tap on it. */
    @Test
    public void pageHintOpensItsLinkOnATap() throws Exception {
        com.google.gson.JsonObject hint = new com.google.gson.JsonObject();
        hint.addProperty("hintKey", "demo-hint");
        hint.addProperty("title", "今天的任务");
        hint.addProperty("link", "https://www.example/task");
        stub.server.StubServer.get().backend().coll("hints").add(hint);
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiteApp.INSTANCE.stopDown(screen);
        LiteApp.INSTANCE.removeView(screen);
        LiteApp.INSTANCE.create(screen, "demo-limited", new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("nordeza://home?hintKey=demo-hint")), null);
        Screens.run(1);
        View title = findInWindows(com.nordeza.common.R.id.tv_title);
        assertNotNull(title);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        assertTrue(Screens.tapAt(title));
        assertEquals("com.nordeza.gkwx.webviewurl", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    /** A module's screen showing LiteApp's time view; LiteApp keeps its views by the screen's class, so the
     *  one before is taken off as DictationActivity does when it closes. */
    private static AppCompatActivity moduleScreen(String mCode) {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LiteApp.INSTANCE.stopDown(screen);
        LiteApp.INSTANCE.removeView(screen);
        LiteApp.INSTANCE.create(screen, mCode, null, null);
        Screens.run(2);
        return screen;
    }

    private static String resolve(String action) {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(new Intent(action), 0).get(0).activityInfo.name;
    }

    /** A view of the windows on screen (the popups have their own). */
    @SuppressWarnings("unchecked")
    private static View findInWindows(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        for (View root : (java.util.List<View>) views.get(global.getMethod("getInstance").invoke(null))) {
            View v = findIn(root, id);
            if (v != null && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A tap on the text, as a finger reaches the first clickable view holding it. */
    private static boolean tapText(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v == null) {
            return false;
        }
        v.performClick();
        Screens.run(1);
        return true;
    }

    /** BasePopup's window root (PopupDecorViewProxy) does not find its content's views by id: walk the children. */
    private static View findIn(View view, int id) {
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findIn(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
