package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.example.camera360.api.TakeDocActivity;
import com.google.gson.JsonObject;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.paperanalysis.wrong_upload.WrongUpActivity;
import com.nordeza.gkwxhd.ui.fragment.base.WebFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wrong-question book, opened as the pad's launcher does (nordeza://home with type=16, signed in by the URI's
 * credentials): the subjects with their counts, each subject's page, the day's review and its reminder, and adding a
 * wrong question.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class WrongBookJobsTest {
    private static final String HOME = "nordeza://home?userId=1001&userToken=demo-token-1001&userCode=c1001";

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
    public void job41_subjectsWithCountsOpenTheirPage() throws Exception {
        Activity home = book();
        Screens.print(home, "wrongbook");
        View maths = find(home.getWindow().getDecorView(), "数学");
        assertNotNull(maths);
        row(maths).performClick();
        Screens.run(2);
        assertTrue(web(home).endsWith("p-cuotiben/subject/2"));
    }

    @Test
    public void job43_reviewOpensTheSubjectsExerciseCard() throws Exception {
        Activity home = book();
        home.findViewById(R.id.rl_start).performClick();
        Screens.run(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.print(home, "review");
        View maths = find(dialog.getWindow().getDecorView(), "数学(2)");
        assertNotNull(maths);
        ((View) maths.getParent()).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertTrue(next.getStringExtra("url").endsWith("p-cuotiben/exerciseCard/2"));
    }

    @Test
    public void job44_theMePagesNotebookOpensASubject() throws Exception {
        Activity home = Screens.start(Screens.intentOf(HOME, ""));
        Screens.run(4);
        home.findViewById(R.id.ll_number).performClick();
        Screens.run(2);
        Screens.print(home, "notebook");
        View maths = find(home.getWindow().getDecorView(), "数学");
        assertNotNull(maths);
        row(maths).performClick();
        Screens.run(2);
        assertTrue(web(home).endsWith("p-cuotiben/subject/2"));
    }

    @Test
    public void job45_reminderRingsAndPostsTheReviewNotice() throws Exception {
        Activity home = book();
        home.findViewById(R.id.ll_remind).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(6, at.get(java.util.Calendar.HOUR_OF_DAY));
        Intent ring = shadowOf(alarm.operation).getSavedIntent();
        home.sendBroadcast(ring);
        Screens.run(1);
        NotificationManager notes = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("错题复习", shadowOf(notes).getNotification(10).extras.getString("android.title"));
    }

    @Test
    public void reminderOffCancelsTheAlarm() throws Exception {
        Activity home = book();
        View remind = home.findViewById(R.id.ll_remind);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        if (remind.isSelected()) { // a reminder left on from an earlier start
            remind.performClick();
            Screens.run(1);
        }
        remind.performClick();
        Screens.run(1);
        assertNotNull(alarms.getNextScheduledAlarm());
        remind.performClick();
        Screens.run(1);
        assertEquals(null, alarms.getNextScheduledAlarm());
        assertTrue(!remind.isSelected());
    }

    @Test
    public void job46_aPhotographedPageIsCutIntoQuestionsToUpload() throws Exception {
        Activity home = book();
        home.findViewById(R.id.iv_up_woring).performClick();
        Screens.run(1);
        Screens.print(home, "upchoose");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(TakeDocActivity.class.getName(), camera.getComponent().getClassName());
        File page = new File(home.getCacheDir(), "wrong46.jpg");
        try (FileOutputStream os = new FileOutputStream(page)) {
            Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("list", "[{\"filepath\":\"" + page.getAbsolutePath() + "\"}]"));
        WrongUpActivity up = (WrongUpActivity) Screens.follow(home);
        Screens.run(5);
        Screens.print(up, "wrongup");
        assertEquals("a 900 px page holds three questions", 3, up.getMList().size());
    }

    @Test
    public void job47_theWebWrongBookWhenTheConfigSaysSo() throws Exception {
        JsonObject config = StubServer.get().backend().coll("system_config").get(0).getAsJsonObject();
        config.addProperty("userWebCuotiben", 1);
        config.addProperty("webCuotibenHome", "https://www.app.example/p-cuotiben/home");
        try {
            Activity home = Screens.start(Screens.intentOf(HOME, ""));
            Screens.run(4);
            home.findViewById(R.id.ll_number).performClick();
            Screens.run(2);
            Screens.print(home, "webwrongbook");
            WebView page = (WebView) view(home.getWindow().getDecorView(), WebView.class);
            String url = shadowOf(page).getLastLoadedUrl();
            assertTrue(url, url.endsWith("&url=" + android.net.Uri.encode("https://www.app.example/p-cuotiben/home")));
        } finally {
            config.addProperty("userWebCuotiben", 0);
            config.remove("webCuotibenHome");
        }
    }

    private static View view(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = view(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Activity book() throws Exception {
        Activity home = Screens.start(Screens.intentOf(HOME, "type=16"));
        Screens.run(4);
        return home;
    }

    /** The address of the web page the book shows beside the subjects. */
    private static String web(Activity home) {
        WebFragment page = findFragment(((FragmentActivity) home).getSupportFragmentManager().getFragments());
        assertNotNull(page);
        return page.getArguments().getString("weburl");
    }

    private static WebFragment findFragment(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof WebFragment) return (WebFragment) f;
            WebFragment in = findFragment(f.getChildFragmentManager().getFragments());
            if (in != null) return in;
        }
        return null;
    }

    private static View row(View v) {
        while (v.getId() != R.id.rl_wrong_item) v = (View) v.getParent();
        return v;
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
