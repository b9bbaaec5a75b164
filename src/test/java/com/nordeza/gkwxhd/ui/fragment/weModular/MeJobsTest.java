/*
 * Robolectric tests that open the me page, its settings and profile pages, the share sheet and the
 * wrong-question book's alarm, then check what the screens show and what the stub server received.
 * Each test starts an activity through Screens, advances the app with Screens.run, and reads
 * results from the view tree, toasts, popups, dialogs or the stub server's backend collections and
 * request log. The server is started once for the class, the pen service before each test and the
 * process ended after each. The page and find helpers fail or return null when the expected
 * fragment or text is absent, so each navigation step is also a check.
 */
package com.nordeza.gkwxhd.ui.fragment.weModular;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.nordeza.gkwxhd.R;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The me page and the wrong-question book, opened as the pad's launcher does (nordeza://home, signed in by the URI's
 * credentials; type=16 for the wrong book); the me page's child pages open by the taps that post their SendEvent codes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class MeJobsTest {
    /**
     * Tests append further query parameters to this URI, as the alarm test does with &type=16.
     */
    private static final String ME = "nordeza://home?userId=1001&userToken=demo-token-1001&userCode=c1001";

    /**
     * One server serves the whole class; user() and requested() read its backend, so its data and
     * request log are what the assertions compare against.
     */
    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The pad's pen service is up, as the launcher serves it. */
    @Before
    public void pen() {
        Screens.startPen();
    }

    /**
     * Screens.endProcess runs after each test, success or failure.
     */
    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    @Test
    public void showsTheSignedInProfileAndStudyTotals() throws Exception {
        // 加减法's 第1节 played to its end (the JVM's player has no surface to play on), its 第2节 never opened
        Activity course = Screens.start(Screens.intentOf("nordeza://courseDetail?courseid=103&userId=1001&userToken=demo-token-1001&userCode=c1001", ""));
        // The ticks let the course detail finish loading before its jz_video view is read.
        Screens.run(4);
        com.nordeza.common.player.GKVideo lesson = course.findViewById(R.id.jz_video);
        // The learning time is set before onStateAutoComplete so that completing the lesson runs
        // with 30 already on the player.
        lesson.setLearningTime(30);
        lesson.onStateAutoComplete();
        Screens.run(2);
        Activity home = me();
        Screens.print(home, "me");
        assertNotNull(find(home, "UID: 1001"));
        assertNotNull(find(home, "35分钟"));
        assertNotNull(find(home, "1个")); // the one record studied to the end: 加减法, half of it studied, is not
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        Activity home = me();
        // The about row belongs to the settings page, so settings must be opened and given ticks
        // first.
        home.findViewById(R.id.rl_setting).performClick();
        Screens.run(2);
        home.findViewById(R.id.rl_about).performClick();
        Screens.run(2);
        Screens.print(home, "about");
        // Only the prefix is matched, so the check holds whatever version string follows the V.
        assertNotNull(find(home, "当前版本号：V"));
    }

    @Test
    public void helpVisitsTheWebPageTyped() throws Exception {
        Activity home = me();
        home.findViewById(R.id.rl_setting).performClick();
        Screens.run(2);
        home.findViewById(R.id.rl_js_help).performClick();
        Screens.run(2);
        ((TextView) home.findViewById(R.id.et_url)).setText("https://www.app.example/debug/home");
        home.findViewById(R.id.tv_visity).performClick();
        // The help page starts a new activity instead of navigating inside, so the typed address
        // is read back from the started intent's url extra without following it.
        android.content.Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals("https://www.app.example/debug/home", next.getStringExtra("url"));
    }

    /** The settings' hidden switch (five taps on the title): back from preview to release, requests leave the preview host. */
    @Test
    public void settingsSwitchBackFromPreviewToTheReleaseHost() throws Exception {
        // BASEURL and API_ACCOUNT are static fields that outlive the activity, so they are saved
        // here and put back in the finally block, with mychange reset to release, even if an
        // assertion fails.
        String base = com.cytaren.base.api.ApiConfig.BASEURL, account = com.cytaren.base.api.ApiConfig.API_ACCOUNT;
        try {
            // Switching to preview first means the second switch, on a freshly opened me page,
            // proves the app can leave the preview host.
            switchEnvironment(me(), R.id.rb_preview);
            // settings opened again take the preview host
            switchEnvironment(me(), R.id.rb_release);
            assertEquals("https://apiv3.app.example/", com.cytaren.base.api.ApiConfig.BASEURL);
        } finally {
            com.cytaren.base.api.ApiConfig.BASEURL = base;
            com.cytaren.base.api.ApiConfig.API_ACCOUNT = account;
            com.cytaren.base.api.ApiConfig.mychange = "release";
        }
    }

    @Test
    public void teacherCertificationGoesToReview() throws Exception {
        Activity home = me();
        home.findViewById(R.id.rl_user).performClick();
        Screens.run(2);
        // page throws if WeUpdateInformationFragment is not on screen, so the tap on rl_user is
        // checked too.
        page(home, WeUpdateInformationFragment.class).findViewById(R.id.rl_teacher).performClick();
        Screens.run(2);
        View cert = page(home, TeacherCertificationFragment.class);
        cert.findViewById(R.id.btn_commit).performClick();
        Screens.run(2);
        assertEquals("提交成功,请耐心等待审核", ShadowToast.getTextOfLatestToast());
        assertNotNull(find(cert, "您的资质正在审核中"));
    }

    @Test
    public void editsTheNameAndSexAndRefusesAnEmptyName() throws Exception {
        Activity home = me();
        home.findViewById(R.id.rl_user).performClick();
        Screens.run(2);
        View profile = page(home, WeUpdateInformationFragment.class);
        profile.findViewById(R.id.rl_name).performClick();
        Screens.run(1);
        View name = page(home, UpdateUserNameFragment.class);
        ((TextView) name.findViewById(R.id.et_name)).setText(" ");
        name.findViewById(R.id.tv_save).performClick();
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        ((TextView) name.findViewById(R.id.et_name)).setText("王小明");
        name.findViewById(R.id.tv_save).performClick();
        Screens.run(2);
        // The name is checked both in the stub backend's user record and in the profile row the
        // page refreshes.
        assertEquals("王小明", user().get("real_name").getAsString());
        assertEquals("王小明", ((TextView) profile.findViewById(R.id.tv_name)).getText().toString());
        // the profile read back is kept on the pad
        assertTrue(com.cytaren.base.utils.SPUtils.getInstance(home).get("UserFileKey", "UserKey") instanceof com.cytaren.base.entity.UserDataBean);
        profile.findViewById(R.id.rl_sex).performClick();
        Screens.run(1);
        ((RecyclerView) popup(home).findViewById(R.id.recy_action)).getChildAt(1).findViewById(R.id.item).performClick();
        Screens.run(2);
        assertEquals("2", user().get("sex").getAsString());
        assertEquals("女", ((TextView) profile.findViewById(R.id.tv_sex)).getText().toString());
        assertEquals("浙江省 - 杭州市 - 西湖区", ((TextView) profile.findViewById(R.id.tv_region)).getText().toString());
        // the region picker, opened a second time, lists each province once
        for (int open = 0; open < 2; open++) {
            assertTrue(Screens.tapAt(home.findViewById(R.id.rl_region)));
            Screens.run(1);
            View picker = popup(home);
            // WheelPicker's data field is private, so reflection reads what the province wheel
            // actually holds.
            java.lang.reflect.Field shown = com.norrino.wheelpicker.WheelPicker.class.getDeclaredField("data"); // what the wheel shows
            shown.setAccessible(true);
            java.util.List<?> provinces = (java.util.List<?>) shown.get(picker.findViewById(R.id.wheel_provice));
            assertEquals(new java.util.HashSet<>(provinces).size(), provinces.size());
            assertTrue(Screens.tapAt(picker.findViewById(R.id.tv_cancel)));
            Screens.run(1);
        }

        assertEquals("学生", ((TextView) profile.findViewById(R.id.tv_identity)).getText().toString());
        assertEquals("三年级", ((TextView) profile.findViewById(R.id.tv_grade)).getText().toString());
        Screens.print(home, "profile");
    }

    @Test
    public void settingsClearTheCacheAndSignOut() throws Exception {
        // signedIn logs in through the app's own login screen, unlike me(), which uses the
        // launcher URI's credentials.
        Activity home = signedIn();
        home.findViewById(R.id.rl_setting).performClick();
        Screens.run(2);
        View settings = page(home, SettingFragment.class);
        settings.findViewById(R.id.rl_remove_cache).performClick();
        ((com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getConfirmButton().performClick();
        Screens.run(1);
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_call).getVisibility());
        // voice help lists the modules the pad can open by voice
        assertTrue(Screens.tapAt(settings.findViewById(R.id.rl_scheme_help)));
        // Screens.follow returns the activity the scheme-help tap started.
        Activity help = Screens.follow(home);
        Screens.run(2);
        assertEquals(4, ((RecyclerView) help.findViewById(R.id.rv_scheme_list)).getAdapter().getItemCount());
        settings.findViewById(R.id.rl_log_out).performClick();
        Screens.run(1);
        popup(home).findViewById(R.id.tv_confirm).performClick();
        Screens.run(2);
        // requested matches by substring, so any request whose recorded text contains
        // passport/logout passes.
        assertTrue(requested("passport/logout"));
        assertFalse(com.nordeza.gkwxhd.WeApplication.isLogin);
    }

    @Test
    public void ordersOpenTheirWebPage() throws Exception {
        Activity home = me();
        home.findViewById(R.id.rl_order).performClick();
        Screens.run(2);
        android.webkit.WebView web = (android.webkit.WebView) page(home, com.nordeza.gkwxhd.ui.fragment.base.WebFragment.class)
                .findViewById(R.id.webview);
        // The order page's address arrives URL-encoded inside the loaded URL, hence the %2F form
        // and the endsWith match.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("p-order%2Forder%2Forderlist"));
        // the page has its share button, as the home's system config gives it
        assertEquals(View.VISIBLE, page(home, com.nordeza.gkwxhd.ui.fragment.base.WebFragment.class).findViewById(R.id.iv_rigth_1).getVisibility());
    }

    @Test
    public void devicesListTheSignedInPads() throws Exception {
        Activity home = signedIn();
        home.findViewById(R.id.rl_setting).performClick();
        Screens.run(2);
        page(home, SettingFragment.class).findViewById(R.id.rl_equipment).performClick();
        Screens.run(2);
        Screens.print(home, "devices");
        assertNotNull(find(page(home, EquipmentFragment.class), "学习平板"));
    }

    @Test
    public void shareFindsNoWeChatAndCopiesTheLink() throws Exception {
        Activity detail = Screens.start(Screens.intentOf("nordeza://courseDetail?courseid=8601&userId=1001&userToken=demo-token-1001&userCode=c1001", ""));
        Screens.run(3);
        assertTrue(Screens.tapAt(detail.findViewById(R.id.ll_share)));
        Screens.run(1);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.print(detail, "share");
        // the targets lie inside the window
        int[] at = new int[2];
        dialog.findViewById(R.id.ll_copy).getLocationInWindow(at);
        // The copy target's bottom edge, its window y plus its height, must not pass the dialog's
        // height or a finger could not reach it.
        assertTrue(at[1] + dialog.findViewById(R.id.ll_copy).getHeight() <= dialog.getHeight());
        assertTrue(Screens.tapAt(dialog.findViewById(R.id.wechat)));
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast());
        // with WeChat there, the share goes to it and the sheet closes
        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("3082")};
        shadowOf(detail.getPackageManager()).installPackage(weChat);
        assertTrue(Screens.tapAt(dialog.findViewById(R.id.wechat)));
        // The sheet closes asynchronously; up to 50 single ticks are run until it detaches, and
        // the assertion after the loop fails if it never does.
        for (int i = 0; i < 50 && dialog.isAttachedToWindow(); i++) {
            Screens.run(1);
        }
        assertFalse(dialog.isAttachedToWindow());
        assertFalse(ShadowToast.showedToast("分享失败!"));
        // 正在打开微信... shows until the user comes back from WeChat
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Pausing then resuming the activity stands for leaving to WeChat and coming back, which
        // must dismiss the loading dialog.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
        assertFalse(loading.isShowing());
        assertTrue(Screens.tapAt(detail.findViewById(R.id.ll_share)));
        Screens.run(1);
        dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(Screens.tapAt(dialog.findViewById(R.id.ll_copy)));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the course's scheme URI without the user parameters the detail page
        // was opened with.
        assertEquals("nordeza://courseDetail?courseid=8601", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aVipCardShowsItsExpiry() throws Exception {
        // User 1002 is signed in here instead of the default 1001; the expiry shown must come from
        // that user's card.
        Activity home = Screens.start(Screens.intentOf("nordeza://home?userId=1002&userToken=demo-token-1002&userCode=c1002", ""));
        Screens.run(4);
        assertNotNull(find(home, "有效期至[2027/06/30]"));
    }

    @Test
    public void theReviewAlarmIsSetAndItsReceiverNotifies() throws Exception {
        // type=16 makes the home open the wrong-question book instead of the me page.
        Activity home = Screens.start(Screens.intentOf(ME + "&type=16", ""));
        Screens.run(4);
        View book = page(home, WeWoringNewFragment.class);
        book.findViewById(R.id.rl_time).performClick();
        Screens.run(2);
        Screens.print(home, "alarm");
        View timer = page(home, AlarmTimerFragment.class);
        ((RecyclerView) timer.findViewById(R.id.recy_week)).getChildAt(0).findViewById(R.id.ll_item).performClick();
        timer.findViewById(R.id.btn_commit).performClick();
        Screens.run(2);
        assertEquals("您已经更换提醒时间,请重新打开提醒", ShadowToast.getTextOfLatestToast());
        book.findViewById(R.id.ll_remind).performClick();
        Screens.run(1);
        AlarmManager alarms = (AlarmManager) home.getSystemService(Context.ALARM_SERVICE);
        // The next scheduled alarm is fired by hand; its receiver must post the review
        // notification.
        shadowOf(alarms).fireAlarm(shadowOf(alarms).peekNextScheduledAlarm());
        Screens.run(1);
        NotificationManager notes = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
        // android.title is the extras key of a notification's title.
        assertEquals("错题复习", shadowOf(notes).getAllNotifications().get(0).extras.getString("android.title"));
    }

    /** Opens the settings, taps the title five times and confirms the environment with the dialog's code. */
    private static void switchEnvironment(Activity home, int env) {
        home.findViewById(R.id.rl_setting).performClick();
        Screens.run(2);
        View settings = page(home, SettingFragment.class);
        // Five taps on the title open the hidden environment dialog; each tap is asserted to land.
        for (int i = 0; i < 5; i++) {
            assertTrue(Screens.tapAt(settings.findViewById(R.id.tv_title)));
        }
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.edittext_ownername_dialog)).setText("188166");
        assertTrue(Screens.tapAt(dialog.findViewById(env)));
        assertTrue(Screens.tapAt(dialog.findViewById(R.id.tv_sure)));
        // A detached dialog shows the switch was accepted and the dialog dismissed itself.
        assertFalse(dialog.isAttachedToWindow());
    }

    /** Signed in with the app's own login (not the launcher's), then the me page. */
    private static Activity signedIn() throws Exception {
        Activity account = Screens.start(new android.content.Intent(RuntimeEnvironment.getApplication(),
                com.nordeza.gkwxhd.ui.activity.AddActivityActivity.class));
        Screens.run(2);
        ((TextView) account.findViewById(R.id.et_mobile)).setText("13800000001");
        ((TextView) account.findViewById(R.id.et_password)).setText("123456");
        account.findViewById(R.id.checkbox).performClick();
        account.findViewById(R.id.bt_submit).performClick();
        Screens.run(3);
        Activity home = Screens.start(Screens.intentOf("nordeza://home", ""));
        Screens.run(4);
        return home;
    }

    private static View popup(Activity a) {
        // Popups are read from the application shadow's latest popup window, so only the most
        // recently shown one is reachable.
        return shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static com.google.gson.JsonObject user() {
        for (JsonElement u : stub.server.StubServer.get().backend().coll("users")) {
            if (u.getAsJsonObject().get("id").getAsInt() == 1001) return u.getAsJsonObject();
        }
        // An AssertionError names the missing user instead of letting a null fail later in a less
        // clear place.
        throw new AssertionError("no user 1001");
    }

    private static boolean requested(String path) {
        for (String r : stub.server.StubServer.get().backend().requests()) {
            if (r.contains(path)) return true;
        }
        return false;
    }

    /** The view of the page of that class on screen. */
    private static View page(Activity a, Class<? extends Fragment> cls) {
        // A missing fragment throws at once, naming the class, so tests need no null checks.
        Fragment f = page(((FragmentActivity) a).getSupportFragmentManager().getFragments(), cls);
        if (f == null) throw new AssertionError("no " + cls.getSimpleName() + " on screen");
        return f.getView();
    }

    /**
     * Depth-first search through child fragment managers; fragments not added are skipped along
     * with their children, so a detached page of the same class is never returned.
     */
    private static Fragment page(java.util.List<Fragment> fragments, Class<? extends Fragment> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f) && f.isAdded()) return f;
            Fragment in = f.isAdded() ? page(f.getChildFragmentManager().getFragments(), cls) : null;
            if (in != null) return in;
        }
        return null;
    }

    private static Activity me() throws Exception {
        Activity home = Screens.start(Screens.intentOf(ME, ""));
        Screens.run(4);
        return home;
    }

    private static View find(Activity a, String text) {
        // The search starts at the decor view so dialogs inside the activity window and all its
        // pages are covered.
        return find(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // A view not VISIBLE prunes its whole subtree, so text in a hidden or gone part of the
        // screen is never found.
        if (v.getVisibility() != View.VISIBLE) return null;
        // Matching is by substring, so 1个 also matches a longer text that contains it.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
