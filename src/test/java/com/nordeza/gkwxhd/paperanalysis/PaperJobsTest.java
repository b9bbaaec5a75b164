/*
 * Drives the photo tools under Robolectric on a landscape pad: the document camera's result list,
 * the paper screen through its analysis, knowledge map and records, the wrong-question box screen,
 * a saved paper reopened for review, and the system camera's photo. Camera activities are never
 * actually run: each test reads the intent a screen started and answers it with receiveResult,
 * writing a blank JPEG where the screen asked. Tests sign in as user 1001 and share the server
 * backend's collections (users, pt_papers, wrong_questions). Rows a test adds are removed in a
 * finally block, and tearDown puts the user's grade back to 3, so the next test sees the seed.
 */
package com.nordeza.gkwxhd.paperanalysis;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.example.camera360.api.TakeDocActivity;
import com.cytaren.base.utils.SPUtils;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.paperanalysis.ui.PaperInfoActivity;
import com.nordeza.gkwxhd.paperanalysis.wrong_upload.WrongUpActivity;
import com.nordeza.gkwxhd.ui.activity.paper.PaperMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.nordeza.gkwxhd.harness.StartApp.Screens;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Photo tools: 55 AI paper analysis (a page taken on the paper screen, cut into questions), 56 upload wrong questions from a paper (the page cut into question boxes), 57 the document camera
 * (several pages, an A3 page cut in two), each started as their callers start them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PaperJobsTest {

    /**
     * Runs once for the class, so the backend's collections persist across tests; that is why
     * tests undo what they add.
     */
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, even a failed one, so the grade 4 set by the paper-analysis test
        // never leaks into the others; for tests that never changed it, this writes the same value
        // again.
        gradeOfUser(3);
        Screens.endProcess();
    }

    @Test
    public void documentCameraTakesSeveralPagesAndCutsAnA3PageInTwo() throws Exception {
        // With sizeType A3 the camera treats a landscape shot as an open double page and splits
        // it; maxPaper allows up to four shots and needCrop false skips cropping.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TakeDocActivity.class)
                .putExtra("config", "{\"nowPage\":0,\"maxPaper\":4,\"sizeType\":\"A3\",\"needCrop\":false,\"fromType\":\"app\"}");
        TakeDocActivity camera = Screens.start(intent);
        Screens.run(1);
        // 1600 x 800 is wider than tall, so it becomes two 800 px pages; the 600 x 800 shot stays
        // one page, giving the three pages checked below.
        shoot(camera, 1600, 800);
        shoot(camera, 600, 800);
        // Confirm ends the camera with RESULT_OK and a "list" extra, the JSON array that the paper
        // screen also receives.
        camera.confirm.performClick();
        Screens.run(1);

        ShadowActivity shadow = shadowOf(camera);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // Each element holds a "filepath"; the files are decoded to check each half is 1600 / 2 =
        // 800 px wide and the upright shot kept its 600.
        JsonArray pages = JsonParser.parseString(shadow.getResultIntent().getStringExtra("list")).getAsJsonArray();
        assertEquals("the wide page is two pages, the other one", 3, pages.size());
        assertEquals(800, BitmapFactory.decodeFile(pages.get(0).getAsJsonObject().get("filepath").getAsString()).getWidth());
        assertEquals(800, BitmapFactory.decodeFile(pages.get(1).getAsJsonObject().get("filepath").getAsString()).getWidth());
        assertEquals(600, BitmapFactory.decodeFile(pages.get(2).getAsJsonObject().get("filepath").getAsString()).getWidth());
    }

    @Test
    public void aPageTakenOnThePaperScreenIsCutIntoQuestionBoxes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // putCode stores the token and user id that the requests read; it must run before startPen
        // and before any screen starts.
        SPUtils.getInstance(app).putCode("demo-token-1001", "1001", "");
        // gradeId 4 locally and grade 4 on the server agree, so both the selection dialog and the
        // reopened record show 四年级.
        SPUtils.getInstance(app).put("gradeId", "4"); // a 四年级 user, on the pad and in the account
        gradeOfUser(4);
        Screens.startPen();
        PaperMainActivity main = Screens.start(Screens.intentOf("com.nordeza.gkwx.papermain", ""));
        Screens.run(3);
        main.findViewById(R.id.ivTake).performClick();
        // The click only records the camera intent; the test plays the camera's part with it
        // below.
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(TakeDocActivity.class.getName(), camera.getComponent().getClassName());
        File page = new File(app.getCacheDir(), "paper55.jpg");
        try (FileOutputStream os = new FileOutputStream(page)) {
            // A blank 600 x 900 JPEG in the cache dir is enough: the assertions depend on its
            // size, not its content.
            Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // The result uses the same "list" JSON shape that TakeDocActivity returns in the camera
        // test above.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("list", "[{\"filepath\":\"" + page.getAbsolutePath() + "\"}]"));
        Screens.run(2);
        assertEquals("四年级", main.getSelectPaper().getTvGrade().getText().toString());
        // Confirming the selection starts PaperInfoActivity, which follow returns.
        main.getSelectPaper().getTvConfirm().performClick();
        Screens.run(1);
        PaperInfoActivity info = (PaperInfoActivity) Screens.follow(main);
        Screens.run(6);
        assertEquals("a 900 px page holds three questions", 3, info.getPaperList().get(0).getList().size());
        Screens.print(info, "paper-info");
        // the page's scroll preview runs on a timer of real time: the boxes are tapped once it has scrolled back
        androidx.recyclerview.widget.RecyclerView pageList = info.findViewById(R.id.rv);
        // Polls up to 60 steps until the page preview reports it is back at the top and the list
        // is idle (scroll state 0), since icons tapped mid-scroll would land elsewhere.
        for (int i = 0; i < 60 && !(info.isScrollTopDown() && pageList.getScrollState() == 0); i++) Screens.run(1);
        // each box in turn is marked by a tap on its icon, the first wrong (错), the others right (对); then 提交分析 finds the knowledge points
        for (int box = 0; box < 3; box++) {
            // Per touchIcon, k 2 is the 错 icon and k 3 is 对, so only box 0 is marked wrong.
            assertTrue("box " + box + "'s 对/错 is reached", touchIcon(PaperInfoActivity.Companion.getDsViews().get(box), box == 0 ? 2 : 3));
            Screens.run(1);
        }
        for (com.nordeza.gkwxhd.paperanalysis.model.PaperTopic topic : info.getPaperList().get(0).getList()) {
            // Marks map to checkStatus: the wrong first topic must read 2, each right one 1.
            assertEquals(topic == info.getPaperList().get(0).getList().get(0) ? 2 : 1, topic.getCheckStatus());
        }
        assertTrue(Screens.tapAt(info.findViewById(R.id.submitBtn)));
        // the analysis comes with the server's answer
        for (int i = 0; i < 60 && !"本卷共包含2个知识点：".contentEquals(((android.widget.TextView) info.findViewById(R.id.text1)).getText()); i++) Screens.run(1);
        assertEquals("本卷共包含2个知识点：", ((android.widget.TextView) info.findViewById(R.id.text1)).getText().toString());
        // 知识图谱 opens the map, which reads the paper's points and mastery levels back for its page
        assertTrue(Screens.tapAt(info.findViewById(R.id.knowledgeBtn)));
        com.nordeza.gkwxhd.ui.activity.paper.PaperTupuActivity tupu = (com.nordeza.gkwxhd.ui.activity.paper.PaperTupuActivity) Screens.follow(info);
        Screens.run(3);
        // The map page gets its data by JavaScript evaluated in the WebView, so the shadow's last
        // script is where the mastery label shows.
        assertTrue(shadowOf(tupu.getWebTupu()).getLastEvaluatedJavascript().contains("未掌握"));
        // its list: each point's share of its questions marked right (both points are in the three, two of them right)
        androidx.recyclerview.widget.RecyclerView points = tupu.findViewById(R.id.grade_rv);
        // Row 1 binds only after the list lays out, so this waits up to 40 steps for its holder.
        for (int i = 0; i < 40 && points.findViewHolderForAdapterPosition(1) == null; i++) Screens.run(1);
        // Two of the three questions are right, 2 / 3 = 0.666…, and the row reads 66%, so the
        // share is cut, not rounded up.
        assertEquals("66%", ((android.widget.TextView) points.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvProgress)).getText().toString());
        // a point of the map (the page's JsBridgeApp.jumpToKnowlegePointDetail) opens its detail
        tupu.jumpToKnowlegePointDetail("301");
        Activity point = Screens.follow(tupu);
        assertTrue(point instanceof com.nordeza.gkwxhd.ui.KnowledPointDetailActivity);
        Screens.run(2);
        assertEquals("两位数乘一位数", ((android.widget.TextView) point.findViewById(R.id.tv_title)).getText().toString());
        // the weak points (a tap on 薄弱知识点) and their 去提升, 开始巩固提升学习: the map again; 错题复习 the wrong book
        assertTrue(Screens.tapAt(info.findViewById(R.id.knowledge_tip)));
        // The weak-points dialog's confirm is its 去提升, which opens the map again.
        assertTrue(Screens.tapAt(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm)));
        assertTrue(Screens.follow(info) instanceof com.nordeza.gkwxhd.ui.activity.paper.PaperTupuActivity);
        assertTrue(Screens.tapAt(info.findViewById(R.id.textNextPager)));
        assertTrue(Screens.follow(info) instanceof com.nordeza.gkwxhd.ui.activity.paper.PaperTupuActivity);
        assertTrue(Screens.tapAt(info.findViewById(R.id.reviewBtn)));
        assertTrue(Screens.follow(info) instanceof com.nordeza.gkwxhd.ui.activity.WebUrlActivity);
        // the records page lists the paper: its date, then the paper with its wrong question and points
        assertTrue(Screens.tapAt(main.findViewById(R.id.tvRecord)));
        Activity records = Screens.follow(main);
        Screens.run(3);
        androidx.recyclerview.widget.RecyclerView rows = records.findViewById(R.id.rv_record);
        // One date row and one paper row, so the paper is at adapter position 1.
        assertEquals(2, rows.getAdapter().getItemCount());
        android.view.View paper = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("错题：1", ((android.widget.TextView) paper.findViewById(R.id.wrong_count)).getText().toString());
        assertEquals("知识点：2", ((android.widget.TextView) paper.findViewById(R.id.knowledge_count)).getText().toString());
        // reopened from the records, the paper shows the user's grade
        assertTrue(Screens.tapAt(paper.findViewById(R.id.textPaper)));
        Activity reopened = Screens.follow(records);
        Screens.run(3);
        assertEquals("四年级", ((android.widget.TextView) reopened.findViewById(R.id.tvSubject)).getText().toString());
    }

    @Test
    public void theRecordsListScrollsToItsLastPaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).putCode("demo-token-1001", "1001", "");
        // Grade 3 matches the server's seed, so nothing needs undoing for the grade here.
        SPUtils.getInstance(app).put("gradeId", "3");
        Screens.startPen();
        // six papers of six days, one page of the list: a date row and a paper each, taller than the list
        JsonArray papers = stub.server.StubServer.get().backend().coll("pt_papers");
        int before = papers.size();
        // Ids 901 to 906 on six different days of one month give a date row per paper, making the
        // list taller than the screen.
        for (int d = 1; d <= 6; d++) {
            papers.add(JsonParser.parseString("{\"id\":" + (900 + d) + ",\"user_id\":1001,\"subject_id\":2,\"created_at\":\"2026-12-0" + d
                    + " 10:00:00\",\"pic_infos\":[{\"pic\":\"https://img.cdn.example/paper/" + d + ".jpg\"}],\"knowpoint_infos\":[],\"wrong_total\":1}"));
        }
        try {
            PaperMainActivity main = Screens.start(Screens.intentOf("com.nordeza.gkwx.papermain", ""));
            Screens.run(3);
            assertTrue(Screens.tapAt(main.findViewById(R.id.tvRecord)));
            Activity records = Screens.follow(main);
            Screens.run(3);
            assertEquals("试卷记录", ((android.widget.TextView) records.findViewById(R.id.record_title)).getText().toString());
            androidx.recyclerview.widget.RecyclerView rows = records.findViewById(R.id.rv_record);
            // The index is read before scrolling and compared again afterwards, proving the drags
            // did not add or drop rows.
            int last = rows.getAdapter().getItemCount() - 1;
            // The last row must start below the list's bottom, otherwise the scroll below proves
            // nothing.
            assertTrue(rows.getLayoutManager().findViewByPosition(last).getTop() > rows.getHeight());
            // a finger drags the list up until the last paper is in it
            for (int i = 0; i < 5 && rows.getLayoutManager().findViewByPosition(last).getBottom() > rows.getHeight(); i++) {
                int[] at = new int[2];
                rows.getLocationInWindow(at);
                // Each drag starts 200 px in and 50 px above the list's bottom; ten moves of 50 px
                // lift the finger 500 px over 600 ms.
                float x = at[0] + 200, y = at[1] + rows.getHeight() - 50;
                android.view.View window = records.getWindow().getDecorView();
                long t = android.os.SystemClock.uptimeMillis();
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
                for (int k = 1; k <= 10; k++) {
                    window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 30 * k, android.view.MotionEvent.ACTION_MOVE, x, y - 50 * k, 0));
                }
                window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 600, android.view.MotionEvent.ACTION_UP, x, y - 500, 0));
                Screens.run(1);
            }
            assertEquals(last, rows.getAdapter().getItemCount() - 1);
            assertTrue(rows.getLayoutManager().findViewByPosition(last).getBottom() <= rows.getHeight());
        } finally {
            while (papers.size() > before) papers.remove(papers.size() - 1);
        }
    }

    /** The seed user 1001's grade on the stand-in (3 as seeded). */
    private static void gradeOfUser(int grade) {
        // Looks up the user with id 1001 and overwrites its grade in place; with no such user
        // nothing changes.
        for (com.google.gson.JsonElement u : stub.server.StubServer.get().backend().coll("users")) {
            if (u.getAsJsonObject().get("id").getAsInt() == 1001) u.getAsJsonObject().addProperty("grade", grade);
        }
    }

    /** A finger's tap on the icon a box draws k-th from its right end (1 删, 2 错, 3 对), through the window. */
    private static boolean touchIcon(com.nordeza.gkwxhd.paperanalysis.views.DragScaleView box, int k) throws Exception {
        // The private icon bitmap gives the icon size; the same width is used for every icon in
        // the row.
        java.lang.reflect.Field f = box.getClass().getDeclaredField("mNo2Bitmap");
        f.setAccessible(true);
        Bitmap icon = (Bitmap) f.get(box);
        // Gap 6 dp and right edge 25 dp, turned into pixels by the display density (1 at mdpi).
        float gap = 6 * box.getResources().getDisplayMetrics().density, edge = 25 * box.getResources().getDisplayMetrics().density;
        // Centre of the k-th icon from the right: width − edge − k·(icon + gap) − 4 + icon / 2;
        // for a 500 px box with 30 px icons at mdpi, k 2 gives 500 − 25 − 60 − 12 − 4 + 15 = 414.
        float x = box.getWidth() - edge - icon.getWidth() * k - k * gap - 4 + icon.getWidth() / 2f;
        // The icons sit along the bottom, so the tap goes half an icon plus 4 px above the box's
        // foot.
        float y = box.getHeight() - icon.getHeight() / 2f - 4;
        int[] at = new int[2];
        box.getLocationInWindow(at);
        android.view.View window = box.getRootView();
        // Returns false instead of tapping when the box is not laid out or the point falls outside
        // the window; callers assert the result.
        if (box.getWidth() == 0 || at[0] + x > window.getWidth() || at[1] + y > window.getHeight() || at[1] + y < 0) return false;
        long t = android.os.SystemClock.uptimeMillis();
        // Down and up 80 ms apart at one point make a tap; idling the main looper afterwards runs
        // the click's handlers.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return true;
    }

    /** A 600 x 900 page photographed, as the paper screens open it (WrongUpActivity.newInstance). */
    private static WrongUpActivity openPaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).putCode("demo-token-1001", "1001", "");
        Screens.startPen();
        File page = new File(app.getCacheDir(), "paper.jpg");
        try (FileOutputStream os = new FileOutputStream(page)) {
            Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // filePath is the only extra the screen needs; five steps let it load the page and cut its
        // boxes.
        WrongUpActivity up = Screens.start(new Intent(app, WrongUpActivity.class).putExtra("filePath", page.getAbsolutePath()));
        Screens.run(5);
        return up;
    }

    @Test
    public void aBoxDrawnOnTheScrolledPageStartsUnderTheFinger() throws Exception {
        WrongUpActivity up = openPaper();
        // 框选错题, then a box dragged on the scrolled page starts under the finger
        assertTrue(Screens.tapAt(up.mDatabind.btnAddBox));
        ((android.view.View) up.mDatabind.layoutPaper.getParent()).scrollTo(0, 168);
        Screens.run(1);
        // The game view's window position is read after the scroll, so it already includes the 168
        // px shift.
        int[] game = new int[2];
        up.mDatabind.gameView.getLocationInWindow(game);
        float x = game[0] + 20, y = 400;
        android.view.View window = up.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        // A down, one move 300 px right and 100 px down, and an up draw a single box.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_MOVE, x + 300, y + 100, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 160, android.view.MotionEvent.ACTION_UP, x + 300, y + 100, 0));
        Screens.run(2);
        // The box's top, within 2 px, must equal the finger's y minus the game view's window top,
        // i.e. where the finger went down on the scrolled page.
        assertEquals(y - game[1], up.getMList().get(up.getMList().size() - 1).getMarginTop(), 2f);
    }

    @Test
    public void thePaperPictureIsCutIntoQuestionBoxes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Counting first lets the test find the one saved question at index before.
        int before = stub.server.StubServer.get().backend().coll("wrong_questions").size();
        WrongUpActivity up = openPaper();
        assertEquals("a 900 px page holds three questions", 3, up.getMList().size());
        assertEquals(3, up.mDatabind.layoutBox.getChildCount());
        // the picture and the box layer share one place and size: box i frames the i-th third of the page
        int[] img = new int[2], layer = new int[2];
        up.mDatabind.imgPaper.getLocationInWindow(img);
        up.mDatabind.layoutBox.getLocationInWindow(layer);
        // Because the image and the box layer share position and size, a box's top divided by the
        // image height gives its fraction of the page.
        assertTrue(java.util.Arrays.equals(img, layer) && up.mDatabind.imgPaper.getWidth() == up.mDatabind.layoutBox.getWidth()
                && up.mDatabind.imgPaper.getHeight() == up.mDatabind.layoutBox.getHeight());
        float[] tops = new float[3];
        for (int i = 0; i < 3; i++) tops[i] = up.mDatabind.layoutBox.getChildAt(i).getTop() / (float) up.mDatabind.imgPaper.getHeight();
        // Sorted, since the order of the layer's children is not relied on; 900 px in thirds gives
        // tops near 0, 1/3 and 2/3.
        java.util.Arrays.sort(tops);
        assertEquals(0f, tops[0], 0.02f);
        assertEquals(1 / 3f, tops[1], 0.02f);
        assertEquals(2 / 3f, tops[2], 0.02f);
        // the subjects (of the first grade, none chosen) and the sources (其他 left out) to file them under
        android.app.Dialog pick = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) pick.findViewById(R.id.recycler_subject)).getAdapter().getItemCount());
        assertEquals(4, ((androidx.recyclerview.widget.RecyclerView) pick.findViewById(R.id.recycler_source)).getAdapter().getItemCount());
        // 学科 and 来源 chosen (the first of each); 开始采集 opens the first box's reasons
        androidx.recyclerview.widget.RecyclerView subjects = pick.findViewById(R.id.recycler_subject);
        androidx.recyclerview.widget.RecyclerView sources = pick.findViewById(R.id.recycler_source);
        assertTrue(Screens.tapAt(subjects.findViewHolderForAdapterPosition(0).itemView));
        assertTrue(Screens.tapAt(sources.findViewHolderForAdapterPosition(0).itemView));
        assertTrue(Screens.tapAt(pick.findViewById(R.id.btn_ok)));
        Screens.run(1);
        assertTrue(Screens.tapAt(up.mDatabind.btnSave));
        Screens.run(2);
        androidx.recyclerview.widget.RecyclerView reasons = up.findViewById(R.id.recycler_view);
        // Adapter position 1 is the chip tapped; under half the list width means chips share rows.
        android.view.View reason = reasons.findViewHolderForAdapterPosition(1).itemView;
        assertTrue("each reason a chip, several to a row", reason.getWidth() < reasons.getWidth() / 2);
        assertTrue(Screens.tapAt(reason));
        Screens.run(2);
        // the bar stays on screen: 完成并上传 saves the question (its picture and knowledge points) to the wrong book
        assertEquals("完成并上传", up.mDatabind.btnSave.getText().toString());
        int[] at = new int[2];
        up.mDatabind.btnSave.getLocationInWindow(at);
        // The button's bottom must lie within the decor view, i.e. still on screen.
        assertTrue("完成并上传 at y=" + at[1], at[1] + up.mDatabind.btnSave.getHeight() <= up.getWindow().getDecorView().getHeight());
        assertTrue(Screens.tapAt(up.mDatabind.btnSave));
        Screens.run(1);
        // The latest popup is the upload confirmation; its right item carries the same label as
        // the button.
        android.view.View confirm = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.item_right);
        assertEquals("完成并上传", ((android.widget.TextView) confirm).getText().toString());
        assertTrue(Screens.tapAt(confirm));
        Screens.run(6);
        JsonArray saved = stub.server.StubServer.get().backend().coll("wrong_questions");
        assertEquals(saved.toString(), before + 1, saved.size());
        com.google.gson.JsonObject question = saved.get(before).getAsJsonObject();
        assertTrue(question.toString(), question.get("contentPic").getAsString().length() > 0 && question.get("wrname").getAsString().length() > 0);
        // 课堂练习 is the source chosen as the first in the list above.
        assertTrue(question.toString(), question.get("reason").getAsString().length() > 0 && question.get("worng_source").getAsString().equals("课堂练习"));
        // uploaded, the box shows its knowledge points and no delete icon: a tap where that icon stood asks nothing
        assertTrue(up.getMList().get(0).getExerciseItem().getKnowledge().size() > 0);
        com.nordeza.gkwxhd.paperanalysis.wrong_upload.BoxScaleView box = up.getWrongBoxHelper().getDsViews().get(0);
        // The delete icon's private bitmap and its dealLeft offset locate where it stood: dealLeft
        // plus half its width across, 4 px plus half its height down from the box's top.
        java.lang.reflect.Field icon = box.getClass().getDeclaredField("mDel3Bitmap"), left = box.getClass().getDeclaredField("dealLeft");
        icon.setAccessible(true);
        left.setAccessible(true);
        Bitmap del = (Bitmap) icon.get(box);
        int[] corner = new int[2];
        box.getLocationInWindow(corner);
        float x = corner[0] + left.getInt(box) + del.getWidth() / 2f, y = corner[1] + 4 + del.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        box.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        box.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Screens.run(1);
        android.widget.PopupWindow asked = shadowOf(app).getLatestPopupWindow();
        // Passes when no popup shows, or when the showing one is not the delete confirmation.
        assertTrue(!asked.isShowing() || !"确定要删除吗？".contentEquals(
                ((android.widget.TextView) asked.getContentView().findViewById(R.id.item_content)).getText()));
    }

    @Test
    public void aWrongQuestionsPictureStaysWithItsPageWhenTheNextPageIsOpened() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).putCode("demo-token-1001", "1001", "");
        Screens.startPen();
        PaperMainActivity main = Screens.start(Screens.intentOf("com.nordeza.gkwx.papermain", ""));
        Screens.run(3);
        main.findViewById(R.id.ivTake).performClick();
        Intent camera = shadowOf(main).getNextStartedActivity();
        // two pages photographed
        StringBuilder pages = new StringBuilder("[");
        // Two pages, joined with a comma after the first, make the camera's list JSON.
        for (int i = 0; i < 2; i++) {
            File page = new File(app.getCacheDir(), "paper75_" + i + ".jpg");
            try (FileOutputStream os = new FileOutputStream(page)) {
                Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
            }
            pages.append(i == 0 ? "" : ",").append("{\"filepath\":\"").append(page.getAbsolutePath()).append("\"}");
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("list", pages + "]"));
        Screens.run(2);
        main.getSelectPaper().getTvConfirm().performClick();
        Screens.run(1);
        PaperInfoActivity info = (PaperInfoActivity) Screens.follow(main);
        Screens.run(6);
        androidx.recyclerview.widget.RecyclerView pageList = info.findViewById(R.id.rv);
        for (int i = 0; i < 60 && !(info.isScrollTopDown() && pageList.getScrollState() == 0); i++) Screens.run(1);
        // the first page's boxes marked in turn, the last one wrong (错); 采集下一页 at once, while that box's picture uploads
        for (int box = 0; box < 3; box++) {
            // Box 2 gets k 2 (错); no step follows it, so 采集下一页 is tapped while its picture is
            // still uploading.
            assertTrue("box " + box + "'s 对/错 is reached", touchIcon(PaperInfoActivity.Companion.getDsViews().get(box), box == 2 ? 2 : 3));
            if (box < 2) Screens.run(1);
        }
        assertTrue(Screens.tapAt(info.findViewById(R.id.textNextPager)));
        Screens.run(6);
        // Position 1 means the second page is now shown.
        assertEquals(1, PaperInfoActivity.Companion.getCurrentPosition());
        // the picture belongs to the wrong question it was cut from
        String url = info.getPaperList().get(0).getList().get(2).getImageOnlineUrl();
        assertTrue(String.valueOf(url), url != null && !url.isEmpty());
    }

    @Test
    public void aSavedPaperOpenedForReviewCountsItsKnowledgePoints() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).putCode("demo-token-1001", "1001", "");
        // a saved paper of user 1001: one page of two questions, one of each of its two knowledge points
        String questions = "[{\\\"checkStatus\\\":1,\\\"origKnowledges\\\":[{\\\"id\\\":\\\"301\\\"}]},"
                + "{\\\"checkStatus\\\":2,\\\"origKnowledges\\\":[{\\\"id\\\":\\\"302\\\"}]}]";
        // Id 8531 is the paperId the review screen is opened with; the two questions carry points
        // 301 and 302.
        com.google.gson.JsonObject paper = JsonParser.parseString("{\"id\": 8531, \"created_at\": \"2026-12-01T08:00:00Z\", \"subject_id\": 2,"
                + " \"grade_id\": 4, \"grade_phase\": \"1\", \"type\": 1, \"user_id\": 1001, \"wrong_total\": 1,"
                + " \"pic_infos\": [{\"pic\": \"https://img.example/paper8531.jpg\", \"data\": \"" + questions + "\"}],"
                + " \"knowpoint_infos\": [{\"bean\": {\"id\": \"301\"}, \"name\": \"两位数乘一位数\"}, {\"bean\": {\"id\": \"302\"}, \"name\": \"表内除法\"}]}")
                .getAsJsonObject();
        JsonArray papers = stub.server.StubServer.get().backend().coll("pt_papers");
        papers.add(paper);
        try {
            // opened from its record: the summary names the paper's questions and its points
            Activity review = Screens.start(new Intent(app, com.nordeza.gkwxhd.paperanalysis.ui.OldPaperInfoActivity.class)
                    .putExtra("from", "record").putExtra("paperId", 8531));
            Screens.run(4);
            assertEquals("本卷共2道题，包含2个知识点：", ((android.widget.TextView) review.findViewById(R.id.text1)).getText().toString());
        } finally {
            // Removed by identity in finally, so a failed assertion does not leave the paper in
            // pt_papers.
            papers.remove(paper);
        }
    }

    @Test
    public void aPagePhotoFromTheSystemCameraReachesThePaperList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).putCode("demo-token-1001", "1001", "");
        Screens.startPen();
        PaperMainActivity main = Screens.start(Screens.intentOf("com.nordeza.gkwx.papermain", ""));
        Screens.run(3);
        // the paper screen's own camera (openCamera: no control of the screen calls it today) asks the system camera
        java.lang.reflect.Method openCamera = PaperMainActivity.class.getDeclaredMethod("openCamera");
        openCamera.setAccessible(true);
        openCamera.invoke(main);
        Intent asked = shadowOf(main).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        // the system camera writes the page where it was asked and answers with no Intent
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = main.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(600, 900, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // A null result Intent is what the screen must cope with, reading the photo from the Uri
        // it asked for.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
        Screens.run(1);
        String page = main.getSelectPaper().getList().get(0).getUrl();
        // The first list entry's url must be a readable file of the written 600 px page.
        assertEquals(page, 600, BitmapFactory.decodeFile(page).getWidth());
    }

    /** The camera app writes a picture of the given size where the screen asked, as the pad's camera does. */
    private static void shoot(Activity camera, int w, int h) throws Exception {
        ((TakeDocActivity) camera).pictureBtn.performClick();
        // pictureBtn asks for an image-capture intent; the activity is not run, so the test
        // answers it.
        Intent asked = shadowOf(camera).getNextStartedActivity();
        assertNotNull(asked);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
        Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream os = camera.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        // The null data matches how the system camera answers when it wrote to EXTRA_OUTPUT; three
        // steps let the screen add the page.
        shadowOf(camera).receiveResult(asked, Activity.RESULT_OK, null);
        Screens.run(3);
    }
}
