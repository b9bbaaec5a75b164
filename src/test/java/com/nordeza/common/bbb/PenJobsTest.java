/*
 * Robolectric tests that drive BBBPenHelper against the pen binder from Screens.startPen. Setup
 * registers five thousand-page book ranges, binds the helper, checks for one listener and the
 * access name, and adds one pen. Each test then connects that pen, writes strokes and checks the
 * started intent, the module type and the page id, or taps through the connect guide, the
 * Bluetooth search and the info popups. Teardown ends the process and empties the INSTANCE
 * singleton's lists, so that state held there does not leak from one test into the next.
 */
package com.nordeza.common.bbb;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nordeza.common.R;
import com.nordeza.common.bbb.manager.ModuleType;
import com.nordeza.common.popup.PenConnectPopup;
import com.nordeza.common.popup.PenInfoPopup;
import com.nordeza.common.utils.SpUtils;
import com.nordeza.gkwxhd.harness.StartApp.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

import alauncher.cn.xplauncher.server.AidlServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher's pen service (the stand-in AidlServer) bound through BBBPenHelper as the
 * pad's screens bind it; pens connect through it and strokes come in through it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PenJobsTest {

    /**
     * Size type passed with every page range and every stroke; the notebook test expects it back
     * as the sizeType extra.
     */
    private static final int PAPER = 2;
    /**
     * Each constant is the first page id of a range of 1000 registered in setup, so NOTEBOOK
     * covers 1000 to 1999; UNKNOWN (9000) lies past the last range, which ends at 5999.
     */
    private static final long NOTEBOOK = 1000, EN_DICTATION = 2000, CN_DICTATION = 3000, MINDMAP = 4000,
            SHUFA = 5000, UNKNOWN = 9000;

    private Application app;
    /**
     * Binder through which the tests add pens, write strokes and read which pen is connected.
     */
    private AidlServer.PenBinder pen;
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity host;

    @Before
    public void bindPenService() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // each test has a new Application while utilcode's statics keep the first; its top activity is this one's
        com.blankj.utilcode.util.Utils.init(app);
        pen = com.nordeza.gkwxhd.harness.StartApp.Screens.startPen();
        // Arguments are first page, last page, size type and book type; the book type 4 here comes
        // back as the notebook intent's bookType extra.
        pen.addPageRange(NOTEBOOK, NOTEBOOK + 999, PAPER, 4);
        pen.addPageRange(EN_DICTATION, EN_DICTATION + 999, PAPER, 7);
        pen.addPageRange(CN_DICTATION, CN_DICTATION + 999, PAPER, 5);
        pen.addPageRange(MINDMAP, MINDMAP + 999, PAPER, 11);
        pen.addPageRange(SHUFA, SHUFA + 999, PAPER, 1);
        // The activity is built and set up before binding, so popups and connect have a live host.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host = controller.get();
        // Binding finishes on the main looper, so isBound and listenerCount are checked only after
        // idle().
        BBBPenHelper.INSTANCE.bind3Bang();
        idle();
        assertTrue(BBBPenHelper.INSTANCE.isBound());
        assertEquals(1, pen.listenerCount());
        assertEquals("hd", pen.getAccessName());
        // The pen's name, address and 86 reappear in the info popup's text and in the connect
        // address checks.
        pen.addPen("GK-Pen", "AA:BB:CC:DD:EE:01", 86);
    }

    @After
    public void unbind() throws Exception {
        // The process is ended before unbinding; the helper's page size list and cached points are
        // then cleared, because INSTANCE outlives the test and the unknown-page test counts cached
        // points.
        com.nordeza.gkwxhd.harness.StartApp.Screens.endProcess();
        BBBPenHelper.INSTANCE.unBind3Bang();
        BBBPenHelper.INSTANCE.clear();
        BBBPenHelper.INSTANCE.getBbbPageSizeBeanList().clear();
        BBBPenHelper.INSTANCE.getCacheData().clear();
        controller.destroy();
    }

    /** Runs the main looper, with time for the popups' show and dismiss animations. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(800));
    }

    private ShadowApplication shadowApp() {
        return shadowOf(app);
    }

    private void stroke(long pageId) throws Exception {
        // Six floats make three x,y points; a stroke on a page of no book leaves all three in the
        // helper's cache.
        assertTrue(pen.writeStroke(pageId, PAPER, new float[]{10f, 10f, 20f, 22f, 30f, 35f}));
        idle();
    }

    /** With no pen the connect guide shows; once the pen connects the info popup shows it, and disconnects it. */
    @Test
    public void penConnectionShownByPopups() throws Exception {
        // A one-element array lets the lambda record that the callback ran.
        final boolean[] started = {false};
        PenConnectPopup guide = new PenConnectPopup(host).setBtnClick(() -> started[0] = true);
        guide.showPopupWindow();
        idle();
        assertTrue(guide.isShowing());
        assertTrue(com.nordeza.gkwxhd.harness.StartApp.Screens.tapAt(guide.findViewById(R.id.text_start_connect)));
        idle();
        assertTrue(started[0]);
        assertFalse(guide.isShowing());
        // the search lists a pen found nearby; a tap on its 连接 picks it
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT, android.Manifest.permission.BLUETOOTH_SCAN);
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        final android.bluetooth.BluetoothDevice[] picked = {null};
        com.nordeza.common.popup.NativePenSearchPopup search = new com.nordeza.common.popup.NativePenSearchPopup(host).setBtnClick(d -> picked[0] = d);
        search.showPopupWindow();
        android.bluetooth.BluetoothDevice found = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(found).setName("BBB-Pen");
        // Feeds the device to the first registered LE scan callback, with RSSI -50 and an empty
        // scan record, as a scan that found it would.
        shadowOf(adapter).getLeScanCallbacks().iterator().next().onLeScan(found, -50, new byte[0]);
        idle();
        // After idle() the single found device is laid out as child 0.
        android.view.View row = ((androidx.recyclerview.widget.RecyclerView) search.findViewById(R.id.recycler_devices)).getChildAt(0);
        assertTrue(com.nordeza.gkwxhd.harness.StartApp.Screens.tapAt(row.findViewById(R.id.text_connect)));
        assertEquals(found, picked[0]);

        // The test expects the connect to store the address under "pen_address".
        BBBPenHelper.INSTANCE.connect(host, "AA:BB:CC:DD:EE:01");
        idle();
        assertTrue(BBBPenHelper.INSTANCE.getMDeviceConnected());
        assertEquals("AA:BB:CC:DD:EE:01", SpUtils.INSTANCE.getString("pen_address", ""));

        // the base screens' info popup: its button disconnects the pen
        PenInfoPopup info = new PenInfoPopup(host).setBtnClick(() -> {
            // disconnect() declares RemoteException, which a Runnable-style lambda cannot throw,
            // so it is rethrown unchecked.
            try {
                BBBPenHelper.INSTANCE.getMyBinder().disconnect();
            } catch (android.os.RemoteException e) {
                throw new AssertionError(e);
            }
        });
        info.showPopupWindow();
        idle();
        assertTrue(info.isShowing());
        assertEquals("智能笔", ((TextView) info.findViewById(R.id.text_title)).getText().toString());
        // The expected text is the formatted resource with name, address and battery as a string,
        // plus a trailing percent sign.
        assertEquals(host.getString(R.string.text_pen_info_t, "GK-Pen", "AA:BB:CC:DD:EE:01", "86") + "%",
                ((TextView) info.findViewById(R.id.text_info)).getText().toString());
        assertTrue(com.nordeza.gkwxhd.harness.StartApp.Screens.tapAt(info.findViewById(R.id.text_connect)));
        idle();
        assertFalse(info.isShowing());
        assertNull(pen.getConnected());
        assertFalse(BBBPenHelper.INSTANCE.getMDeviceConnected());
    }

    /** From a screen: a course's notes 连接, 开始连接 and the pen found; it connects under 正在连接智能笔. */
    @Test
    public void aCourseConnectsThePenUnderItsLoadingWords() throws Exception {
        // Starts the server, then opens the course detail screen through its deep link with a user
        // id and token.
        Screens.startServer();
        android.app.Activity detail = Screens.start(Screens.intentOf(
                "nordeza://courseDetail?courseid=8601&userId=1001&userToken=demo-token-1001&userCode=c1001", ""));
        // the course's pages, its notes among them, come with its data
        for (int i = 0; i < 60 && detail.findViewById(R.id.text_connect) == null; i++) Screens.run(1);
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.CAMERA, android.Manifest.permission.BLUETOOTH_SCAN);
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The GPS provider is switched on alongside the permissions, before the connect flow
        // begins.
        shadowOf((android.location.LocationManager) detail.getSystemService(android.content.Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        assertTrue(Screens.tapAt(detail.findViewById(R.id.tv_comment)));
        Screens.run(2);
        Screens.print(detail, "pen-course-notes"); // a frame drawn: the pager's scroll to the page ends
        assertTrue(Screens.tapAt(detail.findViewById(R.id.text_connect)));
        Screens.run(1);
        // The guide popup now in front holds the start button.
        assertTrue(Screens.tapAt(lastPopupView(R.id.text_start_connect)));
        android.bluetooth.BluetoothDevice found = adapter.getRemoteDevice("AA:BB:CC:DD:EE:01");
        shadowOf(found).setName("BBB-Pen");
        shadowOf(adapter).getLeScanCallbacks().iterator().next().onLeScan(found, -50, new byte[0]);
        Screens.run(2);
        android.view.View row = ((androidx.recyclerview.widget.RecyclerView) shadowApp().getLatestPopupWindow().getContentView()
                .findViewById(R.id.recycler_devices)).getChildAt(0);
        assertTrue(Screens.tapAt(row.findViewById(R.id.text_connect)));
        TextView words = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_wait_message);
        assertEquals("正在连接智能笔", words.getText().toString());
        // The wait dialog's message must be on screen with real height, not only set.
        assertTrue(words.isShown() && words.getHeight() > 0);
        Screens.run(2);
        assertEquals("AA:BB:CC:DD:EE:01", pen.getConnected().getMac());
    }

    /** A stroke on a notebook page opens the notebook module at that page. */
    @Test
    public void notebookStrokeOpensNotebook() throws Exception {
        BBBPenHelper.INSTANCE.connect(host, "AA:BB:CC:DD:EE:01");
        stroke(NOTEBOOK + 5);
        Intent next = shadowApp().getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.bbbpen.bijiben", next.getAction());
        assertEquals(NOTEBOOK + 5, next.getLongExtra("pageId", 0));
        assertEquals(PAPER, next.getIntExtra("sizeType", 0));
        assertEquals(4, next.getIntExtra("bookType", 0));
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(next, 0);
        // Resolving the implicit intent through the package manager proves its action maps to the
        // notebook activity.
        assertEquals("com.nordeza.bijiben.ui.BijibenActivity", found.get(0).activityInfo.name);
        assertEquals(ModuleType.BIJIBEN, BBBPenHelper.INSTANCE.getModuleType());
        assertEquals(NOTEBOOK + 5, BBBPenHelper.INSTANCE.getNowPageId());
    }

    /** Dictation books open the dictation module, English (7) as subject 3, Chinese (5) as 1; the mind map clears the book in between. */
    @Test
    public void dictationBooksOpenTheirSubject() throws Exception {
        BBBPenHelper.INSTANCE.connect(host, "AA:BB:CC:DD:EE:01");
        stroke(EN_DICTATION + 1);
        Intent english = shadowApp().getNextStartedActivity();
        assertEquals("com.bbbpen.dictation", english.getAction());
        assertEquals(3, english.getIntExtra("subjectId", 0));
        assertEquals("com.nordeza.tingxie.ui.DictationActivity",
                app.getPackageManager().queryIntentActivities(english, 0).get(0).activityInfo.name);
        assertEquals(ModuleType.TINGXIE, BBBPenHelper.INSTANCE.getModuleType());

        // A mind-map stroke starts nothing; the Chinese stroke that follows opens dictation
        // directly, without the confirm popup seen in the book-switch test.
        stroke(MINDMAP + 1);
        assertNull(shadowApp().getNextStartedActivity());
        assertEquals(ModuleType.MINDMAP, BBBPenHelper.INSTANCE.getModuleType());

        stroke(CN_DICTATION + 1);
        Intent chinese = shadowApp().getNextStartedActivity();
        assertEquals("com.bbbpen.dictation", chinese.getAction());
        assertEquals(1, chinese.getIntExtra("subjectId", 0));
    }

    /** A page of no book opens nothing and its points wait; a calligraphy page opens its review screen. */
    @Test
    public void unknownPagesOpenNothingAndCalligraphyOpensItsReview() throws Exception {
        BBBPenHelper.INSTANCE.connect(host, "AA:BB:CC:DD:EE:01");
        stroke(UNKNOWN);
        assertNull(shadowApp().getNextStartedActivity());
        assertEquals(ModuleType.NULL, BBBPenHelper.INSTANCE.getModuleType());
        // Three cached entries, one per point of the stroke.
        assertEquals(3, BBBPenHelper.INSTANCE.getCacheData().size());

        stroke(SHUFA + 1);
        android.content.Intent review = shadowApp().getNextStartedActivity();
        // Calligraphy is checked by explicit component class, while the other books are checked by
        // action.
        assertEquals("com.nordeza.aishufa.draw.ui.ReviewV3Activity", review.getComponent().getClassName());
        assertEquals(SHUFA + 1, review.getLongExtra("pageId", -1));
        assertEquals(ModuleType.SHUFA, BBBPenHelper.INSTANCE.getModuleType());
        // Book type 1 is the one registered for the SHUFA range.
        assertEquals(1, BBBPenHelper.INSTANCE.getBookType());
    }

    /** Writing on another book while one is open asks first: cancel keeps the notebook, yes opens dictation. */
    @Test
    public void switchingBookAsksFirst() throws Exception {
        BBBPenHelper.INSTANCE.connect(host, "AA:BB:CC:DD:EE:01");
        stroke(NOTEBOOK + 1);
        assertEquals("com.bbbpen.bijiben", shadowApp().getNextStartedActivity().getAction());

        // A dictation stroke while the notebook is open starts nothing and leaves the module in
        // NEEDCHECK until the popup is answered.
        stroke(EN_DICTATION + 1);
        assertNull(shadowApp().getNextStartedActivity());
        assertEquals(ModuleType.NEEDCHECK, BBBPenHelper.INSTANCE.getModuleType());
        TextView cancel = lastPopupView(R.id.text_back);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        idle();
        assertEquals(ModuleType.BIJIBEN, BBBPenHelper.INSTANCE.getModuleType());
        assertNull(shadowApp().getNextStartedActivity());

        // The same stroke asks again; this time text_connect confirms the switch.
        stroke(EN_DICTATION + 1);
        lastPopupView(R.id.text_connect).performClick();
        idle();
        Intent next = shadowApp().getNextStartedActivity();
        assertEquals("com.bbbpen.dictation", next.getAction());
        assertEquals(3, next.getIntExtra("subjectId", 0));
        assertEquals(ModuleType.TINGXIE, BBBPenHelper.INSTANCE.getModuleType());
    }

    /** The view of the check popup now in front (BasePopup shows its content in a PopupWindow of its own). */
    private TextView lastPopupView(int id) {
        // Fails unless a popup window exists and is showing.
        android.widget.PopupWindow window = shadowApp().getLatestPopupWindow();
        assertNotNull(window);
        assertTrue(window.isShowing());
        return (TextView) window.getContentView().findViewById(id);
    }
}
