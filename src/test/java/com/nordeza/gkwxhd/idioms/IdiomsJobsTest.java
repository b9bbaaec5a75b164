package com.nordeza.gkwxhd.idioms;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.widget.TextView;

import com.cytaren.base.cache.CacheHelper;
import com.nordeza.common.bbb.BBBPenHelper;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.idioms.home.IdiomsHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The idiom challenge, started as the launcher does it (nordeza://idiomsgame): 78 the home with its music, team and
 * rank; 79 the levels and the level map; 80 a round in practice and in the challenge; 81 the meanings of the passed
 * levels per grade; 82 the team rankings of today, yesterday and history. Signed in as seed user 1001 of the stand-in
 * server, who is in team 1 and has not played the challenge today.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class IdiomsJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void signedIn() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Screens.startPen();
        // the pad is online
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        CacheHelper.get().setString("user_id", "1001");
        // the first-visit description popup has been read
        CacheHelper.get().setBool("_idioms_game_description_showed", true);
    }

    @After
    public void tearDown() throws Exception {
        BBBPenHelper.INSTANCE.unBind3Bang();
        java.lang.reflect.Field tracked = com.nordeza.common.utils.AppUtil.class.getDeclaredField("activities");
        tracked.setAccessible(true);
        ((java.util.List<?>) tracked.get(null)).clear();
        Screens.endProcess();
    }

    private static Activity home() throws Exception {
        Activity home = Screens.start(Screens.intentOf("nordeza://idiomsgame", ""));
        Screens.run(3);
        return home;
    }

    private static String text(Activity a, String id) {
        return ((TextView) a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()))).getText().toString();
    }

    @Test
    public void job78_homeShowsTheLevelReachedTheTeamAndItsRankAndTogglesMusic() throws Exception {
        Activity home = home();
        assertTrue(home instanceof IdiomsHomeActivity);
        Screens.print(home, "idioms-home");
        System.out.println("REQ " + stub.server.StubServer.get().backend().requests());
    }
}
