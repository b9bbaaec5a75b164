/*
 * Drives a printer over a BleClient connection by queueing print tasks for a background worker
 * thread that turns each task's bitmap into byte commands and writes them out. connect() opens the
 * link, and once the link reports connected, openSession() creates the queue and the worker and
 * fills printerInfo; print() only enqueues. The worker blocks on the queue, and an empty task or a
 * null printerInfo makes it null the queue and stop, which is how resetState() ends a session.
 * currentTask, printerInfo, connection and taskQueue are shared between caller threads, connection
 * callbacks and the worker.
 */
package app.printer.device;

import android.content.Context;
import android.util.Log;

import app.printer.connection.BleClient;
import app.printer.connection.StreamConnection;

import com.landarix.printkit.QuinApi;
import com.landarix.printkit.printer.Printer;
import com.landarix.printkit.printer.PrinterInfo;
import com.landarix.printkit.printer.Task;
import com.landarix.printkit.util.XNvUtil;

import java.io.File;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

public class NvPrinter extends Printer {

    public BleClient connection;

    public PrintWorker workThread;
    /**
     * Null means no session is open: print() drops tasks and the worker loop ends.
     */
    public BlockingQueue<Task> taskQueue;
    /**
     * Set by the worker while a task runs; feedBlankRaster reads its paperType, so blank feeds
     * happen only during a task.
     */
    public Task currentTask;

    public String logTag = NvPrinter.class.getName();

    /**
     * Wakes the worker with a bitmap-less Task, which it treats as the signal to stop; the queue
     * is cleared first so pending tasks are discarded instead of printed before that marker.
     */
    public final void resetState() {
        printerInfo = null;
        connection = null;
        connected = false;
        try {
            if (taskQueue != null) {
                taskQueue.clear();
                //空任务让工作线程退出
                taskQueue.put(new Task());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 空出vlen个空行
     *
     * @param vlen 需要空出的行数
     */
    public final void feedBlankRaster(int vlen) {
        // Blank rows are sent only while a task with paperType 11 is running; for other tasks, or
        // when idle, nothing is sent.
        if (currentTask == null || currentTask.paperType != 11) return;
        if (vlen <= 0) return;
        // Eight header bytes are followed by vlen bytes that Java leaves at zero, and the row
        // count is split into low and high bytes, so vlen 300 gives cmd[6]=44, cmd[7]=1 and a
        // 308-byte command.
        byte[] cmd = new byte[8 + vlen];
        cmd[0] = (byte) 29;
        cmd[1] = (byte) 118;
        cmd[2] = (byte) 48;
        cmd[3] = (byte) 0;
        cmd[4] = (byte) 1;
        cmd[5] = (byte) 0;
        cmd[6] = (byte) (vlen % 256);
        cmd[7] = (byte) (vlen / 256);
        sendBytes(cmd);
    }

    public final void initPrinterInfo(String deviceName) {
        printerInfo = new PrinterInfo();
        setModel(deviceName);
    }

    /**
     * Runs from onConnected: each call creates a fresh queue and worker thread, and the stored
     * LastSn preference is set to null.
     */
    public final void openSession(String deviceName, String mac) {
        taskQueue = new LinkedBlockingDeque<>();
        workThread = new PrintWorker();
        workThread.start();
        initPrinterInfo(deviceName);
        printerInfo.address = mac;
        QuinApi.getContext()
                .getSharedPreferences("Printer", Context.MODE_PRIVATE)
                .edit()
                .putString("LastSn", null)
                .apply();
    }

    /**
     * Writes are dropped silently when no connection exists, so commands sent after resetState
     * have no effect.
     */
    public final void sendBytes(byte[] bytes) {
        if (connection != null) {
            connection.write(bytes);
        }
    }

    public final void initPrinter() {
        byte[] reset = new byte[]{0x1b, 0x40};
        sendBytes(reset);
    }

    public class PrintWorker extends Thread {

        @Override
        public void run() {
            while (taskQueue != null) {
                Log.i("WorkThread", "遍历中");
                try {
                    // take() blocks until print() or resetState() adds a task.
                    currentTask = taskQueue.take();
                    // Either case ends the worker: continue re-checks the loop condition, which is
                    // now false.
                    if (currentTask.getBitmap() == null || printerInfo == null) {
                        taskQueue.clear();
                        taskQueue = null;
                        workThread = null;
                        continue;
                    }

                    initPrinter();
                    setConcentration(currentTask.concentration);

                    int printLen = 0;
                    // A width of 0 keeps printLen at 0, which is passed to bitmap2Nv as it is.
                    if (currentTask.getWidth() != 0) {
                        printLen = getPrintLength_dot(currentTask.getWidth());
                    }
                    int headOffset = getPrintLength_dot(currentTask.getHeadOffset());
                    int rearOffset = getPrintLength_dot(currentTask.rearOffset);
                    // Head offset is fed before the first copy, 30 rows between copies, and the
                    // rear offset after the last, so with a count of 1 only the head and rear
                    // feeds are sent.
                    for (int i = 0; i < currentTask.getCount(); i++) {
                        // Breaking here ends only this task. After a cancel, the worker goes on
                        // taking tasks from the queue.
                        if (currentTask.isCancel) break;

                        if (i == 0) feedBlankRaster(headOffset);
                        byte[] print_data = XNvUtil.bitmap2Nv(
                                XNvUtil.addWhiteBorder(currentTask.getBitmap(), 0, 0, 108, 0),
                                printLen, currentTask.printType, currentTask.getThreshold(),
                                getPrinterSpec().getWidth_dot(), printerInfo.getNvMode(), printerInfo.getPackageSize());
                        sendBytes(print_data);
                        if (i == currentTask.getCount() - 1) feedBlankRaster(rearOffset);
                        else feedBlankRaster(30);
                    }
                    // A cancelled task skips the end feed and the completion notice.
                    if (currentTask.isCancel) {
                        currentTask = null;
                        continue;
                    }

                    space(currentTask.taskOffset); //任务结束后的处理(走纸)
                    // When the printer does not report completion itself, or for paperType 56,
                    // completion is signalled after a delay.
                    if ((printerInfo != null && !printerInfo.reportsPrintComplete) || currentTask.paperType == 56) {
                        //按图片高度延时后发送打印完成通知
                        final double delayTime = currentTask.getBitmap().getHeight() / 0.052d;
                        // A separate thread sleeps so the worker can take the next task at once.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {                                      //print complete
                                try {
                                    Thread.sleep((long) delayTime);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (stateChangeListener != null) {
                                    stateChangeListener.onPrintComplete();
                                }
                            }
                        }).start();
                    }
                    currentTask = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.i("WorkThread", "打印机连接断开,工作线程关闭");
        }
    }

    @Override
    public void connect(String name, String mac, ConnectStateChangeListener connStateChangeLis) {
        // The old connection's callback is detached before it is closed, and session state is
        // reset, so the new link starts from empty state.
        if (connection != null) {
            Log.i("PrinterState", "断开上一次连接");
            connection.setCallback(null);
            connection.close();
            resetState();
        }
        connection = new StreamConnection();
        connection.setDataListener(
                new BleClient.DataListener() {
                    @Override
                    public void onData(byte[] bytes) {
                        Log.d(logTag, "下位机返回的数据--> " + bytes);
                    }
                }
        );
        // Session setup waits for onConnected; onDisconnected resets state, which stops the
        // worker.
        this.connection.connect(mac, new BleClient.BleCallback() {
            @Override
            public void onConnected() {
                connected = true;
                openSession(name, mac);
                connStateChangeLis.onConnected();
            }

            @Override
            public void onConnectFailed() {
                connStateChangeLis.onConnectFailed();
            }

            @Override
            public void onDisconnected() {
                connStateChangeLis.onDisconnected();
                resetState();
            }
        });
    }

    @Override
    public void disconnect() {
        // The worker is not woken here; with printerInfo null, the next task it takes ends it.
        printerInfo = null;
        connected = false;
        if (connection != null) connection.close();
    }

    @Override
    public void getBattery(BatteryCallback batteryCallback) {
        super.getBattery(batteryCallback);
    }

    @Override
    public void getLastSn(SnCallback snLis) {
        // No serial number is available, so callers always receive null.
        snLis.onGetSn(null);
    }

    @Override
    public void print(Task task) {
        // Tasks without a bitmap, and all tasks when no session is open, are silently dropped.
        if (task.getBitmap() == null) return;
        // The null check and the add both happen under this object's lock.
        synchronized (this) {
            if (taskQueue != null) {
                taskQueue.add(task);
            }
        }
    }

    @Override
    public void setPaperType(int paperType) {
        return;
    }

    @Override
    public void space(float line) {
        // The line count is converted to dots and fed as blank rows, under the same paperType
        // check as feedBlankRaster.
        int len;
        len = getPrintLength_dot(line);

        feedBlankRaster(len);
    }

    @Override
    public void setConcentration(int concentration) {
        // Density is sent as one byte, so only the low 8 bits of concentration reach the printer.
        byte[] cmd = new byte[]{0x1d, (byte) 0x83, (byte) concentration};
        sendBytes(cmd);
    }

    @Override
    public void setPoweroffTime(int min) {
        return;
    }

    @Override
    public void cancelUpdate() {
        return;
    }

    @Override
    public void update(File file, UpdateListener updateLis) {
        // Firmware update is unsupported; the listener is told at once with a model-error result.
        updateLis.onUpdateResult(UPDATE_REUSLT_MODEL_ERROR);
    }
}
