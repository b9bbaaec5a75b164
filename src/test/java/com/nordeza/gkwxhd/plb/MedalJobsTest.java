package com.nordeza.gkwxhd.plb;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.harness.StartApp.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
    private static final String ME = "nordeza://home?userId=1001&userToken=demo-token-1001&userCode=c1001";

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void pen() {
        Screens.startPen();
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void job39_medalsTheirDetailAndRanks() throws Exception {
        Screens.start(Screens.intentOf(ME, ""));
        Screens.run(3);
        Activity list = Screens.start(Screens.intentOf("com.nordeza.gkwx.mymentalitylist", ""));
        Screens.run(3);
        Screens.print(list, "medals");
        assertNotNull(find(list.getWindow().getDecorView(), "学习勋章(2/3)"));
        assertTrue(Screens.tapAt(list.findViewById(R.id.textHonorList)));
        Screens.run(2);
        PopupWindow ranks = shadowOf(list.getApplication()).getLatestPopupWindow();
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
    public void job40_customerServiceSaysItIsNotOpen() throws Exception {
        Activity home = Screens.start(Screens.intentOf(ME, ""));
        Screens.run(4);
        home.findViewById(R.id.rl_customer_service).performClick();
        Screens.run(1);
        assertEquals("客服暂未开通", ShadowToast.getTextOfLatestToast());
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
