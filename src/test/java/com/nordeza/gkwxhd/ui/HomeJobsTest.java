package com.nordeza.gkwxhd.ui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.base.api.ApiConfig;
import com.cytaren.base.utils.SPUtils;
import com.google.gson.JsonObject;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.recite.components.act.ComponentReciteStudyActivity;
import com.nordeza.gkwxhd.ui.activity.AddActivityActivity;
import com.nordeza.gkwxhd.ui.activity.AggregatePagesActivity;
import com.nordeza.gkwxhd.ui.activity.HomeActivity;
import com.nordeza.gkwxhd.ui.activity.HomeSingleActivity;
import com.nordeza.gkwxhd.ui.activity.AddicDialogActivity;
import com.nordeza.gkwxhd.ui.activity.LaunchActivity;
import com.nordeza.gkwxhd.ui.activity.SelectedGradleActivity;
import com.nordeza.gkwxhd.ui.service.DialogService;
import com.nordeza.gkwxhd.ui.activity.ZxingActivity;
import com.nordeza.gkwxhd.ui.fragment.BackPwdFragment;
import com.nordeza.gkwxhd.ui.fragment.home.PerfectUserInfoFragment;
import com.nordeza.gkwxhd.ui.fragment.home.RegisterFragment;
import com.nordeza.gkwxhd.ui.fragment.home.SelecteGraldSubFragment;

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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start and the homes, as the pad's launcher opens them: 1 privacy consent; 2 forced update; 3 grade choice
 * and change; 4 sign-in, and registration with the profile it completes;
 * 5 single sign-on from nordeza://home;
 * 6 activation prompt; 7 pop-up notices; 8 server environment switch; 9 QR scan;
 * 11 home feed; 12 course search; 13 more courses; 15 study history; 17 premium zone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class HomeJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The pad's pen service is up; a new process: nobody has signed in or out yet. */
    @Before
    public void pen() {
        Screens.startPen();
        WeApplication.isLogin = false;
        WeApplication.isExitLoginBtn = false;
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).clear();
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    @Test
    public void refusingThePrivacyTermsClosesTheApp() throws Exception {
        Activity launch = Screens.start(Screens.intentOf("", ""));
        assertTrue(launch instanceof LaunchActivity);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(tapText(privacy.getWindow().getDecorView(), "不同意并退出"));
        Screens.run(3);
        assertTrue(launch.isFinishing());
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void aForcedUpdateStopsTheStartAtItsDialog() throws Exception {
        JsonObject version = StubServer.get().backend().coll("app_versions").get(0).getAsJsonObject();
        version.addProperty("isUpdate", 1);
        version.getAsJsonObject("updateData").addProperty("isForce", 1);
        version.getAsJsonObject("updateData").addProperty("versionName", "9.9.9");
        try {
            SPUtils.getInstance(RuntimeEnvironment.getApplication()).put("is_select_grade", true);
            Activity launch = Screens.start(Screens.intentOf("", ""));
            Screens.run(4);
            assertTrue(hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "9.9.9"));
            assertNull(shadowOf(launch).getNextStartedActivity());
            assertFalse(launch.isFinishing());
        } finally {
            version.addProperty("isUpdate", 0);
            version.getAsJsonObject("updateData").addProperty("isForce", 0);
        }
    }

    @Test
    public void signsInWithThePasswordAndIsRefusedAWrongOne() throws Exception {
        Activity account = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AddActivityActivity.class));
        Screens.run(2);
        // the register and reset-password forms open from the sign-in form, lie in the window and go back by touch
        assertTrue(Screens.tapAt(account.findViewById(R.id.rl_register)));
        backFromForm(account, RegisterFragment.class);
        assertTrue(Screens.tapAt(account.findViewById(R.id.tv_forgot_password)));
        backFromForm(account, BackPwdFragment.class);

        // an empty number and password find nobody
        assertTrue(Screens.tapAt(account.findViewById(R.id.checkbox)));
        Screens.run(1);
        assertTrue(Screens.tapAt(account.findViewById(R.id.bt_submit)));
        Screens.run(3);
        assertFalse(WeApplication.isLogin);

        ((TextView) account.findViewById(R.id.et_mobile)).setText("13800000001");
        ((TextView) account.findViewById(R.id.et_password)).setText("654321");
        assertTrue(Screens.tapAt(account.findViewById(R.id.bt_submit)));
        Screens.run(3);
        // the server's refusal carries no data: the code shows its own message
        assertEquals("登录出错", ShadowToast.getTextOfLatestToast());
        assertFalse(WeApplication.isLogin);

        ((TextView) account.findViewById(R.id.et_password)).setText("123456");
        assertTrue(Screens.tapAt(account.findViewById(R.id.bt_submit)));
        Screens.run(3);
        assertTrue(WeApplication.isLogin);
        assertEquals("1001", SPUtils.getInstance(account).getUserId());
        assertFalse(SPUtils.getInstance(account).getAuth_token().isEmpty());
    }

    @Test
    public void theKeyboardsGoSignsInOnlyOnceThePrivacyTermsAreTicked() throws Exception {
        Activity account = Screens.start(new Intent(RuntimeEnvironment.getApplication(), AddActivityActivity.class));
        Screens.run(2);
        ((TextView) account.findViewById(R.id.et_mobile)).setText("13800000001");
        TextView password = account.findViewById(R.id.et_password);
        password.setText("123456");
        password.onEditorAction(EditorInfo.IME_ACTION_GO);
        Screens.run(3);
        assertEquals("必须同意隐私保护协议", ShadowToast.getTextOfLatestToast());
        assertFalse(WeApplication.isLogin);

        assertTrue(Screens.tapAt(account.findViewById(R.id.checkbox)));
        password.onEditorAction(EditorInfo.IME_ACTION_GO);
        Screens.run(3);
        assertTrue(WeApplication.isLogin);
    }

    /** The form on top is the given one, its fields and submit button lie inside the window, and its back returns. */
    private static void backFromForm(Activity account, Class<? extends Fragment> form) throws Exception {
        Screens.run(1);
        Fragment top = find(((FragmentActivity) account).getSupportFragmentManager().getFragments(), form);
        assertNotNull(top);
        int bottom = account.getWindow().getDecorView().getHeight();
        // nothing is sent before a number is typed
        assertFalse(top.getView().findViewById(R.id.bt_code).isEnabled() || top.getView().findViewById(R.id.bt_submit).isEnabled());
        for (int id : new int[]{R.id.et_mobile, R.id.et_password, R.id.bt_submit}) {
            View v = top.getView().findViewById(id);
            int[] at = new int[2];
            v.getLocationInWindow(at);
            assertTrue(v.getHeight() > 0 && at[1] + v.getHeight() <= bottom);
        }
        assertTrue(Screens.tapAt(top.getView().findViewById(R.id.ll_back)));
        Screens.run(1);
        assertNull(find(((FragmentActivity) account).getSupportFragmentManager().getFragments(), form));
    }

    private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> form) {
        for (Fragment f : fragments) {
            Fragment inner = form.isInstance(f) ? f : find(f.getChildFragmentManager().getFragments(), form);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    @Test
    public void registersAndCompletesATeachersProfile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the grades and their subjects, as the start leaves them
        SPUtils.getInstance(app).putGradeList(new com.google.gson.Gson().fromJson(StubServer.get().backend().coll("grades"),
                new com.google.gson.reflect.TypeToken<List<com.cytaren.base.entity.GradeBean>>() { }.getType()));
        Activity account = Screens.start(new Intent(app, AddActivityActivity.class));
        Screens.run(2);
        assertTrue(Screens.tapAt(account.findViewById(R.id.rl_register)));
        Screens.run(2);
        View register = page(account, RegisterFragment.class);
        // no code is asked for before the number is typed
        assertFalse(register.findViewById(R.id.bt_code).isEnabled());
        ((TextView) register.findViewById(R.id.et_mobile)).setText("13800000077");
        ((TextView) register.findViewById(R.id.et_password)).setText("123456");
        assertTrue(Screens.tapAt(register.findViewById(R.id.bt_code)));
        Screens.run(2);
        JsonObject sent = StubServer.get().backend().coll("camp_sms").get(StubServer.get().backend().coll("camp_sms").size() - 1).getAsJsonObject();
        ((TextView) register.findViewById(R.id.et_code)).setText(sent.get("code").getAsString().equals("000001") ? "000002" : "000001");
        assertTrue(Screens.tapAt(register.findViewById(R.id.ll_checked)));
        assertTrue(Screens.tapAt(register.findViewById(R.id.bt_submit)));
        Screens.run(3);
        // a code other than the one sent is refused
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(WeApplication.isLogin);
        ((TextView) register.findViewById(R.id.et_code)).setText(sent.get("code").getAsString());
        assertTrue(Screens.tapAt(register.findViewById(R.id.bt_submit)));
        Screens.run(3);

        // the new account completes its profile, on top of the sign-in form: a teacher names the stage and subject taught
        View profile = page(account, PerfectUserInfoFragment.class);
        assertFalse(page(account, com.nordeza.gkwxhd.ui.fragment.home.LoginFragment.class).isShown());
        ((TextView) profile.findViewById(R.id.et_name)).setText("王老师");
        assertTrue(Screens.tapAt(profile.findViewById(R.id.rb_teacher)));
        assertTrue(Screens.tapAt(profile.findViewById(R.id.tv_gradle)));
        Screens.run(2);
        View stage = page(account, SelecteGraldSubFragment.class);
        assertTrue(Screens.tapAt(stage.findViewById(R.id.rb_two)));
        Screens.run(1);
        assertTrue(Screens.tapAt(((RecyclerView) stage.findViewById(R.id.recy_subject)).getChildAt(1).findViewById(R.id.ll_item)));
        assertTrue(Screens.tapAt(stage.findViewById(R.id.bt_submit)));
        Screens.run(2);
        assertEquals("初中-数学", ((TextView) profile.findViewById(R.id.tv_gradle)).getText().toString());
        assertTrue(Screens.tapAt(profile.findViewById(R.id.bt_submit)));
        Screens.run(3);
        JsonObject user = StubServer.get().backend().coll("users").get(StubServer.get().backend().coll("users").size() - 1).getAsJsonObject();
        assertEquals("13800000077", user.get("mobile").getAsString());
        assertEquals("王老师", user.get("real_name").getAsString());
        assertEquals("2", user.get("teachGrade").getAsString()); // 初中 (the second stage), the subject picked
        assertFalse(user.get("teachSubject").getAsString().isEmpty());
        // the me page calls the new user a teacher, and the profile shows the stage and subject taught
        Activity me = Screens.start(Screens.intentOf("nordeza://home", ""));
        Screens.run(4);
        assertEquals("教师　UID: " + user.get("id").getAsString(), ((TextView) me.findViewById(R.id.tv_type_id)).getText().toString());
        assertTrue(Screens.tapAt(me.findViewById(R.id.rl_user)));
        Screens.run(2);
        assertEquals("初中 - 数学", ((TextView) me.findViewById(R.id.tv_teachgender)).getText().toString());

        // back from the certificate page, the profile is sent again as a student's, with the grade picked
        View card = page(account, com.nordeza.gkwxhd.ui.fragment.home.TeacherUpCardFragment.class);
        assertTrue(Screens.tapAt(card.findViewById(R.id.ll_back)));
        Screens.run(1);
        assertTrue(Screens.tapAt(profile.findViewById(R.id.rb_student)));
        assertTrue(Screens.tapAt(profile.findViewById(R.id.spinner)));
        Screens.run(1);
        View grades = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(Screens.tapAt(find(grades, "三年级")));
        Screens.run(1);
        assertTrue(Screens.tapAt(profile.findViewById(R.id.bt_submit)));
        Screens.run(3);
        assertEquals("3", user.get("grade").getAsString());
        assertEquals("1", user.get("user_type").getAsString());
        assertTrue(account.isFinishing());
    }

    /** A page of the account screen (the pages under it keep their own fields under the same ids). */
    private static View page(Activity account, Class<? extends me.yokeyword.fragmentation.SupportFragment> page) {
        return ((me.yokeyword.fragmentation.SupportActivity) account)
                .findFragment(com.nordeza.gkwxhd.ui.fragment.base.LoginBaseFragment.class).findChildFragment(page).getView();
    }

    @Test
    public void signsOnFromTheLauncherUri() throws Exception {
        Activity home = Screens.start(Screens.intentOf(
                "nordeza://home?userId=1002&userToken=demo-token-1002&userCode=c1002&gradeId=7&deviceSn=PAD01", ""));
        Screens.run(3);
        assertTrue(home instanceof HomeSingleActivity);
        SPUtils prefs = SPUtils.getInstance(home);
        assertEquals("demo-token-1002", prefs.getAuth_token());
        assertEquals("1002", prefs.getUserId());
        assertEquals("7", prefs.getString("gradeId"));
        assertEquals("PAD01", prefs.getString("device_sn"));
        assertTrue(WeApplication.isLogin);
    }

    @Test
    public void aPadThatNeedsActivationOpensTheActivationPage() throws Exception {
        String mac = com.cytaren.base.utils.DeviceUtils.getMacAddress(RuntimeEnvironment.getApplication());
        JsonObject pad = new JsonObject();
        pad.addProperty("macaddr", mac);
        pad.addProperty("needValidate", true);
        pad.addProperty("validateUrl", "https://pad.example/p-account/validate");
        StubServer.get().backend().coll("pads").add(pad);
        try {
            Activity home = Screens.start(Screens.intentOf("nordeza://home", ""));
            Screens.run(4);
            Intent web = shadowOf(home).getNextStartedActivity();
            assertNotNull(web);
            assertEquals("https://pad.example/p-account/validate", web.getStringExtra("url"));
        } finally {
            StubServer.get().backend().coll("pads").remove(pad);
        }
    }

    @Test
    public void theLauncherUriSwitchesTheServerEnvironment() throws Exception {
        String base = ApiConfig.BASEURL, account = ApiConfig.API_ACCOUNT;
        try {
            Screens.start(Screens.intentOf("nordeza://home?env=preview", ""));
            Screens.run(1);
            assertEquals("https://apiv3-preview.example/", ApiConfig.BASEURL);
            assertEquals("preview", SPUtils.getInstance(RuntimeEnvironment.getApplication()).getString("app_"));
        } finally {
            ApiConfig.BASEURL = base;
            ApiConfig.API_ACCOUNT = account;
        }
    }

    @Test
    public void typeFourOpensTheQrScanner() throws Exception {
        Activity home = Screens.start(Screens.intentOf("nordeza://home?type=4", ""));
        Screens.run(1);
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertNotNull(scan);
        assertEquals(ZxingActivity.class.getName(), scan.getComponent().getClassName());
        Activity scanner = Screens.start(scan);
        Screens.run(1);
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void firstRunPicksTheGradeAndTheHomeChangesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).put("showUserInfo", false); // as the splash leaves it
        Activity picker = Screens.start(new Intent(app, SelectedGradleActivity.class));
        Screens.run(1);
        assertTrue(tapText(picker.findViewById(R.id.recy_subject), "四年级"));
        assertTrue(Screens.tapAt(picker.findViewById(R.id.bt_submit)));
        assertEquals("4", SPUtils.getInstance(app).getString("gradeId"));

        // every grade's home has the tiles, the grade's courses and its live classes
        Activity home = Screens.start(shadowOf(picker).getNextStartedActivity());
        waitFor(() -> hasText(home.findViewById(R.id.rv_free_course), "四年级语文·阅读理解"));
        assertTrue(hasText(home.findViewById(R.id.rv_navigation), "同步课程"));
        assertTrue(hasText(home.findViewById(R.id.rv_interes_course), "四年级英语·情景对话"));
        assertTrue(hasText(home.findViewById(R.id.rv_live), "四年级语文阅读直播课"));
        assertEquals("四年级", ((TextView) home.findViewById(R.id.tv_gradle)).getText().toString());
        // the side bar's grade opens the picker; 七年级 is the server's VIP grade
        home.findViewById(R.id.tv_gradle).performClick();
        Screens.run(1);
        View grades = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(tapText(grades, "七年级"));
        waitFor(() -> hasText(home.getWindow().getDecorView(), "七年级语文·拼音入门"));
        assertEquals("7", SPUtils.getInstance(app).getString("gradeId"));
        assertEquals("七年级", ((TextView) home.findViewById(R.id.tv_gradle)).getText().toString());
        assertTrue(home.findViewById(R.id.ll_gradle).isSelected());
    }

    @Test
    public void aNoticeTheServerSendsWithThePagePopsUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the home's feed brings a notice
        ServiceController<DialogService> notices = noticeService();
        try {
            Activity home = homeActivity();
            Intent[] shown = new Intent[1];
            waitFor(() -> {
                Intent next = shadowOf(home).getNextStartedActivity();
                if (next != null && AddicDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                    shown[0] = next;
                }
                return shown[0] != null;
            });
            assertNotNull(shown[0]);
            Activity notice = Screens.start(shown[0]);
            Screens.run(1);
            assertFalse(notice.isFinishing());
            // a tap on the notice opens its page and closes it for good (later replies' notices are filtered)
            assertTrue(Screens.tapAt(notice.findViewById(R.id.iv_gone)));
            assertEquals("https://www.app.example/page/summer", shadowOf(notice).getNextStartedActivity().getStringExtra("url"));
            assertTrue(notice.isFinishing());
            assertEquals("n1", SPUtils.getInstance(app).getAddicCloseList().get(0).getId());
        } finally {
            notices.destroy();
            // the closed notices are kept beside the preferences: the next test starts with none
            SPUtils.getInstance(RuntimeEnvironment.getApplication()).putClossAddicList(new java.util.ArrayList<>());
        }
    }

    @Test
    public void aNoticeClosedBeforeDoesNotPopUpAgain() throws Exception {
        com.cytaren.base.entity.AdDicBean closed = new com.cytaren.base.entity.AdDicBean();
        closed.setId("n1");
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putClossAddicList(new java.util.ArrayList<>(java.util.Collections.singletonList(closed)));
        ServiceController<DialogService> notices = noticeService();
        try {
            Activity home = homeActivity();
            waitFor(() -> hasText(home.findViewById(R.id.rv_free_course), "一年级语文·拼音入门"));
            for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
                assertFalse(AddicDialogActivity.class.getName().equals(next.getComponent().getClassName()));
            }
        } finally {
            notices.destroy();
            // the closed notices are kept beside the preferences: the next test starts with none
            SPUtils.getInstance(RuntimeEnvironment.getApplication()).putClossAddicList(new java.util.ArrayList<>());
        }
    }

    @Test
    public void aNoticeWithAnAppLinkStaysOpenWhenTapped() throws Exception {
        com.cytaren.base.entity.AdDicBean ad = new com.cytaren.base.entity.AdDicBean();
        ad.setId("n9");
        ad.setImg("https://www.app.example/img/notice.png");
        ad.setLink("nordeza://home?type=16");
        ad.setForceView(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddicDialogActivity.class);
        intent.putExtra("putAddicBean", ad);
        Activity notice = Screens.start(intent);
        Screens.run(1);
        assertTrue(Screens.tapAt(notice.findViewById(R.id.iv_gone)));
        assertFalse(notice.isFinishing());
    }

    /** The splash starts the notice service, and the system creates it. */
    private static ServiceController<DialogService> noticeService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).put("is_select_grade", true);
        Screens.start(Screens.intentOf("", ""));
        Intent service = shadowOf(app).getNextStartedService();
        while (!DialogService.class.getName().equals(service.getComponent().getClassName())) {
            service = shadowOf(app).getNextStartedService();
        }
        return Robolectric.buildService(DialogService.class, service).create();
    }

    @Test
    public void theHomeFeedShowsBannerNavigationAndCourseSections() throws Exception {
        Activity home = homeActivity();
        // three banner pages (the pager loops: a dot each)
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recy_indicator)).getAdapter().getItemCount());
        assertTrue(hasText(home.findViewById(R.id.rv_navigation), "同步课程"));
        assertTrue(hasText(home.findViewById(R.id.rv_free_course), "一年级数学·加减法"));
        assertTrue(hasText(home.findViewById(R.id.rv_interes_course), "一年级数学·认识图形"));
        // the seeded tiles open their parts
        assertTrue(Screens.tapAt(tile(home, "同步课程")));
        assertEquals(AggregatePagesActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Screens.tapAt(tile(home, "古诗词")));
        assertEquals(ComponentReciteStudyActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // an entry that needs an account asks a signed-out user to sign in
        assertTrue(tapText(home.findViewById(R.id.rv_navigation), "拍照搜题"));
        assertEquals(AddActivityActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // a free course's row (below the live classes: the user scrolls down to it) opens that course's page
        View free = home.findViewById(R.id.rv_free_course);
        free.requestRectangleOnScreen(new Rect(0, 0, free.getWidth(), free.getHeight()), true);
        assertTrue(tapText(free, "一年级数学·加减法"));
        Activity course = Screens.follow(home);
        Screens.run(3);
        assertEquals("一年级数学·加减法", ((TextView) course.findViewById(R.id.tv_course_name)).getText().toString());
        // the 免费课程 tile opens the free courses in the app, not a web page (back up to the tiles)
        View tiles = home.findViewById(R.id.rv_navigation);
        tiles.requestRectangleOnScreen(new Rect(0, 0, tiles.getWidth(), tiles.getHeight()), true);
        assertTrue(Screens.tapAt(tile(home, "免费课程")));
        waitFor(() -> hasText(morePage(home), "一年级语文·拼音入门"));
        assertTrue(hasText(morePage(home), "一年级语文·拼音入门"));
        // 八年级 has no upcoming live class: its home has no 直播课 section
        assertTrue(Screens.tapAt(home.findViewById(R.id.tv_gradle)));
        assertTrue(tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "八年级"));
        waitFor(() -> hasText(home.findViewById(R.id.rv_free_course), "八年级语文·阅读理解"));
        assertEquals(View.GONE, home.findViewById(R.id.ll_live).getVisibility());
        // 一年级's only live class, held yesterday, has ended: 一年级's home has no 直播课 section either
        JsonObject pinyin = StubServer.get().backend().coll("lives").get(3).getAsJsonObject();
        String start = pinyin.get("start_time").getAsString(), end = pinyin.get("end_time").getAsString();
        pinyin.addProperty("start_time", java.time.LocalDate.now().minusDays(1) + " 19:00:00");
        pinyin.addProperty("end_time", java.time.LocalDate.now().minusDays(1) + " 19:30:00");
        try {
            assertTrue(Screens.tapAt(home.findViewById(R.id.tv_gradle)));
            assertTrue(tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "一年级"));
            waitFor(() -> hasText(home.findViewById(R.id.rv_free_course), "一年级语文·拼音入门"));
            assertEquals(View.GONE, home.findViewById(R.id.ll_live).getVisibility());
        } finally {
            pinyin.addProperty("start_time", start);
            pinyin.addProperty("end_time", end);
        }
    }

    @Test
    public void searchFindsCoursesAndKeepsTheHistory() throws Exception {
        Activity home = homeActivity();
        home.findViewById(R.id.rl_search).performClick();
        Screens.run(1);
        TextView field = home.findViewById(R.id.et_seacher);
        View page = (View) field.getParent().getParent().getParent();
        field.setText("数学");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> hasText(page.findViewById(R.id.recy_search_date), "一年级数学·加减法"));
        assertTrue(hasText(page.findViewById(R.id.recy_search_date), "一年级数学·认识图形"));
        assertFalse(hasText(page.findViewById(R.id.recy_search_date), "一年级语文·拼音入门"));

        // a new search page lists the word searched before, until the history is cleared
        assertTrue(Screens.tapAt(page.findViewById(R.id.iv_close)));
        Screens.run(1);
        home.findViewById(R.id.rl_search).performClick();
        Screens.run(1);
        View again = (View) ((View) home.findViewById(R.id.et_seacher)).getParent().getParent().getParent();
        assertTrue(hasText(again.findViewById(R.id.recy_history), "数学"));
        assertTrue(Screens.tapAt(again.findViewById(R.id.iv_deleted)));
        assertFalse(hasText(again.findViewById(R.id.recy_history), "数学"));
        assertEquals("[]", SPUtils.getInstance(home).getString("search_records"));
    }

    @Test
    public void aSearchWithoutAWordAsksForOneAndSendsNothing() throws Exception {
        Activity home = homeActivity();
        home.findViewById(R.id.rl_search).performClick();
        Screens.run(1);
        TextView field = home.findViewById(R.id.et_seacher);
        int sent = StubServer.get().backend().requests().size();
        field.setText("");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.run(1);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        List<String> requests = StubServer.get().backend().requests();
        assertFalse(requests.subList(sent, requests.size()).toString().contains("course/search"));
    }

    @Test
    public void moreFreeAndInterestingCoursesBySubject() throws Exception {
        Activity home = homeActivity();
        home.findViewById(R.id.ll_more_free_course).performClick();
        waitFor(() -> hasText(morePage(home), "一年级语文·拼音入门"));
        assertTrue(tapText(home.findViewById(R.id.recy_title), "数学"));
        waitFor(() -> hasText(morePage(home), "一年级数学·加减法"));
        assertFalse(hasText(morePage(home), "一年级数学·认识图形"));
        assertTrue(Screens.tapAt(((View) morePage(home).getParent()).findViewById(R.id.iv_back)));
        Screens.run(1);

        home.findViewById(R.id.ll_interes_couse_morl).performClick();
        waitFor(() -> hasText(morePage(home), "一年级语文·看图写话"));
        assertFalse(hasText(morePage(home), "一年级语文·拼音入门"));
    }

    /** The course pages of the "more" screen on top (its subject titles sit above them). */
    private static View morePage(Activity home) {
        View titles = home.findViewById(R.id.recy_title);
        return titles == null ? new View(home) : ((View) titles.getParent().getParent()).findViewById(R.id.view_page);
    }

    @Test
    public void studyHistoryListsTheSignedInUsersRecords() throws Exception {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putCode("demo-token-1001", "1001", "c1001");
        WeApplication.isLogin = true;
        Activity history = Screens.start(Screens.intentOf("com.nordeza.gkwx.studyhistory", ""));
        Screens.run(3);
        // the header adds up the user's records (1200 s and 900 s)
        assertEquals("35分钟", ((TextView) history.findViewById(R.id.tv_study_time)).getText().toString());
        // a title row per day and a row per course studied that day
        assertEquals(4, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) history
                .findViewById(R.id.recy_study_date)).getAdapter()).getData().size());
        // a finger on the earlier day's course row opens that course
        RecyclerView dates = history.findViewById(R.id.recy_study_date);
        assertTrue(Screens.tapAt(dates.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.content)));
        Activity course = Screens.follow(history);
        Screens.run(3);
        assertEquals("com.nordeza.gkwxhd.ui.activity.CourseDetailJZVideoActivity", course.getClass().getName());
        assertEquals("三年级语文·看图写话", ((TextView) course.findViewById(R.id.tv_course_name)).getText().toString());
        // watched for 140 s and paused, the course comes first among today's records
        com.nordeza.common.utils.SpUtils.INSTANCE.put("auth_token", "demo-token-1001"); // the pad's home keeps the sign-in
        com.nordeza.common.player.GKVideo video = course.findViewById(R.id.jz_video);
        video.setLearningTime(140);
        video.onStatePause();
        Screens.run(2);
        Activity again = Screens.start(Screens.intentOf("com.nordeza.gkwx.studyhistory", ""));
        Screens.run(3);
        RecyclerView today = again.findViewById(R.id.recy_study_date);
        assertEquals("三年级语文·看图写话", ((TextView) today.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_name)).getText().toString());
        // its two lessons were studied to the end before: the course stays complete
        assertTrue(today.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_complete).isShown());
        // that was the only earlier record: no 更早 heading is left without rows
        assertFalse(hasText(today, "更早"));
        // its time is added to the course's 900 s (139 s sent): 1200 + 900 + 139 s; the me page counts this week's 139 s
        assertEquals("37分钟", ((TextView) again.findViewById(R.id.tv_study_time)).getText().toString());
        Activity me = Screens.start(Screens.intentOf("nordeza://home?userId=1001&userToken=demo-token-1001&userCode=c1001", ""));
        Screens.run(4);
        assertTrue(hasText(me.getWindow().getDecorView(), "本周学习2分钟"));
        // 拼音入门 (已学40%), its first 60 s lesson of two paused at 21 s (the JVM's player has no surface to play on: its
        // engine tells the position): its row tells how far the course got (35 % of one of its two lessons)
        assertTrue(Screens.tapAt(today.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.content)));
        Activity pinyin = Screens.follow(again);
        Screens.run(3);
        pauseAt(pinyin.findViewById(R.id.jz_video), 21000);
        Screens.run(2);
        Activity latest = Screens.start(Screens.intentOf("com.nordeza.gkwx.studyhistory", ""));
        RecyclerView rows = latest.findViewById(R.id.recy_study_date);
        Screens.run(3);
        assertEquals("已学17%", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_num)).getText().toString());
        // reopened from that row, the course's catalogue says it on the lesson's row
        assertTrue(Screens.tapAt(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content)));
        Activity reopened = Screens.follow(latest);
        View catalogue = reopened.getWindow().getDecorView();
        waitFor(() -> hasText(catalogue, "已学35%"));
        View shown = find(catalogue, "已学35%");
        assertNotNull(shown);
        View row = (View) shown.getParent();
        assertEquals("   拼音入门 第1节", ((TextView) row.findViewById(R.id.item_tv)).getText().toString());
        // 第2节, tapped there and paused at 27 of 60 s: reopened from the course's one row, each lesson has its own
        assertTrue(tapText(catalogue, "   拼音入门 第2节"));
        Screens.run(2);
        pauseAt(reopened.findViewById(R.id.jz_video), 27000);
        Screens.run(2);
        Activity history2 = Screens.start(Screens.intentOf("com.nordeza.gkwx.studyhistory", ""));
        RecyclerView rows2 = history2.findViewById(R.id.recy_study_date);
        Screens.run(3);
        assertTrue(Screens.tapAt(rows2.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content)));
        View both = Screens.follow(history2).getWindow().getDecorView();
        waitFor(() -> hasText(both, "已学45%"));
        assertEquals("已学35%", ((TextView) ((View) find(both, "   拼音入门 第1节").getParent()).findViewById(R.id.item_progress)).getText().toString());
        assertEquals("已学45%", ((TextView) ((View) find(both, "   拼音入门 第2节").getParent()).findViewById(R.id.item_progress)).getText().toString());
        // each record held and its deletion confirmed (a row the list's reload brings back is held again): with the last
        // one gone, 暂无数据 stands alone, no heading left above it
        Activity emptied = Screens.start(Screens.intentOf("com.nordeza.gkwx.studyhistory", ""));
        Screens.run(3);
        RecyclerView left = emptied.findViewById(R.id.recy_study_date);
        for (int n = 0; n < 6 && !hasText(emptied.getWindow().getDecorView(), "暂无数据"); n++) {
            Screens.holdAt(left.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.content));
            assertTrue(Screens.tapAt(((com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog) ShadowDialog.getLatestDialog()).getConfirmButton()));
            Screens.run(3);
        }
        assertTrue(hasText(emptied.getWindow().getDecorView(), "暂无数据"));
        assertFalse(hasText(emptied.getWindow().getDecorView(), "今天"));
    }

    /** The lesson's 60 s video paused at that position (the JVM's player has no surface to play on: its engine tells it). */
    private static void pauseAt(com.nordeza.common.player.GKVideo lesson, long position) {
        lesson.mediaInterface = new cn.jzvd.JZMediaSystem(lesson) {
            @Override public long getCurrentPosition() { return position; }
            @Override public long getDuration() { return 60000; }
        };
        lesson.setLearningTime(30);
        lesson.onStatePause();
    }

    @Test
    public void backFromTheStudyHistoryClosesTheHomesDrawer() throws Exception {
        SPUtils.getInstance(RuntimeEnvironment.getApplication()).putCode("demo-token-1001", "1001", "c1001");
        WeApplication.isLogin = true;
        Activity home = homeActivity();
        // the banner linking the VIP course list, swiped to and touched, opens the home's drawer
        androidx.viewpager.widget.ViewPager banner = home.findViewById(R.id.id_viewpager);
        banner.setCurrentItem(banner.getCurrentItem() / 3 * 3 + 2, false); // the third of its pages
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(Screens.tapAt(banner));
        Screens.run(1);
        Screens.print(home, "home15-drawer"); // a frame drawn: the drawer's slide settles
        Screens.run(1);
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        Activity history = Screens.start(Screens.intentOf("com.nordeza.gkwx.studyhistory", ""));
        Screens.run(2);
        assertTrue(Screens.tapAt(history.findViewById(R.id.ll_back)));
        Screens.run(1);
        Screens.print(home, "home15-closed");
        Screens.run(1);
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void premiumZoneShowsItsTabsAsWebPages() throws Exception {
        Activity home = homeActivity();
        assertTrue(tapText(home.getWindow().getDecorView(), "尊享专区"));
        Screens.run(2);
        View root = home.getWindow().getDecorView();
        assertTrue(hasText(root, "英语听说"));
        assertTrue(hasText(root, "尊享录播课"));
        // the first tab's page loads the zone's address
        assertEquals(WeApplication.zunxiangArea.get(0).url,
                shadowOf((android.webkit.WebView) root.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void premiumZoneWithTheNetworkOffSaysSo() throws Exception {
        Activity home = homeActivity();
        shadowOf(home.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertTrue(tapText(home.getWindow().getDecorView(), "尊享专区"));
        View words = find(home.findViewById(R.id.no_network_error), home.getString(R.string.base_network_disconnected_tips));
        assertTrue(words.getHeight() >= 20);
    }

    /** Saving the timetable's settings leaves the home on its tab: their event is not the wrong-topic book's (both were 195). */
    @Test
    public void timetableSettingsSavedLeaveTheHomeOnItsTab() throws Exception {
        Activity home = homeActivity();
        com.cytaren.customview.sidebar.SlideBar bar = home.findViewById(R.id.sideBar);
        int tab = bar.getCurrentItemPosition();
        Activity settings = Screens.start(new Intent(RuntimeEnvironment.getApplication(),
                com.nordeza.gkwxhd.util.timetable.TimeSettingActivity.class));
        Screens.run(1);
        assertTrue(Screens.tapAt(settings.findViewById(R.id.layout_saturday)));
        settings.onBackPressed();
        Screens.run(1);
        assertTrue(settings.isFinishing());
        assertEquals(tab, bar.getCurrentItemPosition());
    }

    /** The home a first start reaches once a grade is chosen (一年级, the first one), on its 首页 tab. */
    private static Activity homeActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance(app).put("is_select_grade", true);
        SPUtils.getInstance(app).put("gradeId", "1");
        SPUtils.getInstance(app).put("showUserInfo", false); // as the splash leaves it
        Activity home = Screens.start(new Intent(app, HomeActivity.class));
        Screens.run(4);
        return home;
    }

    /** Runs the main looper until the server's answer is on screen (at most 20 s). */
    private static void waitFor(java.util.function.BooleanSupplier shown) {
        for (int i = 0; i < 40; i++) {
            Screens.run(1);
            if (shown.getAsBoolean()) {
                break;
            }
        }
        Screens.run(1);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The navigation tile holding that name. */
    private static View tile(Activity home, String name) {
        View v = find(home.findViewById(R.id.rv_navigation), name);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static boolean hasText(View root, String text) {
        return find(root, text) != null;
    }

    /** A tap on the text, as a finger reaches the first clickable view holding it. */
    private static boolean tapText(View root, String text) {
        View v = find(root, text);
        while (v != null && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v == null || !Screens.tapAt(v)) {
            return false;
        }
        Screens.run(1);
        return true;
    }
}
