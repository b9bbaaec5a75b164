package com.nordeza.gkwxhd.trainingcamp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordeza.common.utils.SpUtils;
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
import org.robolectric.shadows.ShadowApplication;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study camp, started from nordeza://trainingcamp as the launcher's SchemeUtils sends it: 93 the signup sheet
 * of the open term and the phone code it asks for (the join itself, the daily tasks and their checks are not yet
 * covered).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CampJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void signedIn() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        Screens.startPen();
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        online();
    }

    /** The pad is on a network with internet access (NetWorkUtils.isOnline asks the capabilities). */
    static void online() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    private static JsonObject member() {
        for (JsonElement m : StubServer.get().backend().coll("camp_members")) {
            if ("1001".equals(m.getAsJsonObject().get("user_id").getAsString())) return m.getAsJsonObject();
        }
        return null;
    }

    /** A tap; the screens drop taps on one control within a second of the last (RxView throttle, real time). */
    private static View click(Activity a, int id) throws InterruptedException {
        View v = a.findViewById(id);
        assertNotNull(v);
        Thread.sleep(1100);
        v.performClick();
        Screens.run(1);
        return v;
    }

    @Test
    public void job93_signupSheetOfAnOpenTermRequestsAPhoneCode() throws Exception {
        Activity camp = Screens.start(Screens.intentOf("nordeza://trainingcamp", ""));
        Screens.run(3);
        // not enrolled: the signup sheet; a new phone number gets a code
        assertEquals(View.VISIBLE, camp.findViewById(R.id.training_signup).getVisibility());
        click(camp, R.id.tv_change_phone);
        ((EditText) camp.findViewById(R.id.et_phone)).setText("13800000009");
        click(camp, R.id.tv_change_phone);
        Screens.run(2);
        assertEquals("13800000009", StubServer.get().backend().coll("camp_sms").get(0).getAsJsonObject().get("phone").getAsString());
    }
}
