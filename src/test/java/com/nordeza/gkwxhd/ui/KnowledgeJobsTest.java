/*
 * Drives the app's screens under Robolectric in a landscape 1280x800 configuration and checks what
 * they do against a backend that records requests and stored collections. Each test signs in or
 * stays signed out through stored preferences and a static login flag. It then starts a screen
 * from a deep link or an explicit intent through Screens and calls Screens.run. Finally it asserts
 * on views, on the next started activity, or on what the backend saved. tearDown resets the static
 * flags, stored code and token before ending the process, so sign-in and attention state don't
 * carry into the next test.
 */
package com.nordeza.gkwxhd.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.entity.ScheduleSubject;
import com.cytaren.base.entity.TimeTableBean;
import com.cytaren.base.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.activity.ShufaActivity;
import com.nordeza.gkwxhd.ui.activity.WebUrlActivity;
import com.nordeza.gkwxhd.ui.activity.WebviewX5Activity;
import com.nordeza.gkwxhd.ui.fragment.GuoxueSmallFragment;
import com.nordeza.gkwxhd.ui.fragment.KnowledgeGraphSyncFragment;
import com.nordeza.gkwxhd.ui.service.ProtectEyeService;
import com.nordeza.gkwxhd.util.debugtools.GkDebugActivity;
import com.nordeza.gkwxhd.util.timetable.TimeTableActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Knowledge graph, evaluations, timetable, classics, calligraphy entry, eye care and the debug screen, each started
 * as the pad's launcher starts it, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class KnowledgeJobsTest {

    /**
     * Runs once for the whole class, before any per-test setup, so every test talks to the same
     * server.
     */
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /**
     * Called before each test, after the class-level server start.
     */
    @Before
    public void pen() {
        Screens.startPen();
    }

    /**
     * Undoes every shared change the tests make: the login flag set by signIn, the attention flag
     * set by the posture test, and the stored code and token. endProcess comes last, after those
     * values are cleared.
     */
    @After
    public void tearDown() throws Exception {
        WeApplication.isLogin = false;
        ApiConfig.ATTENTION = false;
        // signed out: the token is kept beside the preferences too
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putCode("", "", "");
        com.cytaren.base.utils.UserInfoUtils.saveAuthToken("");
        Screens.endProcess();
    }

    /** The pad is signed in as a seed user (1001: no evaluation card; 1002: a year card). */
    private static void signIn(String id) {
        // Stores a token, user id and code built from the id, so id 1001 gives "demo-token-1001",
        // "1001", "c1001". The static flag is set as well because some screens read it on its own,
        // as the trial test shows by clearing only the flag.
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putCode("demo-token-" + id, id, "c" + id);
        WeApplication.isLogin = true;
    }

    @Test
    public void knowledgeGraphAsksEachTabsPointsAndOpensAPointFromTheChart() throws Exception {
        signIn("1001");
        // The link carries grade 3 and subject 2; the next test drops gradeId to cover the default
        // grade.
        FragmentActivity graph = Screens.start(Screens.intentOf(
                "nordeza://knowledgegraph?tag=aiboruo&gradeId=3&subjectId=2&subjectName=数学", ""));
        Screens.run(4);
        // Requests are read only after Screens.run returns, then joined with newlines so a failed
        // assertion prints the whole log as its message.
        String asked = String.join("\n", requests());
        assertTrue(asked, asked.contains("getStudentKnowPoints"));      // weak points
        assertTrue(asked, asked.contains("getStudentKnowPointWeb"));    // by school stage
        assertTrue(asked, asked.contains("queryLocalEditionForBooks")); // sync with the textbook
        // file pages in the chart get no reach into other origins
        KnowledgeGraphSyncFragment sync = fragment(graph, KnowledgeGraphSyncFragment.class);
        // Reads the setting straight from the fragment's WebView, so the fragment must already be
        // attached with a view.
        assertFalse(((WebView) sync.getView().findViewById(R.id.webView)).getSettings().getAllowUniversalAccessFromFileURLs());
        // the chart page's tap on a point
        sync.jumpToKnowlegePointDetail("k12");
        Activity detail = Screens.follow(graph);
        assertTrue(detail instanceof KnowledPointDetailActivity);
        Screens.run(2);
        assertEquals("乘法口诀", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aPadWithNoGradeStoredOpensTheGraphAtTheFirstGrade() throws Exception {
        signIn("1001");
        // Same link without gradeId; the textbook-sync request is taken as proof that a first tab
        // was created.
        Screens.start(Screens.intentOf("nordeza://knowledgegraph?tag=aiboruo&subjectId=2&subjectName=数学", ""));
        Screens.run(4);
        String asked = String.join("\n", requests());
        assertTrue(asked, asked.contains("queryLocalEditionForBooks")); // the first tab came up
    }

    @Test
    public void pointDetailShowsThePointAndLoadsItsVideo() throws Exception {
        signIn("1001");
        Activity detail = Screens.start(Screens.intentOf("nordeza://KPoint?kid=k41", ""));
        Screens.run(3);
        assertEquals("数轴", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        String asked = String.join("\n", requests());
        // The kid from the link must reach the courses query unchanged.
        assertTrue(asked, asked.contains("knowPointCourses?kid=k41"));
    }

    @Test
    public void evaluationShowsTheCardAndOpensTheSubjectTest() throws Exception {
        // User 1002 is the seed with a year card, so the info text shows membership and the start
        // button opens the subject test with grade 7 in its url.
        signIn("1002");
        Activity eva = Screens.start(Screens.intentOf("nordeza://ai?tag=aievaluation", ""));
        Screens.run(3);
        assertEquals("您是年卡会员", ((TextView) eva.findViewById(R.id.tv_info)).getText().toString());
        eva.findViewById(R.id.tv_start_test).performClick();
        Intent next = shadowOf(eva).getNextStartedActivity();
        assertEquals(WebviewX5Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").contains("ai/subject?grade=7"));
    }

    @Test
    public void withoutAccessTheFreeTrialAndSignedOutTheLogin() throws Exception {
        signIn("1001");
        Activity eva = Screens.start(Screens.intentOf("nordeza://ai?tag=aievaluation", ""));
        Screens.run(3);
        // User 1001 has no card, so the trial text shows; then only the static flag is cleared,
        // and the record button must lead to AddActivityActivity.
        assertEquals("您暂未开通会员权限，享有免费体验3次", ((TextView) eva.findViewById(R.id.tv_info)).getText().toString());
        WeApplication.isLogin = false;
        eva.findViewById(R.id.tv_evaluation_record).performClick();
        assertEquals(AddActivityActivity.class.getName(),
                shadowOf(eva).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void abilityEvaluationOpensACategoryPage() throws Exception {
        signIn("1001");
        Activity ability = Screens.start(Screens.intentOf("nordeza://ablity", ""));
        Screens.run(2);
        RecyclerView list = ability.findViewById(R.id.rv_book_list);
        // Expects nine category rows; the test also requires tapAt to report success on the image
        // of the row at position 1.
        assertEquals(9, list.getAdapter().getItemCount());
        assertTrue(Screens.tapAt(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_pic)));
        Intent next = shadowOf(ability).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("url").contains("p-lubo/ceping/cates?typeFirst=心理健康"));
    }

    @Test
    public void aLessonPickedInTheTimetableIsSaved() throws Exception {
        signIn("1001");
        Activity table = Screens.start(new Intent(RuntimeEnvironment.getApplication(), TimeTableActivity.class));
        Screens.run(3);
        RecyclerView grid = table.findViewById(R.id.recycler_view);
        List<?> cells = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        int cell = 0;
        while (((TimeTableBean) cells.get(cell)).getDay() == 0 || ((TimeTableBean) cells.get(cell)).getLevel() == 0) cell++;
        rowAt(grid, cell).performClick();
        Screens.run(1);
        // The picker is taken as the latest popup shown in the application, not looked up through
        // the activity.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("the subject picker", pop);
        RecyclerView subjects = pop.getContentView().findViewById(R.id.recycler_view);
        // Keeps the subject at position 1 before clicking it, so the saved lesson can be matched
        // by its id.
        ScheduleSubject picked = (ScheduleSubject) ((BaseQuickAdapter<?, ?>) subjects.getAdapter()).getData().get(1);
        rowAt(subjects, 1).performClick();
        Screens.run(2);
        // The newest record in schedule_lessons is the one the pick should have added.
        JsonObject lesson = last("schedule_lessons");
        assertEquals(picked.getId(), lesson.get("user_subject_id").getAsInt());
        assertEquals(1, lesson.get("day").getAsInt());

        // The lock-screen wallpaper (ScheduleWallpaperActivity, icon_true) can't be set on this host: Robolectric
        // 4.18.1's WallpaperManager needs android.app.wallpaper.WallpaperDescription, which SDK 35 lacks.
    }

    @Test
    public void classicsShowTheBooksAndReopenTheLastRecord() throws Exception {
        signIn("1001");
        Activity guoxue = Screens.start(Screens.intentOf("com.nordeza.gkwx.guoxue", ""));
        Screens.run(3);
        assertEquals(2, ((RecyclerView) guoxue.findViewById(R.id.rv_book_list)).getAdapter().getItemCount());
        assertEquals("三字经", ((TextView) guoxue.findViewById(R.id.tv_record_name)).getText().toString());
        guoxue.findViewById(R.id.rl_record).performClick();
        Intent next = shadowOf(guoxue).getNextStartedActivity();
        assertEquals(WebUrlActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.learning.example/guoxue/book/11?catalog=3", next.getStringExtra("url"));
    }

    @Test
    public void smallClassicsStripOpensTheCourse() throws Exception {
        FragmentActivity small = Screens.start(Screens.intentOf("nordeza://guoxuesmall", ""));
        Screens.run(2);
        RecyclerView strip = fragment(small, GuoxueSmallFragment.class).getView().findViewById(R.id.rv_small);
        rowAt(strip, 1).performClick();
        Intent next = shadowOf(small).getNextStartedActivity();
        assertEquals(CourseDetailJZVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9265", next.getStringExtra("courseid"));
    }

    @Test
    public void calligraphyEntryAsksForLoginThenOpensCalligraphy() throws Exception {
        Activity entry = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ShufaActivity.class));
        Screens.run(2);
        assertEquals(AddActivityActivity.class.getName(),
                shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        signIn("1001");
        entry = Screens.start(new Intent(RuntimeEnvironment.getApplication(), ShufaActivity.class));
        Screens.run(2);
        assertEquals("com.bbbpen.shufamain", shadowOf(entry).getNextStartedActivity().getAction());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void postureRecordsAreReportedForTheSignedInUser() throws Exception {
        signIn("1001");
        // Turned on for this test only; tearDown sets it back to false.
        ApiConfig.ATTENTION = true;
        String data = "[{\"duration\":117,\"postureTypeId\":1,\"screenshots\":\"1542865506780.jpg\",\"startTime\":\"2026-12-16 10:00:00\"}]";
        // Builds the service directly with the posture JSON in the "data" extra, then runs create
        // and one start command with start id 1.
        ProtectEyeService service = Robolectric.buildService(ProtectEyeService.class,
                new Intent(RuntimeEnvironment.getApplication(), ProtectEyeService.class).putExtra("data", data))
                .create().startCommand(0, 1).get();
        // Calls Screens.run(1) up to 30 times and stops early once the service has stopped itself,
        // giving the upload time without waiting without limit.
        for (int i = 0; i < 30 && !shadowOf(service).isStoppedBySelf(); i++) Screens.run(1);
        JsonObject report = last("posture_reports");
        // The report must carry the signed-in id and the extra's JSON string byte for byte.
        assertEquals("1001", report.get("user_id").getAsString());
        assertEquals(data, report.get("data").getAsString());
    }

    @Test
    public void debugScreenChecksThePadAndShowsTheReportId() throws Exception {
        Activity debug = Screens.start(new Intent(RuntimeEnvironment.getApplication(), GkDebugActivity.class));
        Screens.run(3);
        assertEquals("报告ID：chk-1", ((TextView) debug.findViewById(R.id.report_id)).getText().toString());
        // The debug screen is started without signing in; it must show report id chk-1 and exactly
        // one API row.
        assertEquals(1, ((RecyclerView) debug.findViewById(R.id.recycler_api)).getAdapter().getItemCount());
    }

    private static List<String> requests() {
        // Tests search this log with contains, so their checks depend neither on request order nor
        // on the full request line.
        return stub.server.StubServer.get().backend().requests();
    }

    private static JsonObject last(String coll) {
        JsonArray items = stub.server.StubServer.get().backend().coll(coll);
        // Fails with the collection's name when nothing was stored, rather than with an index
        // error.
        assertTrue(coll + " is empty", items.size() > 0);
        // The last element is treated as the newest record.
        return items.get(items.size() - 1).getAsJsonObject();
    }

    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Returns the first fragment of the type that the activity's support fragment manager
            // lists; child fragments nested inside them are not searched.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on screen");
    }

    /** The list's row at the position, laid out. */
    private static View rowAt(RecyclerView list, int position) {
        // Measures at exactly 1280 wide and at most 800 high, then lays out at the measured
        // height, so the RecyclerView binds the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1280, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A null holder means the position was not bound in that layout, for example a row lying
        // below the 800-pixel limit.
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }
}
