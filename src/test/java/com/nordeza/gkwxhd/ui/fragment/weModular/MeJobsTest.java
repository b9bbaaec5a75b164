package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.harness.StartApp.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me page and the wrong-question book, opened as the pad's launcher does (nordeza://home, signed in by the URI's
 * credentials; type=16 for the wrong book); the me page's child pages open by the taps that post their SendEvent codes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MeJobsTest {
    private static final String ME = "nordeza://home?userId=1001&userToken=demo-token-1001&userCode=c1001";

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The pad's pen service is up, as the launcher serves it. */
    @Before
    public void pen() {
        Screens.startPen();
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
        // a new process starts with no event subscribers and no file-provider roots of the last one
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void job29_showsTheSignedInProfileAndStudyTotals() throws Exception {
        Activity home = me();
        Screens.print(home, "me");
        assertNotNull(find(home, "UID: 1001"));
        assertNotNull(find(home, "35分钟"));
    }

    @Test
    public void job32_aboutShowsTheVersion() throws Exception {
        Activity home = me();
        home.findViewById(R.id.rl_setting).performClick();
        Screens.run(2);
        home.findViewById(R.id.rl_about).performClick();
        Screens.run(2);
        Screens.print(home, "about");
        assertNotNull(find(home, "当前版本号：V"));
    }

    @Test
    public void job36_helpVisitsTheWebPageTyped() throws Exception {
        Activity home = me();
        home.findViewById(R.id.rl_setting).performClick();
        Screens.run(2);
        home.findViewById(R.id.rl_js_help).performClick();
        Screens.run(2);
        ((TextView) home.findViewById(R.id.et_url)).setText("https://www.app.example/debug/home");
        home.findViewById(R.id.tv_visity).performClick();
        android.content.Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("https://www.app.example/debug/home", next.getStringExtra("url"));
    }

    private static Activity me() throws Exception {
        Activity home = Screens.start(Screens.intentOf(ME, ""));
        Screens.run(4);
        return home;
    }

    private static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
