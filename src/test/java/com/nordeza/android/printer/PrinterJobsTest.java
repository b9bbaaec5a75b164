package com.nordeza.android.printer;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.Intents;
import com.nordeza.common.bbb.BBBPenHelper;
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

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import alauncher.cn.xplauncher.server.AidlServer;
import app.printer.connection.BleClient;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the mini printer, each started as the launcher starts it (nordeza://miniprint, nordeza://miniPrinterQueue),
 * through the app's Application and manifest, with the stand-in server and the stand-in Bluetooth printer
 * (app.printer.connection.BleClient), which a test switches on at an address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land-mdpi")
public class PrinterJobsTest {

    private static final String MAC = "DC:0D:30:12:34:56";

    private Application app;
    private AidlServer.PenBinder launcher;

    @BeforeClass
    public static void server() throws Exception {
        Screens.startServer();
    }

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        com.blankj.utilcode.util.Utils.init(app);
        launcher = Screens.startPen();
        SpUtils.INSTANCE.put("auth_token", "demo-token-1001");
        SpUtils.INSTANCE.put("user_id", "1001");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() throws Exception {
        newPrinterProcess();
        // the next test's activities bind the launcher's pen service again, as a new process does
        BBBPenHelper.INSTANCE.setBound(false);
        BBBPenHelper.INSTANCE.setMyBinder(null);
        // and has an event bus of its own
        Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Screens.endProcess();
    }

    /** What the printer module keeps for its process (the printer and discovery receiver QuinApi holds, PrinterManager's state) as a new process has it. */
    static void newPrinterProcess() throws Exception {
        Class.forName("com.landarix.printkit.QuinApi").getField("printer").set(null, null);
        Class.forName("com.landarix.printkit.QuinApi").getField("discoveryReceiver").set(null, null);
        Class<?> manager = Class.forName("com.nordeza.android.printer.utils.PrinterManager");
        for (String flag : new String[] {"isConnecting", "connectState", "printerCoverOpen", "printPaperReady", "isLowPower"}) {
            Field f = manager.getDeclaredField(flag);
            f.setAccessible(true);
            f.setBoolean(null, false);
        }
        Field mac = manager.getDeclaredField("mac");
        mac.setAccessible(true);
        mac.set(null, null);
    }

    /** The home shows the day's cards, the materials and the modules; the printer is found, bound and its battery shown. */
    @Test
    public void homeConnectsThePrinterAndShowsItsBattery() throws Exception {
        Activity home = Screens.start(Screens.intentOf("nordeza://miniprint", ""));
        Screens.run(2);
        View screen = home.getWindow().getDecorView();
        assertTrue(has(screen, "书山有路勤为径，学海无涯苦作舟。"));
        assertTrue(has(screen, "古诗"));
        assertTrue(has(screen, "节日"));
        assertTrue(has(screen, "错题本"));
        assertEquals("蓝牙连接", text(home, R.id.tvBluetooth));

        BleClient.Printer printer = connect(home, switchOn());

        assertTrue(printer.connected());
        assertEquals("GK07", text(home, R.id.tvBluetooth));
        assertEquals(View.GONE, home.findViewById(R.id.tvScanQrCode).getVisibility());
        assertEquals("80%", text(home, R.id.tvBattery));
        assertTrue(launcher.getHdFuncs().contains("updatePrinterQueue@{\"type\":\"state\",\"value\":\"1\",\"mac\":\"" + MAC + "\"}"));
    }

    /** The printer's QR code, read by the scanner, names the printer to bind; it is connected as soon as the search finds it. */
    @Test
    public void scanningThePrintersCodeBindsIt() throws Exception {
        Activity home = Screens.start(Screens.intentOf("nordeza://miniprint", ""));
        Screens.run(2);
        home.findViewById(R.id.tvScanQrCode).performClick();
        Screens.run(1);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvScanCode).performClick();
        Screens.run(1);
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals("com.nordeza.android.printer.ui.PrinterScanActivity", scan.getComponent().getClassName());
        Activity scanner = Screens.start(new Intent(scan));
        Screens.run(1);

        // the camera reads the code on the printer
        BleClient.Printer printer = switchOn();
        scanner.finish();
        destroy(scanner);
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent()
                .putExtra(Intents.Scan.RESULT, "https://www.vendor.example/miniprint?mac=" + MAC.replace(":", "")));
        Screens.run(1);
        found();
        runUntil(printer::connected);

        assertTrue(printer.connected());
        assertEquals("GK07", text(home, R.id.tvBluetooth));
    }

    /** "more" opens the materials library, one tab per picture type of the server, each listing that type's pictures. */
    @Test
    public void materialsLibraryListsThePicturesOfEachType() throws Exception {
        Activity home = Screens.start(Screens.intentOf("nordeza://miniprint", ""));
        Screens.run(2);
        home.findViewById(R.id.tvMore).performClick();
        Activity library = Screens.follow(home);
        Screens.run(2);
        assertEquals("com.nordeza.android.printer.ui.PrinterMaterialActivity", library.getClass().getName());
        assertEquals(3, shownList(library).getAdapter().getItemCount());

        tab(library, "节日").performClick();
        Screens.run(2);
        assertEquals(2, shownList(library).getAdapter().getItemCount());
    }

    /** A picture of the library is previewed, printed in two copies on the bound printer, and the print is recorded. */
    @Test
    public void previewPrintsThePictureAndRecordsIt() throws Exception {
        Activity home = Screens.start(Screens.intentOf("nordeza://miniprint", ""));
        Screens.run(2);
        BleClient.Printer printer = connect(home, switchOn());
        home.findViewById(R.id.tvMore).performClick();
        Activity library = Screens.follow(home);
        Screens.run(2);
        shownList(library).getChildAt(0).performClick();
        Screens.follow(library);
        Screens.run(3);
        View preview = shadowOf(app).getLatestPopupWindow().getContentView();
        preview.findViewById(R.id.avPrintNum).findViewById(R.id.rlAdd).performClick();
        JsonArray records = StubServer.get().backend().coll("printer_records");
        int before = records.size();
        preview.findViewById(R.id.tvStartPrint).performClick();
        runUntil(() -> records.size() > before);

        assertEquals(2, printer.pages().size());
        assertEquals(384, printer.pages().get(0).getWidth());
        assertTrue(has(preview, "打印完成"));
        assertEquals(before + 1, records.size());
        JsonObject record = records.get(before).getAsJsonObject();
        assertEquals("GK07", record.get("model").getAsString());
        assertEquals(MAC, record.get("printmac").getAsString());
        assertEquals("v", record.get("direct").getAsString());
        assertEquals(384, record.get("width").getAsInt());
        assertEquals(printer.pages().get(0).getHeight(), record.get("height").getAsInt());
        assertTrue(record.get("img").getAsString().startsWith("https://img.studyimages.example/1001/"));
    }

    /** Pictures added to the print list wait in the queue the launcher opens, and print one after another. */
    @Test
    public void printQueuePrintsWhatWasAddedToIt() throws Exception {
        Activity home = Screens.start(Screens.intentOf("nordeza://miniprint", ""));
        Screens.run(2);
        BleClient.Printer printer = connect(home, switchOn());
        home.findViewById(R.id.tvMore).performClick();
        Activity library = Screens.follow(home);
        Screens.run(2);
        shownList(library).getChildAt(0).performClick();
        Activity manager = Screens.follow(library);
        Screens.run(3);
        View preview = shadowOf(app).getLatestPopupWindow().getContentView();
        preview.findViewById(R.id.avPrintNum).findViewById(R.id.rlAdd).performClick();
        preview.findViewById(R.id.tvAddToList).performClick();
        Screens.run(3);
        assertTrue(manager.isFinishing());
        destroy(manager);
        assertEquals(0, printer.pages().size());
        assertTrue(launcher.getHdFuncs().contains("updatePrinterQueue@{\"type\":\"update\",\"value\":\"2\"}"));

        String grade = com.cytaren.base.utils.UserInfoUtils.getGradeId();
        Activity queue = Screens.start(Screens.intentOf("nordeza://miniPrinterQueue?tag=printer_queue", ""));
        Screens.run(1);
        assertEquals("the link's tag is no grade", grade, com.cytaren.base.utils.UserInfoUtils.getGradeId());
        View list = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(2 + 2, ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        JsonArray records = StubServer.get().backend().coll("printer_records");
        int before = records.size();
        list.findViewById(R.id.tvStartPrint).performClick();
        runUntil(queue::isFinishing);

        assertEquals(2, printer.pages().size());
        assertEquals(before + 2, records.size());
        assertTrue(launcher.getHdFuncs().contains("updatePrinterQueue@{\"type\":\"update\",\"value\":\"0\"}"));
        assertTrue(queue.isFinishing());
    }

    /** Printing rests on the printer's state: a printer out of paper is sent nothing, and the user is told to load paper. */
    @Test
    public void printerWithoutPaperPrintsNothing() throws Exception {
        Activity home = Screens.start(Screens.intentOf("nordeza://miniprint", ""));
        Screens.run(2);
        BleClient.Printer printer = switchOn();
        printer.paper = false;
        Activity manager = search(home, printer);
        View alert = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(has(alert, "打印机里没有打印纸了呦！"));
        alert.findViewById(R.id.tvConfirm).performClick();
        runUntil(manager::isFinishing);
        destroy(manager);

        home.findViewById(R.id.ivPrint).performClick();
        Screens.follow(home);
        Screens.run(3);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvStartPrint).performClick();
        Screens.run(1);

        assertTrue(has(shadowOf(app).getLatestPopupWindow().getContentView(), "打印机里没有打印纸了呦！"));
        assertEquals(0, printer.pages().size());
    }

    /** With no day's cards from the server, the print button still opens the print screen (it read the first of none). */
    @Test
    public void printWithNoDailyCardsOpensThePrintScreen() throws Exception {
        JsonArray daily = StubServer.get().backend().coll("printer_daily");
        JsonArray cards = daily.deepCopy();
        while (daily.size() > 0) {
            daily.remove(0);
        }
        try {
            Activity home = Screens.start(Screens.intentOf("nordeza://miniprint", ""));
            Screens.run(2);
            home.findViewById(R.id.ivPrint).performClick();
            assertEquals("PrinterManagerActivity", Screens.follow(home).getClass().getSimpleName());
        } finally {
            daily.addAll(cards);
        }
    }

    /** A saved Wi-Fi printer connection comes back with its model and its address each where it belongs. */
    @Test
    public void restoredWifiConnectionKeepsModelAndAddress() {
        app.printer.device.WifiPrinter printer = new app.printer.device.WifiPrinter(app);
        printer.restoreConnection(MAC, "S821", "SN-1", "1.0", "127.0.0.1", new com.landarix.printkit.printer.Printer.ConnectStateChangeListener() {
            @Override public void onConnected() {}
            @Override public void onDisconnected() {}
            @Override public void onConnectFailed() {}
        });
        assertEquals("S821", printer.getPrinterSpec().getModel());
        assertEquals(MAC, printer.getPrinterInfo().getMac());
    }

    /** Connects the printer and leaves the home: the search closes, and the screen under it half a second later. */
    private BleClient.Printer connect(Activity home, BleClient.Printer printer) throws Exception {
        Activity manager = search(home, printer);
        runUntil(manager::isFinishing);
        assertTrue(manager.isFinishing());
        destroy(manager);
        return printer;
    }

    /** From the home's Bluetooth button: the search finds the printer switched on at MAC, and the user connects it. */
    private Activity search(Activity home, BleClient.Printer printer) throws Exception {
        home.findViewById(R.id.tvBluetooth).performClick();
        Activity manager = Screens.follow(home);
        found();
        Screens.run(1);
        View search = shadowOf(app).getLatestPopupWindow().getContentView();
        RecyclerView devices = search.findViewById(R.id.recycler_devices);
        assertTrue(has(devices, MAC));
        devices.getChildAt(0).findViewById(R.id.tvConnect).performClick();
        runUntil(printer::connected);
        assertTrue(printer.connected());
        return manager;
    }

    /** Runs the main looper until done, for at most 20 s: uploads and some of the app's waits take real time. */
    private static void runUntil(BooleanSupplier done) {
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) {
            Screens.run(1);
        }
        Screens.run(1);
    }

    /** The picture list of the tab on show. */
    private static RecyclerView shownList(Activity activity) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getView() != null) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no picture list on show");
    }

    private static View tab(Activity activity, String title) {
        ViewGroup tabs = activity.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (has(tabs.getChildAt(i), title)) return tabs.getChildAt(i);
        }
        throw new AssertionError("no tab " + title);
    }

    /** The system destroys a finished activity. */
    private static void destroy(Activity activity) {
        android.app.Instrumentation system = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        system.callActivityOnPause(activity);
        system.callActivityOnStop(activity);
        system.callActivityOnDestroy(activity);
    }

    /** A GK07 printer switched on at MAC. */
    private static BleClient.Printer switchOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).setName("GK07");
        return BleClient.announce(MAC);
    }

    /** The Bluetooth search comes across it. */
    private void found() {
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC))
                .putExtra(BluetoothDevice.EXTRA_RSSI, (short) -40));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean has(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (has(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
