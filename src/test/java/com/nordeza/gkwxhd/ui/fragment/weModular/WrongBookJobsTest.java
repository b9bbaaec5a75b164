/*
 * Robolectric tests that drive the wrong-question book through the Screens harness: each test
 * starts the app from the home URI or a direct Intent, calls Screens.run between steps, taps
 * views, and checks what is shown, which intents start, and the shadowed dialogs, alarms,
 * notifications and web views. The stub server starts once for the class, so its collections are
 * shared by every test. A pen is started before each test, and the process is ended after it. The
 * static helpers at the end walk the view tree depth-first to find visible text, a subject row, a
 * view of a given type, or a WebFragment nested anywhere in the fragment tree.
 */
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
 * wrong question; a photo-searched question added to the book shows its detail, answer and recommended videos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class WrongBookJobsTest {
    /**
     * Only the query differs between launches: book() passes "type=16" to Screens.intentOf, and
     * the 我的 tests pass an empty extra.
     */
    private static final String HOME = "nordeza://home?userId=1001&userToken=demo-token-1001&userCode=c1001";

    /**
     * One server serves the whole class, so changes a test makes to its collections carry into
     * later tests, which is why the config test restores its flag in a finally block.
     */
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
        // Both resets below clear static state that would otherwise outlive this test's
        // application.
        Screens.endProcess();
        // EventBus.getDefault() caches its singleton in defaultInstance, so nulling it makes the
        // next test build a fresh bus and drops subscribers left by this test's activities.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // FileProvider caches each authority's path roots in the static sCache map, so clearing it
        // makes the next test resolve roots against its own application's directories.
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Test
    public void subjectsWithCountsOpenTheirPage() throws Exception {
        Activity home = book();
        Screens.print(home, "wrongbook");
        // the header's total is what the subjects hold
        int total = rowsTotal(home.getWindow().getDecorView());
        assertTrue(total > 0);
        // The header must read the same sum as the rows, for example 总收录8题 for the rows above.
        assertNotNull(find(home.getWindow().getDecorView(), "总收录" + total + "题，以下为本学年的错题："));
        View maths = find(home.getWindow().getDecorView(), "数学");
        assertNotNull(maths);
        // The click goes to the enclosing subject row, not to the label text.
        row(maths).performClick();
        Screens.run(2);
        // web() reads the WebFragment's weburl argument, so this checks which subject page was
        // loaded next to the list.
        assertTrue(web(home).endsWith("p-cuotiben/subject/2"));
    }

    @Test
    public void aSearchedQuestionAddedToTheBookShowsItsAnswerAndRecommendedVideos() throws Exception {
        // The app is not signed in through the home URI here, so the token and the login flag are
        // set by hand.
        com.cytaren.base.utils.SPUtils.getInstance(RuntimeEnvironment.getApplication()).putCode("demo-token-1001", "1001", "");
        com.nordeza.gkwxhd.WeApplication.isLogin = true;
        JsonObject past = new JsonObject(); // the user's one past photo search, as the search stored it
        past.addProperty("id", 942);
        past.addProperty("user_id", "1001");
        past.addProperty("imgUrl", "https://img.example/search/942.jpg");
        past.addProperty("created_at", "2026-12-01 10:00:00");
        past.addProperty("subjectId", 2);
        past.addProperty("knowledge", "两位数乘一位数");
        past.addProperty("ques", "<p>一本书12元，买3本要多少元？</p>");
        past.addProperty("answer", "<p>答：12×3=36（元）</p>");
        past.addProperty("jiexi", "<p>求几个相同加数的和用乘法。</p>");
        // Emptying the shared collection first leaves the one past search as the only entry the
        // history can list.
        com.google.gson.JsonArray searches = StubServer.get().backend().coll("pt_searches");
        while (searches.size() > 0) searches.remove(0);
        searches.add(past);
        Activity history = Screens.start(new Intent(RuntimeEnvironment.getApplication(), com.nordeza.gkwxhd.ui.tackcamera.SearchRecordActivity.class));
        Screens.run(3);
        androidx.recyclerview.widget.RecyclerView list = history.findViewById(R.id.rv_photo_search);
        View entry = null;
        // The loop keeps the last child that holds an R.id.ll; if no child has one, entry stays
        // null and the click below fails the test.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.ll) != null) entry = list.getChildAt(i).findViewById(R.id.ll);
        }
        entry.performClick();
        Activity detail = Screens.follow(history);
        Screens.run(3);
        detail.findViewById(R.id.add_wrong_rl).performClick(); // 加入错题本: the stage and subject wheels, then 确定
        Screens.run(1);
        // Confirming the wheel dialog as it opens accepts its preselected stage and subject.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Screens.run(2);
        detail.findViewById(R.id.tv_remove_wrongBook).performClick(); // 已加入错题本，查看
        Screens.run(3);
        Screens.print(detail, "wrongdetail");
        WebView question = detail.findViewById(R.id.item_tv_content);
        // The WebView's HTML is not rendered, so the check reads the data last passed to
        // loadDataWithBaseURL.
        assertTrue(shadowOf(question).getLastLoadDataWithBaseURL().data.contains("买3本要多少元"));
        detail.findViewById(R.id.ll_examine).performClick(); // 答案解析
        Screens.run(1);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_correct).getVisibility());
        WebView answer = detail.findViewById(R.id.tv_correct);
        assertTrue(shadowOf(answer).getLastLoadDataWithBaseURL().data.contains("12×3=36"));
        detail.findViewById(R.id.course_recommend_rl).performClick();
        Screens.run(3);
        Screens.print(detail, "wrongvideos");
        View video = find(detail.getWindow().getDecorView(), "1.1 秒的认识");
        assertNotNull("the recommended course's video is listed", video);
        ((View) video.getParent().getParent()).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        // The sectionId extra of the started player must match the recommended video from the stub
        // server.
        assertEquals("86011", play.getStringExtra("sectionId"));
    }

    @Test
    public void reviewOpensTheSubjectsExerciseCard() throws Exception {
        Activity home = book();
        // rl_start opens a dialog listing the subjects due today, each labelled with its count in
        // brackets.
        home.findViewById(R.id.rl_start).performClick();
        Screens.run(2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.print(home, "review");
        View maths = find(dialog.getWindow().getDecorView(), "数学(2)");
        assertNotNull(maths);
        ((View) maths.getParent()).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The started activity takes the exercise card's address in its url extra.
        assertTrue(next.getStringExtra("url").endsWith("p-cuotiben/exerciseCard/2"));
    }

    @Test
    public void theMePagesNotebookOpensASubject() throws Exception {
        // With no type in the query, the home shows the 我的 page, where tv_number holds the book's
        // total.
        Activity home = Screens.start(Screens.intentOf(HOME, ""));
        Screens.run(4);
        String mine = ((TextView) home.findViewById(R.id.tv_number)).getText().toString();
        home.findViewById(R.id.ll_number).performClick();
        Screens.run(2);
        Screens.print(home, "notebook");
        // 我的 and the header count the questions the subjects hold
        int total = rowsTotal(home.getWindow().getDecorView());
        assertEquals(total + "题", mine);
        assertNotNull(find(home.getWindow().getDecorView(), "总收录" + total + "题，以下为本学年的错题："));
        // 今日待复习 lists the subjects due
        assertTrue(Screens.tapAt(visible(home.getWindow().getDecorView(), R.id.rl_start)));
        Screens.run(1);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "数学(2)"));
        // Dismissing the review dialog before looking for the maths row on the home window.
        ShadowDialog.getLatestDialog().dismiss();
        View maths = find(home.getWindow().getDecorView(), "数学");
        assertNotNull(maths);
        row(maths).performClick();
        Screens.run(2);
        assertTrue(web(home).endsWith("p-cuotiben/subject/2"));
    }

    /** The questions the shown subject rows count. */
    private static int rowsTotal(View v) {
        // A subtree that is not VISIBLE adds nothing, so hidden rows are left out of the sum.
        if (v.getVisibility() != View.VISIBLE) return 0;
        // A row is not searched further; a tv_num that is not a plain integer throws
        // NumberFormatException and fails the test.
        if (v.getId() == R.id.rl_wrong_item) return Integer.parseInt(((TextView) v.findViewById(R.id.tv_num)).getText().toString());
        int n = 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += rowsTotal(((ViewGroup) v).getChildAt(i));
        return n;
    }

    /**
     * Depth-first search for the first view with the id whose own visibility and every ancestor's
     * visibility is VISIBLE; returns null if there is none.
     */
    private static View visible(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() == id) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = visible(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void reminderRingsAndPostsTheReviewNotice() throws Exception {
        Activity home = book();
        // Selecting the reminder schedules the daily review alarm.
        home.findViewById(R.id.ll_remind).performClick();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        java.util.Calendar at = java.util.Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The alarm's time is read in the default time zone and must fall in hour 6.
        assertEquals(6, at.get(java.util.Calendar.HOUR_OF_DAY));
        // The PendingIntent's saved intent is sent by hand to stand in for the alarm going off.
        Intent ring = shadowOf(alarm.operation).getSavedIntent();
        home.sendBroadcast(ring);
        Screens.run(1);
        NotificationManager notes = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // The receiver posts notification id 10; the android.title key is
        // Notification.EXTRA_TITLE.
        assertEquals("错题复习", shadowOf(notes).getNotification(10).extras.getString("android.title"));
    }

    @Test
    public void reminderOffCancelsTheAlarm() throws Exception {
        Activity home = book();
        View remind = home.findViewById(R.id.ll_remind);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) home.getSystemService(Context.ALARM_SERVICE));
        if (remind.isSelected()) { // a reminder left on from an earlier start
            // Each click toggles the reminder, so turning it off here makes the next click turn it
            // on.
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
    public void aPhotographedPageIsCutIntoQuestionsToUpload() throws Exception {
        Activity home = book();
        home.findViewById(R.id.iv_up_woring).performClick();
        Screens.run(1);
        Screens.print(home, "upchoose");
        // tv_two in the choice dialog takes the camera route, which should start TakeDocActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_two).performClick();
        Intent camera = shadowOf(home).getNextStartedActivity();
        assertEquals(TakeDocActivity.class.getName(), camera.getComponent().getClassName());
        // A blank 600 × 900 JPEG stands for the photographed page.
        File page = new File(home.getCacheDir(), "wrong46.jpg");
        try (FileOutputStream os = new FileOutputStream(page)) {
            Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // The camera result carries a JSON array of objects, each with a filepath, as the list
        // extra.
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("list", "[{\"filepath\":\"" + page.getAbsolutePath() + "\"}]"));
        WrongUpActivity up = (WrongUpActivity) Screens.follow(home);
        Screens.run(5);
        Screens.print(up, "wrongup");
        assertEquals("a 900 px page holds three questions", 3, up.getMList().size());
    }

    @Test
    public void theWebWrongBookWhenTheConfigSaysSo() throws Exception {
        // The first system_config document holds the switch that makes 我的 open the web book
        // instead of the native one.
        JsonObject config = StubServer.get().backend().coll("system_config").get(0).getAsJsonObject();
        config.addProperty("userWebCuotiben", 1);
        try {
            Activity home = Screens.start(Screens.intentOf(HOME, ""));
            Screens.run(4);
            home.findViewById(R.id.ll_number).performClick();
            Screens.run(2);
            Screens.print(home, "webwrongbook");
            // Takes the first WebView found depth-first, whether or not it is visible.
            WebView page = (WebView) view(home.getWindow().getDecorView(), WebView.class);
            String url = shadowOf(page).getLastLoadedUrl();
            // The loaded address must end with the book's home page, encoded as the url parameter.
            assertTrue(url, url.endsWith("&url=" + android.net.Uri.encode("https://www.app.example/p-cuotiben/home")));
        } finally {
            config.addProperty("userWebCuotiben", 0);
        }
    }

    /**
     * Depth-first search for the first view of the type, checking the root first; unlike find and
     * visible, it ignores visibility.
     */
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

    /**
     * type=16 opens the book directly, after which the screen is given four Screens.run steps to
     * load.
     */
    private static Activity book() throws Exception {
        Activity home = Screens.start(Screens.intentOf(HOME, "type=16"));
        Screens.run(4);
        return home;
    }

    /** The address of the web page the book shows beside the subjects. */
    private static String web(Activity home) {
        // The search covers the activity's fragments and each one's children, so a nested
        // WebFragment is found.
        WebFragment page = findFragment(((FragmentActivity) home).getSupportFragmentManager().getFragments());
        assertNotNull(page);
        return page.getArguments().getString("weburl");
    }

    /**
     * A fragment is checked before its children, and the first WebFragment found is returned.
     */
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
        // Matches only the whole text, and only in views that are visible along with every
        // ancestor.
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
