/*
 * Drives a label printer over TCP, with Bluetooth LE used to connect, query the printer and learn
 * its Wi-Fi address. A connect call starts a session: a fresh task queue, a worker thread and a
 * new PrinterInfo. Print requests first wait for a free-state reply or a 5-second timeout, then
 * become queued per-bitmap tasks that WorkThread renders and sends over TCP. Every incoming
 * packet, from BLE or TCP, goes to both receivers: TextReceiver handles text and header replies,
 * and StateParser decodes binary status records that update printer state and fire the listeners.
 * Firmware update unzips a package, checks it against the current model, sends its length, then
 * sends the image and matches the printer's echoed checksum.
 */
package app.printer.device;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import com.landarix.printkit.QuinApi;
import com.landarix.printkit.printer.Printer;
import com.landarix.printkit.printer.PrinterInfo;
import com.landarix.printkit.printer.Task;
import com.landarix.printkit.util.XNvUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

import app.printer.sdk.CallbackHub;
import app.printer.sdk.ble.BleClient;
import app.printer.sdk.ble.BleClient.BleCallback;
import app.printer.sdk.ble.BleConnector;
import app.printer.sdk.ble.PrintCommands;
import app.printer.sdk.receiver.ResponseReceiver;
import app.printer.sdk.util.ByteUtil;
import app.printer.sdk.util.ImageScaler;
import app.printer.sdk.util.ResponseChecker;
import app.printer.sdk.util.TcpClient;
import app.printer.sdk.util.TcpClient.TcpConnectCallback;
import app.printer.sdk.util.TcpClient.TcpDataCallback;
import app.printer.sdk.util.TcpClient.TcpErrorCallback;

public class WifiPrinter extends Printer {
    /**
     * Zero-length array passed to sendTcp at several fixed points: before the update length, after
     * a checksum reply and after the first-bitmap page header.
     */
    public static final byte[] EMPTY_BYTES = new byte[]{};
    public final Context context;
    public BlockingQueue<Task> taskQueue;
    public WorkThread workThread;
    public TcpClient tcpClient;
    public BleClient bleClient;
    /**
     * Set true in the BLE onConnected callback and false on BLE disconnect; unlike connected, it
     * tracks only the Bluetooth link.
     */
    public boolean connected2;
    public String bleName;
    public String ssid;
    public ConnectStateChangeListener connectListener;
    /**
     * Checksum of the last firmware image sent, kept so the 0x0a reply can be compared against it
     * in dispatchResponse.
     */
    public byte[] lastChecksum;
    public boolean ipFound;
    /**
     * A print request waiting for the free-state answer; processTask consumes it and leaves it
     * null.
     */
    public Task tempTask;
    public Task currentTask;
    public String ip = "";
    /**
     * Written by the free-state reply (true when the last byte is 0x00) and forced to false by the
     * 5-second timeout before processTask reads it.
     */
    public boolean freeState = false;
    /**
     * True when the last byte of the reply starting with the second header is 0x01.
     */
    public Boolean queryResult;
    /**
     * One-shot: set just before the firmware image is sent, and cleared after the first checksum
     * result is delivered.
     */
    public UpdateListener updateListener;
    /**
     * Consumed on use: the next sendUpdate or dispatchResponse that sees it true resets it to
     * false and returns early.
     */
    public boolean updateCancelled = false;

    /**
     * Every packet goes through both receivers in this order, so one packet can trigger handling
     * in each of them.
     */
    public final ResponseReceiver[] receivers = new ResponseReceiver[]{
        new TextReceiver(),
        new StateParser(),
    };

    public WifiPrinter(Context context) {
        this.context = context;
    }

    @Override
    public void cancelUpdate() {
        updateCancelled = true;
    }

    @Override
    public void update(File file, UpdateListener listener) {
        try {
            ByteUtil.unzip(file, file.getParentFile().getPath());
        } catch (Exception e) {
            Log.e("WifiPrinter", "update: " + e.getLocalizedMessage(), e);
            listener.onUpdateResult(2);
            return;
        }

        // Only a package whose .log file has a Printer= entry equal to the current model is
        // accepted; otherwise the listener gets result 1. An unzip failure gives result 2.
        boolean isCurrent = false;
        File[] files = file.getParentFile().listFiles();


        // Scans the whole parent directory, so any .log file left beside the package also counts.
        for (File f : files) {
            String[] s = f.getName().split("\\.");
            if (s.length > 0) {
                String suffix = s[s.length - 1];
                if (suffix.equals("log")) {
                    HashMap<String, String> logInfo = readLogFile(f);

                    // The model is compared as-is, so the match is exact and case-sensitive.
                    if (logInfo.get("Printer") != null) {
                        String model = printerSpec.getModel();
                        if (model.equals(""))
                            model = "";
                        String loggedModel = logInfo.get("Printer");
                        if (loggedModel.equals(model)) {
                            isCurrent = true;
                            break;
                        }
                    }
                }
            }
        }

        if (!isCurrent) {
            listener.onUpdateResult(1);
            return;
        }

        // The first file ending in .bin, in listFiles order, is the image that gets sent.
        File binFile = null;
        for (File f : files) {
            String[] s = f.getName().split("\\.");
            String suffix = s[s.length - 1];
            if (suffix.equals("bin")) {
                binFile = f;
                break;
            }
        }

        byte[] bytes = ByteUtil.readFile(binFile);
        Log.i(WifiPrinter.class.getSimpleName(), "update: bluetooth is:" + printerInfo.bluetooth);
        sendUpdate(bytes, listener);
    }

    /**
     * Parses key=value lines into a map, trimming both sides. A line without "=" is skipped. For a
     * line with several "=", only the text between the first and second is kept, so "a=b=c" maps a
     * to b. On a read error it returns whatever was parsed so far.
     */
    public final HashMap<String, String> readLogFile(File filePath) {
        HashMap<String, String> map = new HashMap<>();
        try {
            InputStream fis = new FileInputStream(filePath);
            InputStreamReader isr = new InputStreamReader(fis);
            BufferedReader br = new BufferedReader(isr);
            String aLine;
            while ((aLine = br.readLine()) != null) {
                String[] s = aLine.split("=");
                if (s.length > 1) {
                    map.put(s[0].trim(), s[1].trim());
                }
            }
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public final void sendUpdate(byte[] data, UpdateListener listener) {
        // The checksum is stored before the length check, so a rejected image still replaces
        // lastChecksum.
        lastChecksum = ByteUtil.intToBytes(ByteUtil.checksum(data));
        // 固件长度需为4的倍数
        if (data.length % 4 == 0) {
            // A cancel issued before sending is consumed here and no result is reported to the
            // listener.
            if (updateCancelled) {
                updateCancelled = false;
                return;
            }
            // The sleep blocks the calling thread for 4.8 s between the length header and the
            // image. The listener is stored only after that, so a checksum reply arriving earlier
            // finds no listener.
            sendUpdateLength(data.length);
            try {
                Thread.sleep(4800);
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateListener = listener;
            sendTcp(data);
        } else {
            listener.onUpdateResult(UPDATE_RESULT_DATA_ERROR);
        }
    }

    public final boolean sendUpdateLength(int length) {
        if (length % 4 == 0) {
            // The four bytes from intToBytes are reversed, e.g. [a,b,c,d] becomes [d,c,b,a]. The
            // 0x0a reply is reversed the same way in StateParser before it is compared.
            byte[] lengthBytes = ByteUtil.intToBytes(length);
            // 反转字节序
            byte tmp = lengthBytes[0];
            lengthBytes[0] = lengthBytes[3];
            lengthBytes[3] = tmp;
            tmp = lengthBytes[1];
            lengthBytes[1] = lengthBytes[2];
            lengthBytes[2] = tmp;
            // Sends the empty array, then the 4-byte length. Returns false and sends nothing when
            // the length is not a multiple of 4.
            sendTcp(EMPTY_BYTES);
            sendTcp(lengthBytes);
            return true;
        }
        return false;
    }

    public final void dispatchResponse(byte[] data) {
        // A pending cancel swallows this checksum reply: no result is reported and the listener
        // stays set.
        if (updateCancelled) {
            updateCancelled = false;
            return;
        }
        // Compares the printer's reply with the checksum of the image sent; a match reports
        // complete, anything else reports a data error.
        int result = ResponseChecker.matches(data, lastChecksum) ? UPDATE_RESULT_COMPLETE : UPDATE_RESULT_DATA_ERROR;
        // The empty array is sent whatever the result and even when no listener is waiting.
        sendTcp(EMPTY_BYTES);
        if (updateListener == null) {
            return;
        }
        // The listener is notified once and then dropped, so later 0x0a replies are ignored.
        updateListener.onUpdateResult(result);
        updateListener = null;
    }


    @Override
    public void setConcentration(int value) {
        sendTcp(PrintCommands.concentrationCommand(value));
    }

    @Override
    public void connect(String ssid, String pwd, ConnectStateChangeListener connectListener) {
        connectWifi(ssid, pwd, connectListener, false);
    }

    @Override
    public void disconnect() {
        // printerInfo is cleared first, which also makes WorkThread skip or stop its pending
        // tasks, since it checks printerInfo before sending.
        printerInfo = null;
        if (connected && connectListener != null) {
            connectListener.onDisconnected();
            connected = false;
        }
        // The client is closed and dropped only while it reports itself connected; a client that
        // is not connected keeps its reference here.
        if (isTcpConnected()) {
            if (tcpClient != null) {
                tcpClient.close();
            }
            tcpClient = null;
        }
        disconnectBle();
    }

    @Override
    public void space(float mm) {

    }

    public final void initPrinterInfo(String ssid, String pwd) {
        // The first argument becomes the model and the second the address; callers pass a model
        // and a Bluetooth address in these positions.
        printerInfo = new PrinterInfo();
        printerInfo.address = pwd;
        setModel(ssid);
    }

    public void connectWifi(String ssid, String pwd, ConnectStateChangeListener connectListener, boolean deepConnect) {
        // deepConnect is not read. The sequence is: fresh BLE client, fresh session, then BLE
        // connect using the second argument as the address.
        initBle();
        startSession(ssid, pwd);
        connectBle(ssid, pwd, connectListener);
    }

    public final void connectBle(String ssid, String pwd, ConnectStateChangeListener connectListener) {
        if (bleClient == null) {
            initBle();
        }
        if (printerInfo == null)
            startSession(ssid, pwd);
        this.connectListener = connectListener;
        // On connect it waits 1 s, restarts the session and asks for the version. The version
        // reply (0x07) then triggers queryState, and the SN reply (0x08) triggers queryConfig, so
        // the queries chain through StateParser.
        bleClient.connect(pwd, new BleCallback() {
            @Override
            public void onConnected() {
                WifiPrinter.this.ssid = ssid;
                WifiPrinter.this.bleName = pwd;
                Log.i("WifiPrinter", "");
                // From here on the BLE callback does its work directly: the 1 s sleep, the session
                // restart and the version query.
                connected2 = true;

                try {
                    // Runs on whatever thread BleClient calls back on, so that thread is held for
                    // a second.
                    TimeUnit.SECONDS.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Creates another queue and worker thread even though connectBle may just have
                // started one.
                startSession(ssid, pwd);
                queryVersion();
            }

            @Override
            public void onDisconnected() {
                // A BLE drop stops the print session through reset, not only the Bluetooth state.
                reset();
                connected2 = false;
            }

            @Override
            public void onConnectFailed() {
                WifiPrinter.this.connectListener.onConnectFailed();
                Log.i("WifiPrinter", "");
            }
        });
    }

    /**
     * Stops the worker: the queue is emptied and one fresh Task is put in. When that task's bitmap
     * is null, WorkThread takes its else branch, clears and nulls the queue, and its loop ends.
     */
    public final void reset() {
        bleClient = null;
        connected = false;

        try {
            if (taskQueue != null) {
                taskQueue.clear();
                // put on an unbounded LinkedBlockingDeque does not block.
                taskQueue.put(new Task());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 获取打印机电量
    @Override
    public void getBattery(BatteryCallback callback) {
        super.getBattery(callback);
    }

    public final void startSession(String ssid, String pwd) {
        // Each call replaces taskQueue and starts another WorkThread; the worker loop reads the
        // taskQueue field on every pass rather than keeping its own reference.
        taskQueue = new LinkedBlockingDeque();
        workThread = new WorkThread();
        workThread.start();
        initPrinterInfo(ssid, pwd);
    }

    public final void dispatchToReceivers(byte[] data) {
        // Both BLE and TCP traffic end up here; the receivers run on the caller's thread.
        for (ResponseReceiver receiver : receivers) {
            receiver.onReceive(data);
        }
    }

    public void disconnectBle() {
        if (bleClient != null) {
            Log.i("WifiPrinter", "disconnectBle: 断开ble");
            bleClient.disconnect();
        }
    }

    public void reconnectTcp() {
        // Used after the printer reports its IP over BLE. Bluetooth is dropped and TCP is opened
        // to the ip field; success only sets connected, and an error or close just drops the
        // client.
        disconnectBle();
        connectTcp(
            WifiPrinter.this::onTcpMessage,
            WifiPrinter.this::markBleReady,
            WifiPrinter.this::clearTcpOnError,
            WifiPrinter.this::clearTcpOnFailure,
            true
        );
    }

    public void connectWithIp(String ssid, String pwd, String ip, ConnectStateChangeListener connectListener) {
        this.connectListener = connectListener;
        this.ip = ip;
        // On success the session restarts, the listener is told, and the connect, error and close
        // callbacks are removed. On an error or close during connect, it reports failure and falls
        // back to BLE.
        connectTcp(
            WifiPrinter.this::onTcpReply,
            connected -> succeedTcpConnect(ssid, pwd, connected),
            ex -> failTcpConnect(ssid, pwd, connectListener, ex),
            ex -> failTcpRetry(ssid, pwd, connectListener, ex),
            true
        );
    }

    /** A printer found by Bluetooth: its Wi-Fi address is asked for over Bluetooth, then TCP is used. */
    public void connectAuto(String model, String address, ConnectStateChangeListener connectListener, boolean isFound) {
        // deepConnect/isFound is passed through but not used by connectWifi.
        connectWifi(model, address, connectListener, isFound);
    }

    /** A printer whose Wi-Fi address is known. */
    public void connectDirect(String model, String address, String ip, ConnectStateChangeListener connectListener) {
        connectWithIp(model, address, ip, connectListener);
    }

    /** A printer already set up on the Wi-Fi network, at ip. */
    public void connectWithConfig(String model, String address, String password, String ip, String ssid, ConnectStateChangeListener connectListener) {
        connectWithIp(model, address, ip, connectListener);
    }

    /**
     * Sends the Wi-Fi settings command over BLE; the reply runs the callback, which asks for the
     * IP, whose reply in turn runs reconnectTcp.
     */
    public void queryAfterSettings() {
        openWifiSettings(this::queryIpAddress);
    }

    /**
     * The boolean argument is ignored; any connect callback marks the printer connected.
     */
    private void markBleReady(boolean connected) {
        WifiPrinter.this.connected = true;
    }

    private void clearTcpOnError(Exception e) {
        tcpClient = null;
    }

    private void clearTcpOnFailure(Exception e) {
        tcpClient = null;
    }

    /**
     * clearTcpCallbacks runs last, so a later socket close does not fall back to BLE through
     * failTcpRetry.
     */
    private void succeedTcpConnect(String ssid, String pwd, boolean connected) {
        WifiPrinter.this.connected = true;
        startSession(ssid, pwd);
        connectListener.onConnected();
        clearTcpCallbacks();
    }

    /**
     * Failure is reported first, then a BLE connection is attempted with the same model and
     * address, so the listener may still get onConnected afterwards.
     */
    private void failTcpConnect(String ssid, String pwd, ConnectStateChangeListener connectListener, Exception e) {
        this.connectListener.onConnectFailed();
        tcpClient = null;
        connectBle(ssid, pwd, connectListener);
    }

    private void failTcpRetry(String ssid, String pwd, ConnectStateChangeListener connectListener, Exception e) {
        this.connectListener.onConnectFailed();
        tcpClient = null;
        connectBle(ssid, pwd, connectListener);
    }

    /**
     * Marks the printer connected and notifies the listener without any network traffic. The
     * stored ip is used by the next connectTcp, and BLE is only prepared, not connected.
     */
    public void restoreConnection(String mac, String model, String sn, String ver, String ip, ConnectStateChangeListener connectListener) {
        connected = true;
        this.connectListener = connectListener;
        initBle();
        startSession(model, mac);
        printerInfo.sn = sn;
        printerInfo.setVersion(ver);
        this.connectListener.onConnected();
        this.ip = ip;
    }

    private void onTcpReply(byte[] bytes) {
        Log.i("WifiPrinter", "TCP 接收到打印机返回的指令： " + Arrays.toString(bytes));
        dispatchToReceivers(bytes);
    }

    private void onTcpMessage(byte[] bytes) {
        Log.i("WifiPrinter", "TCP 接收到打印机返回的指令： " + Arrays.toString(bytes));
        dispatchToReceivers(bytes);
    }

    @Override
    public void print(Task task) {
        // Printing is deferred: the task waits in tempTask until the free-state reply or the 5 s
        // timeout calls processTask.
        tempTask = task;
        startFreeStateCheck();
    }

    private void processTask() {
        // Runs from CallbackHub, either on a receiver's thread or on the Timer thread.
        if (freeState) {
            Log.w("WifiPrinter", "");
            if (tempTask == null) {
                Log.w("WifiPrinter", "process: mTempTask == null");
            } else {
                enqueueTask(tempTask);
                tempTask = null;
            }
        } else {
            onNoFreeState();
        }
    }

    /**
     * synchronized on this, the same monitor enqueueTask uses.
     */
    public final synchronized void onNoFreeState() {
        Log.w("WifiPrinter", "");
        tempTask = null;
        stateChangeListener.onPrintNoFreeState();
    }

    public final void enqueueTask(Task tempTask) {
        // A task with none of bitmaps, bitmap or bytes is dropped silently. A task carrying only
        // bytes passes this check but matches neither branch below, so it is not queued.
        if (tempTask.getBitmaps() != null || tempTask.getBitmap() != null || tempTask.getBytes() != null) {
            synchronized (this) {
                if (taskQueue == null) return;
                // Expands a multi-bitmap task into one queued task per bitmap per copy. For
                // example, 2 bitmaps with count 3 give 6 tasks, and the first bitmap of each round
                // is flagged isFirstBitmap.
                if (tempTask.getBitmaps() != null && tempTask.getBitmaps().size() > 0) {
                    // The expanded tasks do not copy the count, so each is printed by its own Task
                    // count, while the original count controls the number of rounds.
                    for (int i1 = 0; i1 < tempTask.getCount(); i1++) {
                        ArrayList<Bitmap> bitmaps = tempTask.getBitmaps();
                        for (int i = 0; i < bitmaps.size(); i++) {
                            Task task = new Task().setBitmap(bitmaps.get(i)).setPrintLevel(tempTask.printLevel).setConcentration(tempTask.concentration).setPrintType(tempTask.printType).setThreshold(tempTask.getThreshold())
                                .setIsFirstBitmap(i == 0).setPrintPageSizeType(tempTask.getPrintPageSizeType());

                            taskQueue.add(task);
                        }
                    }
                } else {
                    if (tempTask.getBitmap() != null) {
                        // A single-bitmap task is queued unchanged, and WorkThread repeats its
                        // data getCount() times.
                        taskQueue.add(tempTask);
                    }
                }
            }
        }
    }

    public boolean isTcpConnected() {
        return tcpClient != null && tcpClient.isConnected();
    }

    public void sendBleData(byte[] data) {
        if (bleClient != null) {
            bleClient.write(data);
        }
    }

    public void cancelTcp() {
        if (tcpClient != null) {
            tcpClient.close();
        }
    }

    public void sendTcp(byte[] data) {
        if (tcpClient != null) {
            Log.w("WifiPrinter", "TCP通道发送数据" + Arrays.toString(data));
            tcpClient.send(data);
        }
    }

    public void sendCommandCode(int value) {
        sendTcp(PrintCommands.codeCommand(value));
    }

    public void openWifiSettings(Runnable onDone) {
        Log.i("WifiPrinter", "");
        CallbackHub.INSTANCE.register("CALLBACK_KEY_INTO_SETTING_WIFI", onDone);
        sendBleData(PrintCommands.wifiSettingsCommand());
    }

    public void exitConfigMode() {
        Log.i("WifiPrinter", "closeAT: 退出配网模式");
        sendBleData(PrintCommands.exitConfigCommand());
    }

    public void queryConfig() {
        Log.i("WifiPrinter", "");
        sendBleData(PrintCommands.configCommand());
    }

    public void queryState() {
        Log.i("WifiPrinter", "");
        sendBleData(PrintCommands.stateCommand());
    }

    public void queryVersion() {
        Log.i("WifiPrinter", "");
        sendBleData(PrintCommands.versionCommand());
    }

    /**
     * Runs when TcpClient reports a send error: the listener is told the print was canceled and
     * the socket is closed.
     */
    private void cancelPrintOnError(Exception e) {
        stateChangeListener.onPrintCanceled();
        try {
            cancelTcp();
        } catch (Exception e1) {
            Log.e("WifiPrinter", "onPrintCanceled: " + e1.getLocalizedMessage(), e1);
        }
    }

    public void startFreeStateCheck() {
        Log.i("WifiPrinter", "");
        // Registers processTask under the free-state key. The reply handler in TextReceiver and
        // the timer below both invoke that key.
        CallbackHub.INSTANCE.register("CALLBACK_KEY_FREE_STATE", this::processTask);
        sendTcp(PrintCommands.freeStateCommand());
        // The timeout sets freeState to false before invoking, so an unanswered query ends in
        // onNoFreeState.
        TimerTask timerTask = new TimerTask() {
            @Override
            public synchronized void run() {
                freeState = false;
                CallbackHub.INSTANCE.invoke("CALLBACK_KEY_FREE_STATE");
            }
        };
        // A new Timer, and so a new timer thread, is created for each print request.
        new Timer().schedule(timerTask, 5 * 1000);
    }

    @Override
    public void setPaperType(int type) {

    }

    @Override
    public void setPoweroffTime(int time) {
        // The power-off time is stored in printerInfo before being sent; a null printerInfo throws
        // here.
        printerInfo.setPowerOffTime(time);
        sendTcp(PrintCommands.powerOffTimeCommand(time));
    }

    /**
     * The IP reply handled in TextReceiver invokes this key, which leads to reconnectTcp.
     */
    public void queryIpAddress() {
        Log.i("WifiPrinter", "");
        CallbackHub.INSTANCE.register("CALLBACK_KEY_QUERY_IP", this::reconnectTcp);
        sendBleData(PrintCommands.ipCommand());
    }

    /**
     * An existing client's callback is cleared before it is disconnected, so its disconnect does
     * not reach the old callback.
     */
    public final void initBle() {
        if (bleClient != null) {
            Log.i("WifiPrinter", "断开上一次连接");
            // Without this, disconnecting the old client could run the old onDisconnected, which
            // calls reset and would null the new bleClient.
            bleClient.setCallback(null);
            bleClient.disconnect();
        }

        bleClient = new BleConnector(this.context);
        bleClient.setReceiver(WifiPrinter.this::dispatchToReceivers);
    }

    public final void connectTcp(TcpDataCallback msgCb, TcpConnectCallback connCb, TcpErrorCallback errCb, TcpErrorCallback clsCb, boolean needNotifyConnectFailed) {
        Log.i("WifiPrinter", "");
        // On this reuse path the new msgCb, errCb and clsCb are not installed; the old client
        // keeps its callbacks.
        if (isTcpConnected()) {
            Log.i("WifiPrinter", "connectTCP: 已存在TcpClient");
            connCb.onConnect(true);
            return;
        }

        if (tcpClient != null) {
            tcpClient.close();
            tcpClient = null;
        }

        tcpClient = new TcpClient(msgCb);
        tcpClient.setConnectCallback(connCb);
        tcpClient.setErrorCallback(errCb);
        tcpClient.setCloseCallback(clsCb);
        // Send errors always go to cancelPrintOnError, whichever caller set up the connection.
        tcpClient.setSendErrorCallback(this::cancelPrintOnError);
        if ((!TextUtils.isEmpty(ip)) && (!ip.equals("0.0.0.0"))) {
            tcpClient.connect(ip, 9100);
        } else if (needNotifyConnectFailed) {
            connectListener.onConnectFailed();
        } else {
            clsCb.onError(new Exception("IP null"));
        }
    }

    /**
     * The data callback stays, so replies keep reaching the receivers after connect-time callbacks
     * are removed.
     */
    public void clearTcpCallbacks() {
        try {
            if (tcpClient != null) {
                tcpClient.setConnectCallback(null);
                tcpClient.setCloseCallback(null);
                tcpClient.setErrorCallback(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendCode(int code) {
    }

    // 线程任务
    public class WorkThread extends Thread {
        /**
         * Consumes taskQueue until a task without bitmap is taken or printerInfo is missing;
         * either case clears the queue, nulls it and ends the loop.
         */
        @Override
        public void run() {
            // The loop condition reads the field, so reset or that else branch ends it, while
            // startSession swaps in a new queue that this thread would then use.
            while (taskQueue != null) {
                Log.i("WorkThread", "");
                try {
                    // take() blocks until a task arrives; an exception here or later is printed
                    // and the loop continues.
                    currentTask = taskQueue.take();
                    // Printer setup is sent only before the first bitmap of a job. Concentration 5
                    // sends code 0x96 and then concentration 4; any other value sends code 0x64
                    // and that value.
                    if (currentTask.getBitmap() != null && printerInfo != null) {
                        // 开始打印前的配置
                        if (currentTask.isFirstBitmap()) {
                            // 设置浓度
                            if (currentTask.concentration == 5) {
                                sendCommandCode(0x96);
                                setConcentration(4);
                            } else {
                                sendCommandCode(0x64);
                                setConcentration(currentTask.concentration);
                            }

                            // 设置打印页面尺寸类型
                            int pageHeaderType = currentTask.getPrintPageSizeType();
                            // Page-size type 0 and 1 select their own headers; any other value
                            // uses the third header.
                            switch (pageHeaderType) {
                                case 0: {
                                    sendTcp(PrintCommands.pageHeaderCommand());
                                    break;
                                }
                                case 1: {
                                    sendTcp(PrintCommands.pageHeaderLandscapeCommand());
                                    break;
                                }
                                default: {
                                    sendTcp(PrintCommands.pageHeaderOtherCommand());
                                }
                            }

                            if (printerInfo != null && printerInfo.supportsCompression()) {
                                sendTcp(EMPTY_BYTES);
                            } else {
                                sendTcp(EMPTY_BYTES);
                            }
                        }

                        // The image is rendered once and reused for every copy of this task.
                        byte[] rawData = buildPrintData();
                        Log.d("ddd", "输入到文件里");
                        // Built on the first copy and reused for the rest, so compression runs
                        // once per task.
                        byte[] encryptedData = null;
                        for (int i1 = 0; i1 < currentTask.getCount(); i1++) {
                            if (currentTask.isCancel) break;
                            if (printerInfo == null) {
                                break;
                            }

                            // When compression is on, the first 8 bytes are kept as-is and the
                            // rest is cut into blockSize pieces, each compressed and appended in
                            // order. For example, 8+2500 bytes with blockSize 1024 give pieces of
                            // 1024, 1024 and 452 bytes.
                            if (printerInfo.supportsCompression()) {
                                if (encryptedData == null) {
                                    encryptedData = Arrays.copyOfRange(rawData, 0, 8);
                                    int payloadSize = rawData.length;
                                    // offset moves to end after each piece, and end is clamped to
                                    // payloadSize, so the last piece may be shorter.
                                    for (int offset = 8; offset < payloadSize; ) {
                                        int end = offset + printerInfo.blockSize;
                                        end = end > payloadSize ? payloadSize : end;
                                        byte[] chunk = Arrays.copyOfRange(rawData, offset, end);
                                        chunk = XNvUtil.minilzoCompressData(chunk);

                                        byte[] prefix = new byte[encryptedData.length + chunk.length];
                                        System.arraycopy(encryptedData, 0, prefix, 0, encryptedData.length);
                                        System.arraycopy(chunk, 0, prefix, encryptedData.length, chunk.length);

                                        //设置进行下一次的分段以及拼接
                                        offset = end;
                                        encryptedData = prefix;
                                    }
                                }
                                sendTcp(encryptedData);
                            } else {
                                sendTcp(rawData);
                            }

                            sendCode(1);

                        }
                        // A canceled task skips the completion handling below.
                        if (currentTask.isCancel) {
                            currentTask = null;
                            continue;
                        }

                        if (printerInfo != null) {
                            if (printerSpec.getModel().equals("")) {
                                sendCode(3);
                            } else {
                                sendCode(1);
                            }
                        }

                        // For printers that do not report completion, and for paperType 0x38,
                        // completion is simulated: a thread sleeps height × dot width × 110 ms,
                        // then calls onPrintComplete.
                        if ((printerInfo != null && (!printerInfo.reportsComplete)) || currentTask.paperType == 0x38) {
                            int h = currentTask.getBitmap().getHeight();
                            int time = (int) (h * printerSpec.getDotWidth() * 110);
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(time);
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                    if (stateChangeListener != null) {
                                        stateChangeListener.onPrintComplete();
                                    }
                                }
                            }).start();
                        }
                        currentTask = null;
                    } else {
                        // Reached for a task with null bitmap or when printerInfo is null; nulling
                        // taskQueue ends the while loop.
                        taskQueue.clear();
                        taskQueue = null;
                        workThread = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.i("WorkThread", "打印机连接断开,工作线程关闭");
        }
    }

    /**
     * Pads or scales the bitmap for its page type, then encodes it. printLevel 16 uses the
     * 16-level encoder; anything else uses bitmap2Nv with the print type, threshold, page width in
     * dots, the compression flag and the package size.
     */
    public byte[] buildPrintData() {
        Bitmap bitmap = padBitmap(currentTask.getBitmap(), currentTask.getPrintPageSizeType());
        // A width of 0 passes length 0 to the encoders; otherwise the width is converted to dots.
        int len = currentTask.getWidth() == 0 ? 0 : getPrintLength_dot(currentTask.getWidth());
        if (currentTask.printLevel == 16) {
            return XNvUtil.get16LevelBytes(bitmap, len);
        } else {
            return XNvUtil.bitmap2Nv(bitmap, len, currentTask.printType, currentTask.getThreshold(), getPrinterSpec().getWidth_dot(), printerInfo.supportsCompression(), printerInfo.getPackageSize());
        }
    }

    /**
     * Fits a bitmap to a fixed canvas per page type by adding white borders. Horizontally it is
     * centered. Vertically it gets half the spare height on top. An image already at or over the
     * canvas width is returned without padding.
     */
    public static Bitmap padBitmap(Bitmap bitmap, int type) {
        int width = bitmap.getWidth();
        int leftX = 0, topY;
        switch (type) {
            case 0: {
                // Type 0 only: a wide image is scaled with factor 0x28 instead of padded.
                if (width >= 1680) {
                    bitmap = ImageScaler.scale(bitmap, 0x28);
                    return bitmap;
                }
                // For example, width 1000 and height 1500 give leftX (1680−1000)/2 = 340 and topY
                // (2296−1500) = 796, halved below to 398.
                leftX = (1680 - width) / 2;
                topY = 2296 - bitmap.getHeight();
                break;
            }
            case 1: {
                // Type 1 is rotated 90° first, so the rotated width is the original height and the
                // rotated height is the original width.
                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

                // The test uses the width before rotation, which equals the rotated height.
                if (width >= 1152) {
                    return bitmap;
                }
                // Width 800 and height 600 rotate to 600×800, giving leftX (1680−600)/2 = 540 and
                // topY (1152−800) = 352, halved to 176.
                leftX = (1680 - bitmap.getWidth()) / 2;
                topY = (1152 - bitmap.getHeight());
                break;
            }
            default: {
                // Any other type uses a 1392×2000 canvas; for example, width 1092 gives leftX 150.
                if (width >= 1392) {
                    return bitmap;
                }
                leftX = (1392 - width) / 2;
                topY = 2000 - bitmap.getHeight();
                break;
            }
        }

        // Only half of the spare height is added, and never below zero, so an image taller than
        // the canvas gets no top border.
        topY = Math.max(topY / 2, 0);
        bitmap = XNvUtil.addWhiteBorder(bitmap, topY, 0, 0, leftX);
        return bitmap;
    }

    /**
     * Handles replies that are read as text. Branches are tried in order and only the first match
     * runs.
     */
    public class TextReceiver implements ResponseReceiver {

        @Override
        public void onReceive(byte[] byte_result) {
            // Decodes the packet as UTF-8; binary status bytes pass through here too before
            // StateParser sees them.
            String result = new String(byte_result, StandardCharsets.UTF_8);
            Log.i("WifiPrinter", "" + result);
            // An ERR004 reply runs the same callback as the settings-opened reply, continuing the
            // IP query flow.
            boolean hasError = result.contains("ERR004");
            String freeStateHeader = new String(new byte[]{0x1A, 0x1D});
            String queryHeader = new String(new byte[]{0x1A, 0x32});
            String settingMarker = new String("");

            if (hasError) {
                CallbackHub.INSTANCE.invoke("CALLBACK_KEY_INTO_SETTING_WIFI");
            } else if (result.contains("")) {
                try {
                    ip = result.substring(result.indexOf("") + 4, result.indexOf("") - 1).replace("\r", "").replace("\n", "");
                    if (!ip.equals("0.0.0.0")) {
                        connected = true;
                        ipFound = true;
                        disconnectBle();
                        connectListener.onConnected();
                        CallbackHub.INSTANCE.invoke("CALLBACK_KEY_QUERY_IP");
                        return;
                    }
                    connectListener.onConnectFailed();
                } catch (Exception e) {
                    // Any parsing error marks the printer not connected, drops BLE and reports
                    // failure.
                    Log.e("WifiPrinter", "获取到打印机IP: " + e.getLocalizedMessage(), e);
                    connected = false;
                    ipFound = false;
                    disconnectBle();
                    connectListener.onConnectFailed();
                }
            } else if (result.contains("$OK,Opened$")) {
                CallbackHub.INSTANCE.invoke("CALLBACK_KEY_INTO_SETTING_WIFI");
            } else if (result.startsWith(freeStateHeader)) {
                // The last byte decides: 0x00 means free. The free-state callback then lets
                // processTask queue or reject the pending print.
                freeState = byte_result[byte_result.length - 1] == 0x00;
                CallbackHub.INSTANCE.invoke("CALLBACK_KEY_FREE_STATE");
            } else if (result.startsWith(queryHeader)) {
                // Stores the flag from the last byte, then leaves configuration mode over BLE.
                queryResult = byte_result[byte_result.length - 1] == 0x01;
                exitConfigMode();
            } else if (result.contains(settingMarker)) {
                queryAfterSettings();
            }
        }
    }

    /**
     * Decodes a packet as a run of records: an optional 0x1a lead byte, a command byte, then data
     * (one byte for most commands). Results go to the listeners and printerInfo.
     */
    public class StateParser implements ResponseReceiver {

        /**
         * Returns the index after the record it read. For an unknown command it returns the packet
         * length, so the rest of the packet is skipped.
         */
        public final int parseCommand(final byte[] byte_result, int i) {
            // The lead byte is optional, so records with and without it parse the same.
            if (byte_result[i] == 0x1a) {
                i++;
            }

            // A record cut off at the end of the packet throws an index exception, which onReceive
            // catches; that ends parsing of the packet.
            byte cmd = byte_result[i];
            i++;
            switch (cmd) {
                case 0x03: {
                    // 0xa8 reports overheat cleared and 0xa9 reports overheat; other values only
                    // advance the index.
                    switch (byte_result[i]) {
                        case (byte) 0xa8: {
                            if (stateChangeListener != null) {
                                stateChangeListener.onOverheaStatetChange(false);
                            }
                            break;
                        }
                        case (byte) 0xa9: {
                            if (stateChangeListener != null) {
                                stateChangeListener.onOverheaStatetChange(true);
                            }
                            break;
                        }
                    }
                    i += 1;
                    break;
                }
                case 0x04: {
                    // 0xa1, 0xa2 and 0xa3 map to 10, 5 and 3 percent and fire onLowPower. Any
                    // other byte goes to batteryCallback unchanged. For example, [0x1a,0x04,0xa2]
                    // gives onLowPower(5) and battery 5.
                    byte battery = byte_result[i];
                    switch (battery) {
                        case (byte) 0xa1: {// 10%电量
                            battery = 10;
                            if (stateChangeListener != null) {
                                stateChangeListener.onLowPower(battery);
                            }
                            break;
                        }
                        case (byte) 0xa2: {// 5%电量
                            battery = 5;
                            if (stateChangeListener != null) {
                                stateChangeListener.onLowPower(battery);
                            }
                            break;
                        }
                        case (byte) 0xa3: {// 3%电量
                            battery = 3;
                            if (stateChangeListener != null) {
                                stateChangeListener.onLowPower(battery);
                            }

                            break;
                        }
                    }

                    // batteryCallback is one-shot: it is cleared after the first battery record.
                    if (batteryCallback != null) {
                        batteryCallback.onBattery(battery);
                        batteryCallback = null;
                    }
                    i += 1;
                    break;
                }
                case 0x05: {
                    switch (byte_result[i]) {
                        case (byte) 0x98: {// 合上
                            if (stateChangeListener != null) {
                                stateChangeListener.onCoverStateChange(false);
                            }
                            break;
                        }
                        case (byte) 0x99: {// 打开
                            if (stateChangeListener != null) {
                                stateChangeListener.onCoverStateChange(true);
                            }
                            break;
                        }
                    }
                    i += 1;
                    break;
                }
                case 0x06: {// 缺纸
                    // 0x88 means paper present; every other value marks noPaper and reports paper
                    // out. printerInfo must be set here.
                    if (byte_result[i] == (byte) 0x88) {
                        printerInfo.noPaper = false;
                        if (stateChangeListener != null) {
                            stateChangeListener.onPaperStateChange(false);
                        }
                    } else {
                        printerInfo.noPaper = true;
                        if (stateChangeListener != null) {
                            stateChangeListener.onPaperStateChange(true);
                        }
                    }
                    i += 1;
                    break;
                }
                case 0x07: {// ver
                    // Three bytes become a dotted version: for example, bytes 1, 2, 3 give
                    // "1.2.3". The state query follows, continuing the chain that connectBle
                    // started.
                    StringBuilder sb = new StringBuilder();
                    sb.append(byte_result[i]);
                    for (int i1 = 0; i1 < 2; i1++) {
                        sb.append("." + byte_result[i + 1]);
                        i++;
                    }
                    printerInfo.setVersion(sb.toString());
                    queryState();
                    i += 1;
                    break;
                }
                case 0x08: {// SN
                    // The serial number is a fixed 15 bytes, decoded with the platform default
                    // charset and saved as LastSn in the "Printer" shared preferences. Then the
                    // config query is sent.
                    byte[] snBytes = new byte[15];
                    System.arraycopy(byte_result, i, snBytes, 0, 15);
                    String sn = new String(snBytes);
                    printerInfo.sn = sn;
                    if (snCallback != null) {
                        snCallback.onGetSn(sn);
                        snCallback = null;
                    }
                    // snCallback is one-shot, like batteryCallback, and is cleared after use.
                    queryConfig();
                    //保存sn信息
                    QuinApi.getContext().getSharedPreferences("Printer", Context.MODE_PRIVATE).edit().putString("LastSn", sn).apply();
                    i += 15;
                    break;
                }
                case 0x09: {
                    printerInfo.setJumpPaper(byte_result[i]);
                    i += 1;
                    break;
                }
                case 0x0a: {// 升级校验结果
                    byte[] paperMotion_data;
                    // A 4-byte packet carries a 2-byte checksum; any other length is read as 4
                    // bytes. Bytes are stored in reverse, so [b0,b1,b2,b3] becomes [b3,b2,b1,b0],
                    // matching the byte reversal used in sendUpdateLength.
                    if (byte_result.length == 4) {
                        paperMotion_data = new byte[2];
                    } else {
                        paperMotion_data = new byte[4];
                    }
                    for (int i1 = paperMotion_data.length - 1; i1 >= 0; i1--) {
                        paperMotion_data[i1] = byte_result[i];
                        i++;
                    }
                    // The index stops after the checksum bytes; the compare happens in
                    // dispatchResponse.
                    dispatchResponse(paperMotion_data);
                    break;
                }
                case 0x0b: {// 打印取消
                    // Only 0xb8 cancels: the listener is told and the TCP socket is closed. Other
                    // values just advance the index.
                    if (byte_result[i] == (byte) 0xb8) {
                        stateChangeListener.onPrintCanceled();
                        try {
                            cancelTcp();
                        } catch (Exception e) {
                            Log.e("WifiPrinter", "onPrintCanceled: " + e.getLocalizedMessage(), e);
                        }
                    }
                    i += 1;
                    break;
                }
                case 0xf: {// 打印完成
                    // Completion from the printer counts only when printerInfo reportsComplete and
                    // the current printer's model is non-empty; otherwise the timed completion in
                    // WorkThread covers it.
                    if (byte_result[i] == 0xc) {
                        try {
                            if (printerInfo.reportsComplete && stateChangeListener != null && !"".equals(QuinApi.getPrinter().getPrinterSpec().getModel())) {
                                stateChangeListener.onPrintComplete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    i += 1;
                    break;
                }
                default: {
                    // Unknown commands end parsing of this packet without reading the rest.
                    return byte_result.length;
                }
            }
            return i;
        }

        @Override
        public void onReceive(byte[] data) {
            // Index into the packet; each parseCommand call returns the start of the next record.
            int me = 0;
            // Stops when at most one byte is left, since a record needs at least a command byte
            // and a data byte.
            while (me < data.length - 1) {
                try {
                    me = parseCommand(data, me);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
    }
}
