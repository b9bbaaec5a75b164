package com.nordeza.gkwxhd.bbbpen;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.ui.activity.EvaluationActivity;
import com.nordeza.gkwxhd.ui.activity.HomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import alauncher.cn.xplauncher.server.AidlServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's pen-paper hot zones, handed to the app by the pen service, open what each zone names. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class LauncherZonesJobTest {

    private static final long LAUNCHER_PAGE = 7000;
    private static final int PAPER = 2;

    @After
    public void endProcess() throws Exception {
        // what a new process has: FileProvider's roots are those of the next test's storage, not this one's
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        Screens.endProcess();
        BBBPenHelper.INSTANCE.unBind3Bang();
        BBBPenHelper.INSTANCE.clear();
    }

    private AidlServer.PenBinder pen;
    private Application app;

    /** The launcher's page has its zones, a screen of the app is open and the pen writes through the bound service. */
    @Before
    public void penOnTheLauncherPage() throws Exception {
        Screens.startServer();
        pen = Screens.startPen();
        pen.addHotZone(LAUNCHER_PAGE, 0, 0, 100, 100, "nordeza://evaluation");
        pen.addHotZone(LAUNCHER_PAGE, 200, 0, 300, 100, "nordeza://wrongQuestion");
        pen.addHotZone(LAUNCHER_PAGE, 0, 200, 100, 300, "nordeza://robot");
        app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app);
        Activity screen = Screens.start(Screens.intentOf("nordeza://web?url=https://pad.edu-vendor.example/padhelp", ""));
        BBBPenHelper.INSTANCE.bind3Bang();
        Screens.run(1);
        pen.addPen("GK-Pen", "AA:BB:CC:DD:EE:01", 86);
        BBBPenHelper.INSTANCE.connect(screen, "AA:BB:CC:DD:EE:01");
        Screens.run(1);
        shadowOf(app).clearNextStartedActivities();
    }

    @Test
    public void strokesOnTwoHotZonesOpenTheirScreens() throws Exception {
        assertTrue(pen.writeStroke(LAUNCHER_PAGE, PAPER, new float[]{10, 10, 40, 30, 60, 50}));
        Screens.run(1);
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), first.getComponent().getClassName());

        assertTrue(pen.writeStroke(LAUNCHER_PAGE, PAPER, new float[]{210, 10, 240, 30}));
        Screens.run(1);
        Intent second = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), second.getComponent().getClassName());
        assertEquals("16", second.getStringExtra("type"));

        // between the zones: the points go on as writing on a page of no book, which opens nothing
        assertTrue(pen.writeStroke(LAUNCHER_PAGE, PAPER, new float[]{150, 10, 170, 30}));
        Screens.run(1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** A zone naming a robot page is refused with a notice; nothing opens. */
    @Test
    public void robotZoneIsRefused() throws Exception {
        assertTrue(pen.writeStroke(LAUNCHER_PAGE, PAPER, new float[]{10, 210, 40, 230}));
        Screens.run(1);
        assertNull(shadowOf(app).getNextStartedActivity());
        android.view.View toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView();
        assertEquals("不支持机器人页面跳转哦",
                ((android.widget.TextView) toast.findViewById(android.R.id.message)).getText().toString());
    }
}
