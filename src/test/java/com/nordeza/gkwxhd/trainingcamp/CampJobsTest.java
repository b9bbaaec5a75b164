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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study camp, started from nordeza://trainingcamp as the launcher's SchemeUtils sends it: 93 the signup sheet
 * of the open term, the phone code it asks for and checks, the member's score, the day's study tasks done by taps
 * and the day's finished page; 94 a task's experience, opened by its route, with a photo from the picture picker put to Qiniu.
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

    /** A finger's tap; the screens drop taps on one control within a second of the last (RxView throttle, real time). */
    private static View click(Activity a, int id) throws InterruptedException {
        View v = a.findViewById(id);
        assertNotNull(v);
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(v));
        Screens.run(1);
        return v;
    }

    /** The view of that id in the window on top (popups are windows of their own). */
    @SuppressWarnings("unchecked")
    private static View onTop(int id) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        java.lang.reflect.Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        java.util.List<View> roots = (java.util.List<View>) views.get(global.getMethod("getInstance").invoke(null));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), id);
            if (v != null) return v;
        }
        throw new AssertionError("no view " + id + " on screen");
    }

    /** Whether a view of that id shows, laid out, in a window (a popup may still be on its way). */
    private static boolean showing(int id) {
        try {
            return onTop(id).isShown() && onTop(id).getWidth() > 0;
        } catch (Exception | AssertionError none) {
            return false;
        }
    }

    /** A search of the tree itself: the popup's frame answers findViewById with its own views only. */
    private static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void signupSheetOfAnOpenTermRequestsAPhoneCode() throws Exception {
        long asked = StubServer.get().backend().requests().stream().filter(r -> r.contains("mainTermInfo")).count();
        Activity camp = Screens.start(Screens.intentOf("nordeza://trainingcamp", ""));
        Screens.run(3);
        // not enrolled: the signup sheet; a new phone number gets a code
        assertEquals(View.VISIBLE, camp.findViewById(R.id.training_signup).getVisibility());
        String dates = ((TextView) camp.findViewById(R.id.tv_signup_time)).getText().toString();
        assertTrue(dates, dates.matches(".*\\d+月\\d+日 — \\d+月\\d+日"));
        // the term starts at midnight China time, the pad's: the countdown is the real time left
        String countdown = ((TextView) camp.findViewById(R.id.tv_countdown)).getText().toString();
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(java.time.ZoneId.of("Asia/Shanghai"));
        long left = java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay(now.getZone())).getSeconds();
        assertTrue(countdown, countdown.matches("\\d{2}:\\d{2}:\\d{2}"));
        String[] hms = countdown.split(":");
        assertEquals(countdown, left, Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]), 120);
        // the sheet promises its tasks' scores
        View paper = camp.findViewById(R.id.training_signup_start);
        assertEquals("全部完成将获得95积分", ((TextView) paper.findViewById(R.id.tv_score_reward)).getText().toString());
        assertEquals("the term is asked once", asked + 1, StubServer.get().backend().requests().stream().filter(r -> r.contains("mainTermInfo")).count());
        // 报名 slides the sheet on top away, up off the screen, and the signup sheet comes up under it
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(paper.findViewById(R.id.tv_signup)));
        Screens.run(1);
        assertTrue(paper.getBottom() <= 1);
        click(camp, R.id.tv_change_phone);
        ((EditText) camp.findViewById(R.id.et_phone)).setText("13800000009");
        click(camp, R.id.tv_change_phone);
        Screens.run(2);
        assertEquals("13800000009", StubServer.get().backend().coll("camp_sms").get(0).getAsJsonObject().get("phone").getAsString());

        // a wrong code is refused; the code the phone got joins the term
        ((EditText) camp.findViewById(R.id.et_verify_code)).setText("000000");
        click(camp, R.id.tv_ok);
        Screens.run(2);
        assertNull(member());
        String code = StubServer.get().backend().coll("camp_sms").get(0).getAsJsonObject().get("code").getAsString();
        ((EditText) camp.findViewById(R.id.et_verify_code)).setText(code);
        click(camp, R.id.tv_ok);
        Screens.run(2);
        assertEquals("13800000009", member().get("phone").getAsString());
        // the camp opened again: joined, it counts down to the start the sheet promised
        Activity joined = Screens.start(Screens.intentOf("nordeza://trainingcamp", ""));
        TextView till = joined.findViewById(R.id.training_signup_over).findViewById(R.id.tv_countdown);
        runUntil("the joined sheet", () -> till.isShown() && till.getText().toString().matches("\\d{2}:\\d{2}:\\d{2}") && !joined.findViewById(R.id.training_signup_start).isShown());
        hms = till.getText().toString().split(":");
        assertEquals(left, Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]), 120);

        // the next day (the member joined a day earlier): the member's coupons and score, and the day's study tasks in order
        member().addProperty("created_at", java.time.Instant.parse(member().get("created_at").getAsString()).minus(1, java.time.temporal.ChronoUnit.DAYS).toString());
        Activity tasks = Screens.start(Screens.intentOf("nordeza://trainingcamp", ""));
        Screens.run(3);
        Screens.print(tasks, "camp93");
        assertEquals("1", ((TextView) tasks.findViewById(R.id.tv_buka_coupon_number)).getText().toString());
        assertEquals("0", ((TextView) tasks.findViewById(R.id.tv_current_reward_score)).getText().toString());
        // the course task: a course picked in its popup opens, and back in the camp the task is checked done
        tapTask(tasks, "精选课程");
        runUntil("the popup's courses", () -> showing(R.id.iv_image)); // the popup asks the server for them
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(onTop(R.id.iv_image)));
        started(tasks);
        // back in the camp, the check's box lists the task it finished, by its name
        comeBack(tasks);
        runUntil("the check's box", () -> showing(R.id.recycler_tasks));
        RecyclerView box = (RecyclerView) onTop(R.id.recycler_tasks);
        assertEquals(1, box.getChildCount());
        assertEquals("精选课程", ((TextView) box.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        settle();
        tapTask(tasks, "词语听写");
        started(tasks);
        backTo(tasks);
        // the day's study done: its finished page with the share button
        Screens.print(tasks, "camp93done");
        View share = tasks.findViewById(R.id.tv_share);
        assertTrue(share.isShown() && share.getHeight() > 0);
        assertTrue(((TextView) share).getText().toString().startsWith("去分享"));
        // the day's 训练营打卡 shows beside it; a tap asks for the term again
        View signup = ((View) share.getParent()).findViewById(R.id.tv_signup);
        assertTrue(signup.isShown() && ((TextView) signup).getText().toString().startsWith("训练营打卡"));
        long terms = StubServer.get().backend().requests().stream().filter(r -> r.contains("mainTermInfo")).count();
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(signup));
        runUntil("the term asked again", () -> StubServer.get().backend().requests().stream().filter(r -> r.contains("mainTermInfo")).count() > terms);
        // the finished tasks count in the score and show when they were finished; the days show their dates, day 1 today's (China time) from midnight
        assertEquals("20", ((TextView) tasks.findViewById(R.id.tv_current_reward_score)).getText().toString());
        String finished = ((TextView) tasks.findViewById(R.id.tv_desc)).getText().toString();
        assertTrue(finished, finished.matches("完成于\\d{4}\\.\\d{2}\\.\\d{2} .*"));
        java.text.SimpleDateFormat china = new java.text.SimpleDateFormat("yyyy.MM.dd");
        china.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals(china.format(new java.util.Date()) + " 00:00:00", ((TextView) tasks.findViewById(R.id.tv_task_date_day)).getText().toString());
        // 去分享 opens the share task's poster page
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(share));
        Screens.run(4);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url").contains("posters"));
        // the experience entry opens the camp's experiences; the back button closes the camp
        click(tasks, R.id.iv_expr_space);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("url").contains("attainmentWorld"));
        // 再看一次 checks the finished task again; it keeps the time it was first finished
        click(tasks, R.id.tv_see_again);
        Screens.run(3);
        backTo(tasks);
        assertEquals(finished, ((TextView) tasks.findViewById(R.id.tv_desc)).getText().toString());
        click(tasks, R.id.iv_back);
        assertTrue(tasks.isFinishing());
        // opened again, the camp checks the term's tasks: the finished ones its checks announced are not announced again,
        // the check popup closes with no reward
        long checks = StubServer.get().backend().requests().stream().filter(r -> r.contains("verifyAllStudyTasks")).count();
        boolean[] reward = {false};
        Screens.start(Screens.intentOf("nordeza://trainingcamp", ""));
        runUntil("the check popup closed", () -> (reward[0] |= showing(R.id.tv_score_get))
                || StubServer.get().backend().requests().stream().filter(r -> r.contains("verifyAllStudyTasks")).count() > checks && !showing(R.id.ll_prepare));
        assertTrue(!reward[0]);
    }

    @Test
    public void memberWhoJoinedThreeDaysAgoIsOnDayThree() throws Exception {
        // user 1002 joined three days ago: the term began the next day and counts its days from that day
        SpUtils.INSTANCE.put("auth_token", "demo-token-1002");
        java.time.Instant joinedAt = java.time.Instant.now().minus(3, java.time.temporal.ChronoUnit.DAYS);
        JsonObject joined = new JsonObject();
        joined.addProperty("id", 902);
        joined.addProperty("user_id", 1002);
        joined.addProperty("term_id", 1);
        joined.addProperty("amount", 0);
        joined.addProperty("available_repair_count", 1);
        joined.addProperty("created_at", joinedAt.truncatedTo(java.time.temporal.ChronoUnit.MILLIS).toString());
        StubServer.get().backend().coll("camp_members").add(joined);
        // user 1001 has finished day 2's dictation: that is their result, 1002's day 2 stays to be done
        StubServer.get().backend().coll("camp_results").add(com.google.gson.JsonParser.parseString("{\"user_id\": 1001, \"term_id\": 1, "
                + "\"day\": 2, \"isStudy\": true, \"finished\": true, \"task_id\": " + task(2, "dictation").get("id") + "}"));
        Activity camp = Screens.start(Screens.intentOf("nordeza://trainingcamp", ""));
        androidx.viewpager2.widget.ViewPager2 pager = camp.findViewById(R.id.view_pager_task);
        // today is day 3: the camp opens on its page (one page a day here), the cards dated from the start day;
        // the last day's one study task is its summary's upload row
        runUntil("the camp on day 3's page", () -> pager.getAdapter().getItemCount() == 3 && pager.getCurrentItem() == 2 && row(pager, "学习总结") != null);
        assertEquals("上传收获 +20", ((TextView) row(pager, "学习总结")).getText().toString());
        RecyclerView days = camp.findViewById(R.id.rcv_day_list);
        java.text.SimpleDateFormat china = new java.text.SimpleDateFormat("yyyy.MM.dd");
        china.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals(china.format(java.util.Date.from(joinedAt.plus(1, java.time.temporal.ChronoUnit.DAYS))) + " 00:00:00",
                ((TextView) days.getChildAt(0).findViewById(R.id.tv_task_date_day)).getText().toString());
        // day 2's card turns to its tasks, open to be done (not locked: 没到任务日期哦~, nor done by 1001's result)
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(days.getChildAt(1).findViewById(R.id.root_task_date)));
        runUntil("day 2's dictation open", () -> row(pager, "词语听写") != null && row(pager, "词语听写").isShown());
        assertEquals("去学习 +10", ((TextView) row(pager, "词语听写")).getText().toString());

        // the experience (学习心得) of a day before the last, uploaded from its sheet (opened by its route),
        // finishes its task with the record: the page after that day's shows it under review
        JsonObject record = task(2, "training_record");
        com.nordeza.common.router.RouterUtils.INSTANCE.build("/AppModule/TrainingExprPage").bundleBuilder().putInt("term_id", 1)
                .putInt("member_id", 902).putInt("task_id", record.get("id").getAsInt()).navigation(camp);
        Activity expr = Screens.follow(camp);
        click(expr, R.id.iv_pad_record);
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(onTop(R.id.tv_album)));
        Screens.run(1);
        Intent picker = shadowOf(expr).getNextStartedActivityForResult().intent;
        shadowOf(expr).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", photo(expr)));
        runUntil("the upload sheet", () -> showing(R.id.et_content));
        ((EditText) onTop(R.id.et_content)).setText("今天学会了听写");
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(onTop(R.id.cl_submit)));
        runUntil("the uploaded sheet's card", () -> showing(R.id.btn_submit));
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(onTop(R.id.btn_submit)));
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(days.getChildAt(record.get("day").getAsInt() - 1).findViewById(R.id.root_task_date)));
        runUntil("the record's page after its day's", () -> pager.getAdapter().getItemCount() == 4);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false); // swiped to
        runUntil("the record shown", () -> camp.findViewById(R.id.tv_expr_content) != null && camp.findViewById(R.id.tv_expr_content).isShown());
        assertEquals("今天学会了听写", ((TextView) camp.findViewById(R.id.tv_expr_content)).getText().toString());
        assertTrue(((TextView) camp.findViewById(R.id.tv_expr_process)).getText().toString().startsWith("心得正在审核中"));
    }

    /** The term's task of that day and kind (typable) in the stand-in's seed, null if none. */
    private static JsonObject task(int day, String typable) {
        for (JsonElement t : StubServer.get().backend().coll("camp_tasks")) {
            JsonObject o = t.getAsJsonObject();
            if (o.get("day").getAsInt() == day && typable.equals(o.get("typable").getAsString())) return o;
        }
        return null;
    }

    /** A photo in the pad's storage, as the picture picker hands it back. */
    private static java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> photo(Activity a) throws Exception {
        java.io.File photo = new java.io.File(a.getCacheDir(), "expr.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setRealPath(photo.getAbsolutePath());
        media.setMimeType("image/png");
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = new java.util.ArrayList<>();
        picked.add(media);
        return picked;
    }

    /** The study button of the task row with that title on the pager's current page (null if none). */
    private static View row(androidx.viewpager2.widget.ViewPager2 pager, String title) {
        RecyclerView.ViewHolder page = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(pager.getCurrentItem());
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        if (page != null) todo.add(page.itemView);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v.getId() == R.id.tv_title && title.contentEquals(((TextView) v).getText())) {
                return ((View) v.getParent()).findViewById(R.id.btn_to_study);
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        return null;
    }

    /** Taps the study button of the task row with that title. */
    private static void tapTask(Activity a, String title) throws InterruptedException {
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(a.getWindow().getDecorView());
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v.getId() == R.id.tv_title && v.isShown() && title.contentEquals(((TextView) v).getText())) {
                Thread.sleep(1100);
                assertTrue(Screens.tapAt(((View) v.getParent()).findViewById(R.id.btn_to_study)));
                Screens.run(1);
                return;
            }
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no task " + title + " on screen");
    }

    /** The user comes back to the camp from the page a task opened: it checks the task and shows what follows. */
    private static void backTo(Activity a) throws InterruptedException {
        comeBack(a);
        settle();
    }

    /** The camp shown again (paused and resumed), as when the user comes back to it. */
    private static void comeBack(Activity a) {
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    /** The check and what follows it run to their end. */
    private static void settle() throws InterruptedException {
        Screens.run(8);
        // on a slow machine the check and the reload may still be on their way: until no request came for a second
        int seen = -1;
        for (int i = 0; i < 20 && seen != StubServer.get().backend().requests().size(); i++) {
            seen = StubServer.get().backend().requests().size();
            Screens.run(1);
            Thread.sleep(1000);
            Screens.run(1);
        }
    }

    /** The page a task's tap opened (the tap may ask the server first). */
    private static Intent started(Activity a) {
        runUntil("a page opened", () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (or about 20 s of real time passed). */
    private static void runUntil(String what, java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Screens.run(1);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    @Test
    public void uploadsAnExperienceWithAPickedPhoto() throws Exception {
        Activity camp = Screens.start(Screens.intentOf("nordeza://trainingcamp", ""));
        Screens.run(2);
        com.nordeza.common.router.RouterUtils.INSTANCE.build("/AppModule/TrainingExprPage").bundleBuilder()
                .putInt("term_id", 1).putInt("member_id", 7).putInt("task_id", 3).putInt("task_score", 5).navigation(camp);
        Activity expr = Screens.follow(camp);
        assertTrue(expr instanceof TrainingExprActivity);
        Screens.print(expr, "camp94");
        // 用手机上传 shows its code at 219dp; its back button closes it
        click(expr, R.id.iv_phone_record);
        View qr = onTop(R.id.iv_qrcode);
        assertEquals(219, qr.getWidth());
        int[] at = new int[2];
        qr.getLocationInWindow(at); // the card with the code stands in the middle of the window
        assertEquals(qr.getRootView().getWidth() / 2, at[0] + qr.getWidth() / 2, 2);
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(onTop(R.id.icon_back)));
        Screens.run(1);
        assertTrue(!qr.isAttachedToWindow());
        click(expr, R.id.iv_pad_record);
        // the mode popup's album opens the picture picker, where the user picks one photo
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(onTop(R.id.tv_album)));
        Screens.run(1);
        Intent picker = shadowOf(expr).getNextStartedActivityForResult().intent;
        // the pad's media permissions the picker asks for are the app's: it opens without asking again
        Activity album = Screens.start(new Intent(picker));
        Screens.run(1);
        assertNull(shadowOf(album).getLastRequestedPermission());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> picked = photo(expr);
        shadowOf(expr).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        Screens.run(1);
        // the photo held down shows its delete mark; without a photo 提交 is disabled and looks it (grey)
        View submit = onTop(R.id.cl_submit);
        Screens.holdAt(onTop(R.id.iv_image));
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(onTop(R.id.iv_delete)));
        Screens.run(1);
        assertTrue(!submit.isEnabled());
        android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(submit.getWidth(), submit.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        submit.draw(new android.graphics.Canvas(drawn));
        assertEquals(0xFFC8C8C8, drawn.getPixel(2, submit.getHeight() / 2));
        // the add tile opens the picker again, where the user picks the photo once more
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(onTop(R.id.iv_image)));
        Screens.run(1);
        picker = shadowOf(expr).getNextStartedActivityForResult().intent;
        shadowOf(expr).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("extra_result_media", picked));
        Screens.run(1);

        // the upload sheet: with no words, submit puts the photo to Qiniu and posts the record with its address
        Thread.sleep(1100);
        assertTrue(Screens.tapAt(onTop(R.id.cl_submit)));
        runUntil("the record posted", () -> StubServer.get().backend().coll("camp_records").size() > 0);
        JsonObject record = StubServer.get().backend().coll("camp_records").get(0).getAsJsonObject();
        assertEquals("", record.get("content").getAsString());
        assertEquals("3", record.get("task_id").getAsString());
        assertEquals("image", record.get("type").getAsString());
        assertTrue(record.get("medias").getAsString().endsWith(".png"));
    }
}
