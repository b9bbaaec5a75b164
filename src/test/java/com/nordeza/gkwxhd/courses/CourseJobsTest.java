package com.nordeza.gkwxhd.courses;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import androidx.recyclerview.widget.RecyclerView;

import com.nordeza.common.player.GKVideo;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.bbbpen.other.SiweidaotuActivity;
import com.nordeza.gkwxhd.handwritten.constant.StrokeWidthConstant;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.ui.CoursePlayDetailActivity;
import com.nordeza.gkwxhd.ui.activity.AggregatePagesActivity;
import com.nordeza.gkwxhd.ui.activity.CourseHearingActivity;
import com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity;
import com.nordeza.gkwxhd.ui.activity.SubjectSingleActivity;
import com.nordeza.gkwxhd.ui.fragment.subjectModular.KnowleFragment;
import com.nordeza.gkwxhd.ui.fragment.subjectModular.SynsNewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The course side, started as the launcher starts it: 18 browse by subject and textbook, 19 a course's detail and its first lesson's video,
 * 20 full-screen play, 21 a topic page, 22 the course list of a mind-map book's code,
 * 24 collections and completed courses, 25 word listening, 26 study records and supervision, 133 the hand-off to the short-video app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class CourseJobsTest {
    private static final String SIGNED_IN = "userId=1001&userToken=demo-token-1001&userCode=c1001";

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The pad's pen service is up. */
    @Before
    public void pen() {
        Screens.startPen();
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    @Test
    public void picksTheSubjectAndTheTextbookAndShowsItsLessons() throws Exception {
        Activity subjects = Screens.start(new Intent("com.nordeza.gkwx.subjectsingle",
                Uri.parse("nordeza://home?type=2&gradeId=3&" + SIGNED_IN)));
        Screens.run(4);
        assertTrue(subjects instanceof SubjectSingleActivity);
        assertEquals("同步课程", text(subjects, R.id.tv_title));
        RecyclerView tabs = subjects.findViewById(R.id.recy_gradle);
        assertEquals(3, tabs.getAdapter().getItemCount());
        rowAt(tabs, 1).findViewById(R.id.ll_subject_type).performClick();
        Screens.run(3);
        SynsNewFragment maths = null;
        for (Fragment f : all(((FragmentActivity) subjects).getSupportFragmentManager())) {
            if (f instanceof SynsNewFragment && "2".equals(field(f, "subjectId"))) maths = (SynsNewFragment) f;
        }
        RecyclerView versions = maths.getView().findViewById(R.id.recycler_view_one);
        assertEquals(1, versions.getAdapter().getItemCount());
        rowAt(versions, 0).findViewById(R.id.item_city).performClick();
        Screens.run(3);
        Screens.print(subjects, "course-subjects");
        RecyclerView lessons = maths.getView().findViewById(R.id.recycler_view_two);
        assertEquals(View.VISIBLE, lessons.getVisibility());
        // two units, each followed by its lessons
        assertEquals(5, lessons.getAdapter().getItemCount());

        // the 专题 page, as the launcher's type=20 opens it: the subject's topics on the left, the courses of the one tapped on the right
        Activity knowledge = Screens.start(new Intent("com.nordeza.gkwx.subjectsingle",
                Uri.parse("nordeza://home?type=20&gradeId=3&" + SIGNED_IN)));
        Screens.run(4);
        assertTrue(Screens.tapAt(find(knowledge.findViewById(R.id.recy_gradle), "数学")));
        View topics = null;
        for (int i = 0; i < 40 && (topics == null || find(topics, "认识图形") == null); i++) {
            Screens.run(1);
            for (Fragment f : all(((FragmentActivity) knowledge).getSupportFragmentManager())) {
                if (f instanceof KnowleFragment && "2".equals(field(f, "subjectId"))) topics = f.getView();
            }
        }
        RecyclerView courses = topics.findViewById(R.id.recy_know);
        assertEquals(2, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) courses.getAdapter()).getData().size());
        assertTrue(Screens.tapAt(find(topics.findViewById(R.id.recy_left), "认识图形")));
        Screens.run(3);
        Screens.print(knowledge, "course-topics");
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) courses.getAdapter()).getData().size());
        View topic = find(courses, "三年级数学·认识图形");
        assertTrue(topic != null && topic.getGlobalVisibleRect(new android.graphics.Rect()));

        // 四年级's 数学 offers that grade's textbook
        Activity fourth = Screens.start(new Intent("com.nordeza.gkwx.subjectsingle",
                Uri.parse("nordeza://home?type=2&gradeId=4&" + SIGNED_IN)));
        Screens.run(4);
        assertTrue(Screens.tapAt(find(fourth.findViewById(R.id.recy_gradle), "数学")));
        View book = null, page = null;
        for (int i = 0; i < 40 && book == null; i++) {
            Screens.run(1);
            for (Fragment f : all(((FragmentActivity) fourth).getSupportFragmentManager())) {
                if (f instanceof SynsNewFragment && "2".equals(field(f, "subjectId")) && f.getView() != null) {
                    page = f.getView();
                    book = find(page.findViewById(R.id.recycler_view_one), "四年级数学上册（人教版）");
                }
            }
        }
        assertTrue(book != null && book.getGlobalVisibleRect(new android.graphics.Rect()));
        // its lesson plays that lesson's video
        assertTrue(Screens.tapAt(book));
        View lesson = null;
        for (int i = 0; i < 40 && lesson == null; i++) {
            Screens.run(1);
            lesson = find(page.findViewById(R.id.recycler_view_two), "1.1 第一课");
        }
        assertTrue(Screens.tapAt(lesson));
        Activity detail = Screens.follow(fourth);
        Screens.run(3);
        assertEquals("https://video.example/course/80421.mp4", ((Jzvd) detail.findViewById(R.id.jz_video)).jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void showsTheCourseAndPlaysItsFirstLesson() throws Exception {
        // a new process, where the pen service is not bound yet; the user wrote a note page during the second lesson
        com.nordeza.common.bbb.BBBPenHelper.INSTANCE.setBound(false);
        alauncher.cn.xplauncher.server.AidlServer.PenBinder pen = Screens.startPen();
        stub.server.StubServer.get().backend().coll("pages").add(com.google.gson.JsonParser.parseString("{\"pageKey\":\"nb-1-c2\","
                + "\"user_id\":1001,\"page\":{},\"hwr\":[{\"contents\":[[\"1,1\",{\"videoID\":\"8601/86013\"}]],\"createdAt\":\"2024-03-02 08:00\"}]}"));
        // opened without a lesson, as the launcher's link does: the first lesson plays, and the pen service is bound
        Activity detail = Screens.start(Screens.intentOf("nordeza://courseDetail?courseid=8601&" + SIGNED_IN, ""));
        Screens.run(4);
        assertEquals(1, pen.listenerCount());
        Screens.print(detail, "course-detail");
        assertTrue(detail instanceof CourseDetailJZVideoActivity);
        assertEquals("三年级数学上册（人教版）", text(detail, R.id.tv_course_name));
        Jzvd video = detail.findViewById(R.id.jz_video);
        assertEquals("https://video.example/course/86011.mp4", video.jzDataSource.getCurrentUrl().toString());

        // collecting it, signed in by the launcher's URI: the server keeps it for the user, and the button says so
        assertTrue(Screens.tapAt(detail.findViewById(R.id.ll_colaction)));
        Screens.run(2);
        assertEquals("已收藏", text(detail, R.id.tv_collect));
        com.google.gson.JsonArray kept = stub.server.StubServer.get().backend().coll("course_collects");
        assertEquals("8601", kept.get(kept.size() - 1).getAsJsonObject().get("course_id").getAsString());

        // liking the lesson: the server keeps the like under the lesson's comment subject; the exercise records came
        assertTrue(Screens.tapAt(detail.findViewById(R.id.ll_good)));
        Screens.run(2);
        assertEquals("已点赞", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(detail.findViewById(R.id.ll_good).isSelected());
        com.google.gson.JsonArray likes = stub.server.StubServer.get().backend().coll("comment_goods");
        assertEquals("course-86011", likes.get(likes.size() - 1).getAsJsonObject().get("commentId").getAsString());
        assertTrue(!org.robolectric.shadows.ShadowToast.showedToast("获取章节练习记录出错"));

        // the first lesson has no notes: 笔记's 连接 shows the pen connection; closed, back to the catalogue
        assertTrue(Screens.tapAt(detail.findViewById(R.id.tv_comment)));
        Screens.run(2);
        Screens.print(detail, "course-detail-notes"); // a frame drawn: the pager's scroll to the page ends
        assertTrue(Screens.tapAt(detail.findViewById(R.id.text_connect)));
        Screens.run(1);
        View connect = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(connect.findViewById(R.id.text_start_connect).isShown());
        assertTrue(Screens.tapAt(connect.findViewById(R.id.iv_popup_deleted)));
        Screens.run(1);
        assertTrue(Screens.tapAt(detail.findViewById(R.id.tv_catalog)));
        Screens.run(1);
        Screens.print(detail, "course-detail-catalogue");

        // a free lesson of the second unit, tapped in the catalogue, plays, and the like goes to it
        RecyclerView catalogue = null;
        for (Fragment f : all(((FragmentActivity) detail).getSupportFragmentManager())) {
            if (f instanceof com.nordeza.gkwxhd.ui.fragment.subjectModular.CourseCatalogFragment) catalogue = f.getView().findViewById(R.id.recycler_view);
        }
        Screens.run(1);
        assertTrue(Screens.tapAt(catalogue.findViewHolderForAdapterPosition(4).itemView));
        Screens.run(3);
        assertEquals("https://video.example/course/86013.mp4", video.jzDataSource.getCurrentUrl().toString());
        assertTrue(Screens.tapAt(detail.findViewById(R.id.ll_good)));
        Screens.run(2);
        likes = stub.server.StubServer.get().backend().coll("comment_goods");
        assertEquals("course-86013", likes.get(likes.size() - 1).getAsJsonObject().get("commentId").getAsString());

        // the second tab is named for the notes page it opens
        assertEquals("笔记", text(detail, R.id.tv_comment));
        assertTrue(Screens.tapAt(detail.findViewById(R.id.tv_comment)));
        Screens.run(1);
        androidx.viewpager.widget.ViewPager pages = detail.findViewById(R.id.mviewpage);
        assertTrue(((androidx.fragment.app.FragmentStatePagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem())
                instanceof com.nordeza.gkwxhd.ui.fragment.subjectModular.CourseBJFragment);
        // it lists the note page written during the lesson now playing (a group row and the page)
        Screens.run(2);
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recyclerBiji)).getAdapter().getItemCount());
    }

    @Test
    public void playsTheLessonFullScreen() throws Exception {
        Activity play = Screens.start(Screens.intentOf("nordeza://fullCourse?courseId=8601&sectionId=86013&" + SIGNED_IN, ""));
        Screens.run(4);
        Screens.print(play, "course-fullplay");
        assertTrue(play instanceof CoursePlayDetailActivity);
        Jzvd video = play.findViewById(R.id.jz_video);
        assertEquals("https://video.example/course/86013.mp4", video.jzDataSource.getCurrentUrl().toString());
    }

    @Test
    public void showsTheTopicPageAndItsCourses() throws Exception {
        Activity topic = Screens.start(Screens.intentOf("nordeza://aggrega?tag=shuxuetongbu&" + SIGNED_IN, ""));
        Screens.run(4);
        Screens.print(topic, "course-aggregate");
        assertTrue(topic instanceof AggregatePagesActivity);
        assertEquals("数学同步课", text(topic, R.id.tv_title));
        RecyclerView list = topic.findViewById(R.id.rv_subject_list);
        assertEquals(1, list.getAdapter().getItemCount());
        rowAt(list, 0).findViewById(R.id.iv_pic).performClick();
        Activity detail = Screens.follow(topic);
        assertTrue(detail instanceof CourseDetailJZVideoActivity);
        assertEquals("8601", detail.getIntent().getStringExtra("courseid"));
    }

    /** The pen hands the book's courses over as "course/section|course/section", which the screen asks the course host for. */
    @Test
    public void listsTheBooksCoursesAndOpensOne() throws Exception {
        Activity books = Screens.start(Screens.intentOf("com.nordeza.gkwx.courselist", "courselist=8601/86011|8601/86013"));
        assertTrue(books instanceof SiweidaotuActivity);
        RecyclerView list = books.findViewById(R.id.recyclerChange);
        // the rows come with the course host's answer
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() < 2; i++) Screens.run(1);
        assertEquals(2, list.getAdapter().getItemCount());
        Screens.print(books, "course-mindmap");
        View row = rowAt(list, 1);
        assertEquals("2.1 两位数加两位数", ((TextView) row.findViewById(R.id.textBookName)).getText().toString());
        row.performClick();
        Activity detail = Screens.follow(books);
        assertTrue(detail instanceof CourseDetailJZVideoActivity);
        assertEquals("86013", detail.getIntent().getStringExtra("sectionId"));
    }

    /** The me page's "我的课程收藏" lists what the user collected; deleting one tells the server. */
    @Test
    public void collectionsListAndDropACourse() throws Exception {
        com.google.gson.JsonArray kept = stub.server.StubServer.get().backend().coll("course_collects");
        // none kept yet: the course page's test may have collected its course first
        while (kept.size() > 0) kept.remove(0);
        // a course collected on its page
        Activity detail = Screens.start(Screens.intentOf("nordeza://courseDetail?courseid=103&" + SIGNED_IN, ""));
        Screens.run(4);
        assertTrue(Screens.tapAt(detail.findViewById(R.id.ll_colaction)));
        Screens.run(2);
        Activity me = Screens.start(Screens.intentOf("nordeza://home?" + SIGNED_IN, ""));
        Screens.run(4);
        assertTrue(Screens.tapAt(((RecyclerView) me.findViewById(R.id.recy_icoms)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll)));
        Screens.run(3);
        Screens.print(me, "course-collections");
        View shown = find(me.getWindow().getDecorView(), "一年级数学·加减法");
        assertTrue(shown != null && shown.getId() == R.id.item_title);
        View item = shown;
        while (item.findViewById(R.id.btnDelete) == null) item = (View) item.getParent();
        item.findViewById(R.id.btnDelete).performClick();
        Screens.run(2);
        assertEquals(0, kept.size());
    }

    /** The me page's count of completed courses opens them; a row opens the course. */
    @Test
    public void completedCoursesOpenTheCourse() throws Exception {
        Activity me = Screens.start(Screens.intentOf("nordeza://home?" + SIGNED_IN, ""));
        Screens.run(4);
        me.findViewById(R.id.ll_count).performClick();
        Screens.run(3);
        Screens.print(me, "course-completed");
        View title = find(me.getWindow().getDecorView(), "三年级数学上册（人教版）");
        View item = title;
        while (item.getId() != R.id.l_item) item = (View) item.getParent();
        item.performClick();
        Activity detail = Screens.follow(me);
        assertTrue(detail instanceof CourseDetailJZVideoActivity);
        assertEquals("8601", detail.getIntent().getStringExtra("courseid"));
    }

    /** A dictation lesson's 开始听写 opens the word-listening page: the section's words come with its resource; 上一个 wraps to the last. */
    @Test
    public void listsTheSectionsWordsAndStepsThroughThem() throws Exception {
        Activity detail = Screens.start(Screens.intentOf("nordeza://courseDetail?courseid=8602&sectionId=86021&" + SIGNED_IN, ""));
        Screens.run(4);
        assertTrue(Screens.tapAt(detail.findViewById(R.id.tv_start_hearing)));
        Activity hearing = Screens.follow(detail);
        assertTrue(hearing instanceof CourseHearingActivity);
        Screens.run(3);
        Screens.print(hearing, "course-hearing");
        assertEquals(3, ((RecyclerView) hearing.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals("1 / 3", text(hearing, R.id.tv_num_total));
        assertTrue(text(hearing, R.id.ert_answer).contains("miǎo zhēn"));
        hearing.findViewById(R.id.iv_last).performClick();
        Screens.run(1);
        assertEquals("3 / 3", text(hearing, R.id.tv_num_total));
        // on the card's back, a finger on the second word plays it; one on the count menu's second choice takes it
        assertTrue(Screens.tapAt(hearing.findViewById(R.id.iv_flip_1)));
        Screens.run(1);
        RecyclerView words = hearing.findViewById(R.id.recycler);
        assertTrue(Screens.tapAt(words.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_ll)));
        assertEquals("2 / 3", text(hearing, R.id.tv_num_total));
        hearing.findViewById(R.id.ll_number).performClick();
        Screens.run(1);
        RecyclerView counts = (RecyclerView) ((ViewGroup) shadowOf(hearing.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertTrue(Screens.tapAt(counts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layout)));
        assertEquals("重复2次", text(hearing, R.id.tv_nums));
    }

    /** On the word-listening page's draft paper, a finger dragging the pen-weight thumb to the track's left end sets the thinnest pen, the picker's least (2) halved. */
    @Test
    public void theWeightThumbAtTheLeftEndGivesTheThinnestPen() throws Exception {
        Activity detail = Screens.start(Screens.intentOf("nordeza://courseDetail?courseid=8602&sectionId=86021&" + SIGNED_IN, ""));
        Screens.run(4);
        assertTrue(Screens.tapAt(detail.findViewById(R.id.tv_start_hearing)));
        Activity hearing = Screens.follow(detail);
        assertTrue(hearing instanceof CourseHearingActivity);
        Screens.run(3);
        View weight = hearing.findViewById(R.id.weight_picker);
        assertTrue(weight.isShown() && weight.getWidth() > 0);
        int[] at = new int[2];
        weight.getLocationInWindow(at);
        float y = at[1] + weight.getHeight() / 2f;
        View window = weight.getRootView();
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + weight.getWidth() / 2f, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, at[0] + 1, y, 0));
        // held at the left end
        assertEquals(1.0f, StrokeWidthConstant.LAST_PEN_STROKE_SIZE, 0f);
        assertEquals(1.0f, (Float) field(field(hearing, "ttv"), "penSize"), 0f);
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, at[0] + 1, y, 0));
        Screens.run(1);
        assertEquals(1.0f, StrokeWidthConstant.LAST_PEN_STROKE_SIZE, 0f);
        assertEquals(1.0f, (Float) field(field(hearing, "ttv"), "penSize"), 0f);
    }

    /** Pausing a lesson after 15 s or more posts its study record; the pause is reported to the pad's supervision. */
    @Test
    public void postsTheStudyRecordAndReportsWatching() throws Exception {
        Activity detail = Screens.start(Screens.intentOf("nordeza://courseDetail?courseid=8601&" + SIGNED_IN, ""));
        Screens.run(4);
        GKVideo video = detail.findViewById(R.id.jz_video);
        // the player's first progress report of a 10 min lesson: the points this pass can earn
        video.onProgress(1, 6000, 600000);
        Screens.run(2);
        assertEquals("第一遍学习", ((TextView) video.findViewById(R.id.point_num)).getText().toString());
        assertEquals("看满90%，即可获得10积分哦～", ((TextView) video.findViewById(R.id.point_text)).getText().toString());
        // the lesson has played for 20 s and the player reports the pause (a JVM's media player can't reach the playing
        // state: it has no playback speed to set)
        video.setLearningTime(20);
        video.onStatePause();
        Screens.run(2);
        com.google.gson.JsonArray records = stub.server.StubServer.get().backend().coll("course_study_records");
        assertTrue(stub.server.StubServer.get().backend().requests().toString(), records.size() > 0);
        assertEquals("8601101", records.get(records.size() - 1).getAsJsonObject().get("studyRecordId").getAsString());
        java.util.List<String> reports = new java.util.ArrayList<>();
        for (com.google.gson.JsonElement a : stub.server.StubServer.get().backend().coll("jianke_actions")) {
            com.google.gson.JsonObject sent = com.google.gson.JsonParser.parseString(Uri.decode(new String(
                    java.util.Base64.getDecoder().decode(a.getAsJsonObject().get("data").getAsString())))).getAsJsonObject();
            reports.add(sent.get("nordezaUID").getAsString() + " " + sent.get("action").getAsString() + " "
                    + sent.getAsJsonObject("content").get("title").getAsString() + " " + sent.getAsJsonObject("content").get("playStatus").getAsInt());
        }
        // reported as the user the launcher's URI signed on
        assertTrue(reports.toString(), reports.contains("1001 WatchVideo 三年级数学上册（人教版） 2"));
    }

    /** Back after the lesson has played to the end: the player reported it; leaving adds no second report and no fault. */
    @Test
    public void backAfterTheLessonEndsLeavesWithoutASecondReport() throws Exception {
        Activity detail = Screens.start(Screens.intentOf("nordeza://courseDetail?courseid=8601&" + SIGNED_IN, ""));
        Screens.run(4);
        GKVideo video = detail.findViewById(R.id.jz_video);
        video.setLearningTime(30);
        video.onStateAutoComplete();
        Screens.run(2);
        com.google.gson.JsonArray records = stub.server.StubServer.get().backend().coll("course_study_records");
        String ended = records.get(records.size() - 1).toString();
        com.google.gson.JsonArray lessons = stub.server.StubServer.get().backend().coll("course_lesson_records");
        String lesson = lessons.get(lessons.size() - 1).toString();
        assertTrue(lesson, lesson.contains("\"isCompleted\":\"1\""));
        detail.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        detail.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
        // the system takes the finishing screen down; the answers that come after it find no screen to update
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(detail);
        system.callActivityOnStop(detail);
        system.callActivityOnDestroy(detail);
        Screens.run(3);
        assertEquals(ended, records.get(records.size() - 1).toString());
    }

    /** A pause before 15 s of watching posts no study record. */
    @Test
    public void aShortWatchPostsNoRecord() throws Exception {
        com.nordeza.common.utils.SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        int before = stub.server.StubServer.get().backend().coll("course_study_records").size();
        Activity detail = Screens.start(Screens.intentOf("nordeza://courseDetail?courseid=8601&" + SIGNED_IN, ""));
        Screens.run(4);
        GKVideo video = detail.findViewById(R.id.jz_video);
        video.setLearningTime(10);
        video.onStatePause();
        Screens.run(2);
        assertEquals(before, stub.server.StubServer.get().backend().coll("course_study_records").size());
    }

    /** The me page's "我的小微课" lists the lessons recorded on the pad; uploading one hands it to the short-video app. */
    @Test
    public void handsARecordedLessonToTheShortVideoApp() throws Exception {
        java.io.File lesson = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "nanchen/lesson.mp4");
        lesson.getParentFile().mkdirs();
        java.nio.file.Files.write(lesson.toPath(), new byte[] {0, 0, 0, 24});
        Activity me = Screens.start(Screens.intentOf("nordeza://home?" + SIGNED_IN, ""));
        Screens.run(4);
        assertTrue(Screens.tapAt(((RecyclerView) me.findViewById(R.id.recy_icoms)).findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ll)));
        Activity lessons = Screens.follow(me);
        Screens.run(2);
        Screens.print(lessons, "course-microlessons");
        RecyclerView cached = lessons.findViewById(R.id.recycler_record);
        rowAt(cached, 0).findViewById(R.id.bt_upload).performClick();
        Intent sent = shadowOf(lessons.getApplication()).getNextStartedActivity();
        assertEquals("com.nordeza.short.video.home", sent.getAction());
        assertEquals("gkshortvideo://screen_record?tag=micro_course&videoPath=" + lesson.getAbsolutePath(), sent.getDataString());
        // 删除 asks first: 取消 keeps the lesson, 删除 deletes it
        for (String answer : new String[]{"取消", "删除"}) {
            assertTrue(Screens.tapAt(rowAt(cached, 0).findViewById(R.id.bt_delete)));
            Screens.run(1);
            assertTrue(lesson.exists());
            Thread.sleep(800); // the popup's buttons take no tap within 800 ms of the last one
            assertTrue(Screens.tapAt(find(shadowOf(lessons.getApplication()).getLatestPopupWindow().getContentView(), answer)));
            Screens.run(1);
        }
        assertFalse(lesson.exists());
        assertEquals(0, cached.getAdapter().getItemCount());

        // a module's more menu starts a screen recording in the short-video app
        Activity module = Screens.start(Screens.intentOf("com.bbbpen.dictation", "").putExtra("subjectId", 1));
        Screens.run(3);
        // the menu lists the module's items once its info has come from the server; the button, like the popup's, takes
        // no tap within 800 ms of the last one
        for (int i = 0; i < 40 && field(com.nordeza.common.liteapp.LiteApp.INSTANCE, "liteModule") == null; i++) Screens.run(1);
        Thread.sleep(800);
        assertTrue(Screens.tapAt(module.findViewById(R.id.imageMore)));
        Screens.run(1);
        View record = find(shadowOf(module.getApplication()).getLatestPopupWindow().getContentView(), "屏幕录制");
        while (record.getId() != R.id.itemview) record = (View) record.getParent();
        Thread.sleep(800); // the menu takes no second tap within 800 ms of the first
        assertTrue(Screens.tapAt(record));
        assertEquals("gkshortvideo://screen_record?tag=screen_record", shadowOf(module.getApplication()).getNextStartedActivity().getDataString());
    }

    /**
     * A subject's third course type (here 拓展, which the launcher's type=21 opens) lists its courses on a page of its own;
     * when the pad is offline as the page first asks for them, 重试 on the failure page asks again once it is back.
     */
    @Test
    public void retriesACourseTypesListThatFailedToLoad() throws Exception {
        for (com.google.gson.JsonElement subject : stub.server.StubServer.get().backend().coll("home_pages").get(0).getAsJsonObject().getAsJsonArray("subject")) {
            subject.getAsJsonObject().getAsJsonArray("courseTypeTags").add(com.google.gson.JsonParser.parseString("{\"id\":3,\"name\":\"拓展\"}"));
        }
        Activity subjects = Screens.start(new Intent("com.nordeza.gkwx.subjectsingle",
                Uri.parse("nordeza://home?type=21&gradeId=3&" + SIGNED_IN)));
        // the subjects have come; the pad goes offline before the 拓展 page (opened a second later) asks for its courses
        boolean shown = false;
        for (int i = 0; i < 2000 && !shown; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(5);
            for (Fragment f : all(((FragmentActivity) subjects).getSupportFragmentManager())) {
                shown |= f instanceof com.nordeza.gkwxhd.ui.fragment.subjectModular.SubjectListFragment && f.getView() != null;
            }
        }
        assertTrue(shown);
        stub.server.StubServer.stop();
        View page = null;
        try {
            for (int i = 0; i < 40 && page == null; i++) {
                Screens.run(1);
                for (Fragment f : all(((FragmentActivity) subjects).getSupportFragmentManager())) {
                    if (f instanceof com.nordeza.gkwxhd.ui.fragment.subjectModular.OtherTypeFragment && f.getView() != null
                            && find(f.getView(), "加载失败，点击重试") != null
                            && find(f.getView(), "加载失败，点击重试").getGlobalVisibleRect(new android.graphics.Rect())) page = f.getView();
                }
            }
        } finally {
            Screens.startServer();
        }
        assertTrue(page != null);
        // back online, each of the grade's subjects has one 拓展 course
        com.google.gson.JsonObject course = com.google.gson.JsonParser.parseString("{\"id\":9301,\"name\":\"三年级·阅读拓展\","
                + "\"grade\":3,\"subject\":1,\"subject_id\":\"1\",\"type\":3,\"title_pic\":\"https://files.example/course/9301.png\","
                + "\"views\":\"12\",\"marked_price\":\"0\",\"old_price\":\"0\",\"power\":1}").getAsJsonObject();
        for (int subject = 1; subject <= 3; subject++) {
            com.google.gson.JsonObject row = course.deepCopy();
            row.addProperty("id", 9300 + subject);
            row.addProperty("subject", subject);
            row.addProperty("subject_id", "" + subject);
            stub.server.StubServer.get().backend().coll("home_courses").add(row);
        }
        assertTrue(Screens.tapAt(find(page, "加载失败，点击重试")));
        Screens.run(3);
        Screens.print(subjects, "course-type-retried");
        RecyclerView courses = page.findViewById(R.id.recy_date);
        assertTrue(find(page, "加载失败，点击重试") == null);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) courses.getAdapter()).getData().size());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static java.util.List<Fragment> all(FragmentManager fm) {
        java.util.List<Fragment> out = new java.util.ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            out.add(f);
            if (f.isAdded()) out.addAll(all(f.getChildFragmentManager()));
        }
        return out;
    }

    private static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list's row at the position, laid out. */
    private static View rowAt(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1280, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

}
