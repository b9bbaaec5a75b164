/*
 * Opens the English module from the launcher's englishhear URI with a user's sign-in values, waits
 * until the entry screen finishes after the module's login answers, checks a module token was
 * stored, then starts the screen the entry opened and checks its home greeting.
 */
package com.nordeza.gkwxhd;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.ui.activity.EnglishHearActivity;
import com.norvono.gkenglishhear.R;
import com.norvono.gkenglishhear.ui.activity.EnglishHearMainActivity;
import com.norvono.gkenglishhear.utls.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's nordeza://englishhear opens the English module, signed in, at its home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class EnglishEntryJobTest {

    @After
    public void endProcess() throws Exception {
        // As an @After method it runs even when an assertion fails, so the next test's process
        // starts anew.
        Screens.endProcess();
    }

    @Test
    public void englishHearUriOpensSignedInHome() throws Exception {
        // Server and pen start before any screen, as the entry screen's login needs them.
        Screens.startServer();
        Screens.startPen();
        Application app = RuntimeEnvironment.getApplication();
        try {
            // Picasso's singleton may be set only once per JVM; a second call throws
            // IllegalStateException, which is caught below.
            com.squareup.picasso.Picasso.setSingletonInstance(new com.squareup.picasso.Picasso.Builder(app).build());
        } catch (IllegalStateException alreadySet) {
            // an earlier test of this JVM set it
        }
        Activity entry = Screens.start(Screens.intentOf("nordeza://englishhear?userId=1001&userToken=demo-token-1001"
                + "&userCode=1001&userCookie=cookie-1001&gradeId=3&deviceSn=SN1001", ""));
        assertTrue(entry instanceof EnglishHearActivity);
        // At most 100 steps, so a login that never answers fails the assertion below instead of
        // hanging.
        for (int i = 0; i < 100 && !entry.isFinishing(); i++) {
            Screens.run(1);
        }
        assertTrue("the module's login answered", entry.isFinishing());
        // the stand-in server's login/sdk issued the module's token
        assertFalse(SPUtils.getInstance(app).getString("eng_sdktoken").isEmpty());
        // Only the application's shadow sees this start, which the entry screen makes before
        // finishing.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(EnglishHearMainActivity.class.getName(), next.getComponent().getClassName());
        Activity home = Screens.start(next);
        // Three steps let the home screen load before its text is read.
        Screens.run(3);
        Screens.print(home, "eng-entry116");
        assertEquals("开始今天的学习吧", ((TextView) home.findViewById(R.id.text_open_card)).getText().toString());
    }
}
