package com.nordeza.gkwxhd.ui.dowload;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordeza.gkwxhd.R;
import com.nordeza.gkwxhd.WeApplication;
import com.nordeza.gkwxhd.harness.StartApp.Screens;
import com.nordeza.gkwxhd.ui.activity.FMPlayActivity;
import com.nordeza.gkwxhd.ui.activity.LocalPlayActivity;
import com.nordeza.gkwxhd.ui.fragment.fmModular.FMCourseFragment;
import com.nordeza.gkwxhd.ui.service.FMAliyunPlayService;
import com.nordeza.gkwxhd.ui.weigit.SweetAlert.SweetAlertDialog;
import com.nordeza.gkwxhd.ui.dowload.downloadutil.DownloadController;
import com.nordeza.gkwxhd.ui.dowload.ui.DataDownloadFragment;
import com.nordeza.gkwxhd.ui.dowload.ui.DownloadRecordCourseDetailActivity;
import com.nordeza.gkwxhd.ui.dowload.ui.RecordCourseDownloadFragment;
import com.nordeza.gkwxhd.ui.fragment.homeModular.HomeLiveActivity;
import com.nordeza.gkwxhd.ui.fragment.homeModular.HomeRecyLiveFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.util.Date;

import cn.jzvd.Jzvd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads, FM audio, the word-listening page and live classes: 23 a lesson queued for download is fetched into its
 * file by the download service, listed offline (nordeza://offline), played from that file and deleted with it; 27 the growth camp's
 * programmes (the FM action with nordeza://home?type=23), one opens in the player; 28 it plays on behind the screen, under a
 * notification whose pause and next reach the play service; 14 the live classes, upcoming and ended; 130 casting a course
 * video finds no TV.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class DownloadJobsTest {

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    /** The pad has its pen service, 8 GB free on its storage, and a media player that plays any clip for a second. */
    @Before
    public void pad() {
        Screens.startPen();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_000_000, 2_000_000, 2_000_000);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws Exception {
        Screens.endProcess();
    }

    @Test
    public void downloadsALessonListsItOfflineAndPlaysItFromTheFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the home screen starts the download service; the course catalogue queues a lesson (status 100: waiting)
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        DownloadController.insertDownloadInfo(new DownloadInfo("501", "31", "三年级数学", "http://img.nordeza.example/c/31.png",
                "1", "A1B2C3D4E5F60718", "第一课 加法", 0, "0", 100, 20, 0, 0, "1", "1001", new Date()));
        for (int i = 0; i < 50 && DataSet.getDownloadInfo("A1B2C3D4E5F60718").getStatus() != 400; i++) {
            Screens.run(1);
        }
        File file = new File(Environment.getExternalStorageDirectory(), "GKHDDownload/第一课 加法-A1B2C3D4E5F60718.pcm");
        assertEquals(400, DataSet.getDownloadInfo("A1B2C3D4E5F60718").getStatus());
        assertTrue(file.length() > 0);

        FragmentActivity offline = Screens.start(Screens.intentOf("nordeza://offline", ""));
        Screens.run(7); // the service's ticks refresh the 录播课 page: its header keeps the size cached, the one 资料 shows
        String cached = "已缓存" + com.jess.arms.utils.DeviceUtils.formatSize(file.length()) + " ";
        assertTrue(header(offline, RecordCourseDownloadFragment.class).startsWith(cached));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) offline.findViewById(R.id.stl_tab)).getChildAt(0);
        assertTrue(Screens.tapAt(tabs.getChildAt(1)));
        assertTrue(header(offline, DataDownloadFragment.class).startsWith(cached));
        assertTrue(Screens.tapAt(tabs.getChildAt(0)));
        RecyclerView courses = offline.findViewById(R.id.recycler_view);
        assertEquals(1, courses.getAdapter().getItemCount());
        assertTrue(Screens.tapAt(courses.findViewHolderForAdapterPosition(0).itemView));
        Activity detail = Screens.follow(offline);
        assertTrue(detail instanceof DownloadRecordCourseDetailActivity);
        RecyclerView lessons = detail.findViewById(R.id.recycler_view);
        assertTrue(Screens.tapAt(lessons.findViewHolderForAdapterPosition(0).itemView));
        Activity player = Screens.follow(detail);
        assertTrue(player instanceof LocalPlayActivity);
        // the player's surface is ready: it prepares the lesson, from the downloaded file
        Jzvd.CURRENT_JZVD.mediaInterface.prepare();
        assertEquals(file.getAbsolutePath(), Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl().toString().replace("//", "/"));
        // back on the course: 编辑, 全选, 删除, 确定 delete the lesson's file
        for (int id : new int[] {R.id.tv_rigth_1, R.id.tv_all, R.id.tv_del}) assertTrue(Screens.tapAt(detail.findViewById(id)));
        assertTrue(Screens.tapAt(((SweetAlertDialog) ShadowDialog.getLatestDialog()).getConfirmButton()));
        assertFalse(file.exists());
        service.destroy();
    }

    /** The catalogue's download button: the lesson's resource names the CC account that holds it, and the service fetches it. */
    @Test
    public void theCatalogueQueuesALessonThatTheServiceFetches() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class).create();
        Activity detail = Screens.start(Screens.intentOf("nordeza://courseDetail?courseid=8601&userId=1001&userToken=demo-token-1001&userCode=c1001", ""));
        Screens.run(4);
        RecyclerView catalogue = detail.findViewById(R.id.recycler_view);
        assertTrue(Screens.tapAt(catalogue.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_iv_download)));
        Screens.run(2);
        assertEquals("视频已经加入下载队列", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        String lesson = "https://video.example/course/86011.mp4";
        for (int i = 0; i < 30 && DataSet.getDownloadInfo(lesson).getStatus() != 400; i++) {
            Screens.run(1);
        }
        assertEquals(400, DataSet.getDownloadInfo(lesson).getStatus());
        // asked again, the lesson is not queued a second time
        Thread.sleep(600); // the catalogue takes no second tap within 600 ms
        assertTrue(Screens.tapAt(catalogue.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_iv_download)));
        Screens.run(2);
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("文件已存在"));
        assertEquals(1, DownloadController.getDownloadInfoByCourseId("8601").size());
        service.destroy();
    }

    @Test
    public void browsesTheGrowthProgrammesAndOpensOneInThePlayer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the system creates the play service that the player screen starts and binds
        IBinder binder = Robolectric.buildService(FMAliyunPlayService.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FMAliyunPlayService.class), binder);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // each lesson of the programme has a comment (the player opens on the lesson played last)
        for (String lesson : new String[] {"1011", "1012"}) {
            stub.server.StubServer.get().backend().coll("comments").add(com.google.gson.JsonParser.parseString("{\"id\":9" + lesson
                    + ",\"subjectKey\":\"fm_" + lesson + "\",\"username\":\"小明\",\"content\":\"好听\",\"replyCount\":0,\"subComment\":[]}"));
        }
        Activity fm = Screens.start(new Intent("com.nordeza.gkwx.fmfingle", Uri.parse("nordeza://home?type=23")));
        Screens.run(3);
        RecyclerView programmes = fm.findViewById(R.id.recy_date);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) programmes.getAdapter()).getData().size());
        assertTrue(Screens.tapAt(programmes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.l_item)));
        Activity player = Screens.follow(fm);
        assertTrue(player instanceof FMPlayActivity);
        // the catalogue's 第二课, then 上一首, move the lesson played
        Screens.run(2);
        RecyclerView catalogue = player.findViewById(R.id.recy_list);
        assertTrue(Screens.tapAt(catalogue.getChildAt(1).findViewById(R.id.ll_item)));
        Screens.run(1);
        assertEquals("2/2", ((android.widget.TextView) player.findViewById(R.id.tv_now)).getText().toString());
        assertTrue(Screens.tapAt(player.findViewById(R.id.fm_last)));
        Screens.run(1);
        assertEquals("1/2", ((android.widget.TextView) player.findViewById(R.id.tv_now)).getText().toString());
        // its 评论 lists the lesson's comment once
        Screens.run(2);
        assertTrue(Screens.tapAt(player.findViewById(R.id.tv_comment)));
        Screens.run(2);
        Screens.print(player, "fm-comments");
        assertEquals(1, ((BaseQuickAdapter<?, ?>) ((RecyclerView) player.findViewById(R.id.all_comment)).getAdapter()).getData().size());
        // its share sheet opens at the bottom and copies the programme's address
        Screens.run(3);
        assertTrue(Screens.tapAt(player.findViewById(R.id.ll_share)));
        Screens.run(1);
        View sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int[] at = new int[2];
        sheet.findViewById(R.id.ll_copy).getLocationInWindow(at);
        assertTrue(at[1] > sheet.getHeight() / 2);
        assertTrue(Screens.tapAt(sheet.findViewById(R.id.ll_copy)));
        android.content.ClipboardManager clip = (android.content.ClipboardManager) player.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().matches("https://www\\.app\\.example/p-fm/fm/101/101\\d\\?fxrefer=.*"));
        // the sheet shares the lesson's words as the WeChat message's title
        java.lang.reflect.Field title = com.nordeza.gkwxhd.util.Share.class.getDeclaredField("title");
        title.setAccessible(true);
        assertEquals("好习惯养成·第一课 早睡早起：早睡早起身体好", title.get(com.nordeza.gkwxhd.util.Share.getShare()));
    }

    @Test
    public void aProgrammeOfThePsychologyFmListPlaysAsFm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IBinder binder = Robolectric.buildService(FMAliyunPlayService.class).create().get().onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FMAliyunPlayService.class), binder);
        FragmentActivity fm = Screens.start(new Intent("com.nordeza.gkwx.fmfingle", Uri.parse("nordeza://home?type=1")));
        Screens.run(3);
        RecyclerView programmes = null;
        for (Fragment f : fm.getSupportFragmentManager().getFragments()) {
            if (f instanceof FMCourseFragment) programmes = f.getView().findViewById(R.id.recy_date);
        }
        assertTrue(Screens.tapAt(programmes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.l_item)));
        assertTrue(Screens.follow(fm) instanceof FMPlayActivity);
        assertTrue(WeApplication.getFmPlayBean().isFm());
    }

    @Test
    public void playsTheProgrammeInTheBackgroundAndTheNotificationPausesAndSkips() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        FMAliyunPlayService service = Robolectric.buildService(FMAliyunPlayService.class).create().get();
        FMAliyunPlayService.FMPlayBinder binder = (FMAliyunPlayService.FMPlayBinder) service.onBind(null);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FMAliyunPlayService.class), binder);
        Activity fm = Screens.start(new Intent("com.nordeza.gkwx.fmfingle", Uri.parse("nordeza://home?type=23")));
        Screens.run(3);
        RecyclerView programmes = fm.findViewById(R.id.recy_date);
        Screens.tapAt(programmes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.l_item));
        Activity player = Screens.follow(fm);
        Screens.run(3);
        Screens.print(player, "fm-play");
        // the user leaves the player with Back: the programme plays on in the service, under its notification
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Screens.run(1);
        assertTrue(player.isFinishing() && binder.isPlaying());
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        // the notification's buttons broadcast their actions to the play service
        PendingIntent.getBroadcast(app, 1, new Intent("pause"), PendingIntent.FLAG_IMMUTABLE).send();
        Screens.run(1);
        assertFalse(binder.isPlaying());
        Thread.sleep(800); // the service drops a tap that comes within 800 ms of the last
        PendingIntent.getBroadcast(app, 2, new Intent("next"), PendingIntent.FLAG_IMMUTABLE).send();
        Screens.run(1);
        assertEquals(1, WeApplication.getFmPlayBean().getNowPlayPosition());
        assertTrue(binder.isPlaying());
        // close, with the player screen gone: the programme stops and the service asks to be stopped
        Thread.sleep(800);
        PendingIntent.getBroadcast(app, 1, new Intent("close"), PendingIntent.FLAG_IMMUTABLE).send();
        Screens.run(1);
        assertFalse(binder.isPlaying());
        assertEquals(FMAliyunPlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void listsTheUpcomingAndEndedLiveClasses() throws Exception {
        com.cytaren.base.utils.SPUtils.getInstance(RuntimeEnvironment.getApplication()).putCode("demo-token-1001", "1001", "c1001");
        WeApplication.isLogin = true; // signed in: the booked page lists the user's
        FragmentActivity live = Screens.start(new Intent(RuntimeEnvironment.getApplication(), HomeLiveActivity.class));
        Screens.run(3);
        assertEquals(2, rows(live, HomeRecyLiveFragment.class, "1"));
        live.findViewById(R.id.rl_end).performClick();
        Screens.run(2);
        assertEquals(1, rows(live, HomeRecyLiveFragment.class, "2"));
        // each row says where its class stands: the first upcoming one (booked, so under 已预约 too) and the ended one
        java.util.Map<String, String> states = new java.util.HashMap<>();
        for (Fragment f : live.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeRecyLiveFragment) {
                RecyclerView list = f.getView().findViewById(R.id.recy_live);
                states.put(f.getArguments().getString("live_type"), ((android.widget.TextView) list.findViewHolderForAdapterPosition(0).itemView
                        .findViewById(R.id.item_type)).getText().toString().trim());
            }
        }
        assertEquals("您已预约本课", states.get("1"));
        assertEquals("已结束", states.get("2"));
        // the booked ones say where they stand and when they run
        assertTrue(Screens.tapAt(live.findViewById(R.id.rl_my)));
        Screens.run(2);
        WeApplication.isLogin = false;
        int booked = 0;
        for (Fragment f : live.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.nordeza.gkwxhd.ui.fragment.homeModular.HomeMyLiveFragment) {
                booked++;
                View row = ((RecyclerView) f.getView().findViewById(R.id.recy_live)).findViewHolderForAdapterPosition(0).itemView;
                assertEquals("未开始", ((android.widget.TextView) row.findViewById(R.id.item_type)).getText().toString().trim());
                assertEquals(java.time.LocalDate.now().plusDays(1) + " 19:00 ~  19:45", ((android.widget.TextView) row.findViewById(R.id.tv_start_time)).getText().toString());
            }
        }
        assertEquals(1, booked);
    }

    @Test
    public void theHomesMoreLiveOpensTheLivePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.cytaren.base.utils.SPUtils.getInstance(app).put("is_select_grade", true);
        com.cytaren.base.utils.SPUtils.getInstance(app).put("gradeId", "1");
        com.cytaren.base.utils.SPUtils.getInstance(app).put("showUserInfo", false); // as the splash leaves it
        // the first grade's home shows its live section: that grade's upcoming class
        Activity home = Screens.start(new Intent(app, com.nordeza.gkwxhd.ui.activity.HomeActivity.class)); // as the grade choice opens it
        Screens.run(4);
        RecyclerView strip = home.findViewById(R.id.rv_live);
        assertEquals(1, strip.getAdapter().getItemCount());
        assertEquals("一年级拼音直播课", ((android.widget.TextView) strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_title)).getText().toString());
        View more = home.findViewById(R.id.ll_more_live);
        more.requestRectangleOnScreen(new android.graphics.Rect(0, 0, more.getWidth(), more.getHeight()), true); // scrolled to, as a finger does
        Screens.run(1);
        assertTrue(Screens.tapAt(more));
        Screens.run(3);
        Fragment live = find(((FragmentActivity) home).getSupportFragmentManager().getFragments(),
                com.nordeza.gkwxhd.ui.fragment.homeModular.HomeLiveFragment.class);
        assertTrue(live != null && live.getView().isShown());
        // 已预约, then back to 即将开始: its rows are there and a row opens its class's page
        assertTrue(Screens.tapAt(live.getView().findViewById(R.id.rl_my)));
        Screens.run(2);
        assertTrue(Screens.tapAt(live.getView().findViewById(R.id.rl_start)));
        Screens.run(2);
        RecyclerView rows = null;
        for (Fragment f : live.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeRecyLiveFragment && "1".equals(f.getArguments().getString("live_type"))) rows = f.getView().findViewById(R.id.recy_live);
        }
        assertTrue(Screens.tapAt(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item)));
        Screens.run(2);
        assertNotNull(find(((FragmentActivity) home).getSupportFragmentManager().getFragments(), com.nordeza.gkwxhd.ui.fragment.base.WebFragment.class));
    }

    private static String header(FragmentActivity activity, Class<?> page) {
        return ((TextView) find(activity.getSupportFragmentManager().getFragments(), page).getView().findViewById(R.id.can_use_space)).getText().toString();
    }

    private static Fragment find(java.util.List<Fragment> fragments, Class<?> page) {
        for (Fragment f : fragments) {
            Fragment in = page.isInstance(f) ? f : find(f.getChildFragmentManager().getFragments(), page);
            if (in != null) return in;
        }
        return null;
    }

    @Test
    public void theCourseVideosCastButtonFindsNoTv() throws Exception {
        Activity detail = Screens.start(Screens.intentOf("nordeza://courseDetail?courseid=8601&userId=1001&userToken=demo-token-1001", ""));
        Screens.run(4);
        View cast = detail.findViewById(R.id.iv_screen);
        assertEquals(View.VISIBLE, cast.getVisibility());
        cast.performClick();
        Screens.run(1);
        // no receiver is listed and no cast starts: the casting frame stays hidden and the lesson stays on the pad
        assertEquals(View.GONE, detail.findViewById(R.id.fl_lelink).getVisibility());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /** The rows of the list page of that class (and live type) that the screen holds. */
    private static int rows(FragmentActivity activity, Class<?> page, String type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && (type == null || type.equals(f.getArguments().getString("live_type")))) {
                return ((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.recy_live)).getAdapter()).getData().size();
            }
        }
        return -1;
    }
}
