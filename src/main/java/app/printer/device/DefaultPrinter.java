/*
 * Drives an ESC/POS printer over a Bluetooth stream link. connect replaces any earlier link with a
 * StreamConnection whose incoming bytes go to onData, which reads three-byte replies and turns
 * them into battery, cover, paper and print-complete callbacks. State queries and print jobs go
 * out through sendBytes. print builds a whole job in memory (reset, density, then each copy's
 * raster and a blank feed) and writes it in one call. The fields connected and printerInfo are set
 * when the link comes up and cleared on disconnect.
 */
package app.printer.device;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.printer.connection.BleClient;
import app.printer.connection.StreamConnection;

import com.landarix.printkit.printer.Printer;
import com.landarix.printkit.printer.PrinterInfo;
import com.landarix.printkit.printer.Task;

import java.io.ByteArrayOutputStream;

/**
 * Stands in for the printer vendor's driver of the models without a class of their own (the M02 and M03
 * families, GK07, ...). It talks ESC/POS over the Bluetooth link as NvPrinter does, but builds the raster
 * itself (one bit a dot, black below the task's threshold) instead of through the native XNv library.
 * The printer answers state queries (0x1a, code) in the format WifiPrinter's StateParser reads.
 */
public class DefaultPrinter extends Printer {

    public BleClient connection;

    @Override
    public void connect(String name, String mac, ConnectStateChangeListener listener) {
        // The old link's callback is detached before it is closed, so its close cannot report to
        // the listener of this new connect.
        if (connection != null) {
            connection.setCallback(null);
            connection.close();
        }
        connection = new StreamConnection();
        // The data listener is set before connecting, so replies that arrive right after the link
        // comes up still reach onData.
        connection.setDataListener(this::onData);
        connection.connect(mac, new BleClient.BleCallback() {
            @Override
            public void onConnected() {
                // printerInfo is new on each connect and keyed by the mac; the model is set from
                // the name before connected becomes true and the listener is told.
                printerInfo = new PrinterInfo();
                printerInfo.address = mac;
                setModel(name);
                connected = true;
                listener.onConnected();
            }

            @Override
            public void onConnectFailed() {
                listener.onConnectFailed();
            }

            @Override
            public void onDisconnected() {
                // With printerInfo null, onData stops recording noPaper until the next connect.
                printerInfo = null;
                connected = false;
                listener.onDisconnected();
            }
        });
    }

    @Override
    public void disconnect() {
        printerInfo = null;
        connected = false;
        if (connection != null) connection.close();
    }

    /** The printer's cover and paper state follow once it is asked. */
    @Override
    public void setStateChangeListener(StateChangeListener listener) {
        super.setStateChangeListener(listener);
        // The listener is stored first so the cover (0x05) and paper (0x06) answers find it when
        // onData parses them.
        sendBytes(new byte[]{0x1a, 0x05, 0x1a, 0x06});
    }

    @Override
    public void getBattery(BatteryCallback cb) {
        super.getBattery(cb);
        sendBytes(new byte[]{0x1a, 0x04});
    }

    public final void sendBytes(byte[] bytes) {
        // Before the first connect this write is dropped without notice.
        if (connection != null) connection.write(bytes);
    }

    public final void onData(byte[] data) {
        // Replies are records of 0x1a, code, value; reading stops at a record that does not start
        // with 0x1a or when fewer than three bytes remain. For example, 1a 05 99 1a 06 88 reports
        // the cover flag as true, sets noPaper to true and reports paper as false.
        for (int i = 0; i + 2 < data.length && data[i] == 0x1a; i += 3) {
            byte code = data[i + 1];
            byte value = data[i + 2];
            switch (code) {
                case 0x04:
                    if (value <= 10 && stateChangeListener != null) stateChangeListener.onLowPower(value);
                    if (batteryCallback != null) {
                        // The callback is cleared before it is called, so each getBattery is
                        // answered once, and a new request made inside onBattery is kept.
                        BatteryCallback cb = batteryCallback;
                        batteryCallback = null;
                        cb.onBattery(value);
                    }
                    break;
                case 0x05:
                    if (stateChangeListener != null) stateChangeListener.onCoverStateChange(value == (byte) 0x99);
                    break;
                case 0x06:
                    // noPaper and the listener's flag both come from the 0x88 test, so the
                    // listener gets the inverse of noPaper.
                    if (printerInfo != null) printerInfo.noPaper = value == (byte) 0x88;
                    if (stateChangeListener != null) stateChangeListener.onPaperStateChange(value != (byte) 0x88);
                    break;
                case 0x0f:
                    if (value == 0x0c && stateChangeListener != null) stateChangeListener.onPrintComplete();
                    break;
            }
        }
    }

    @Override
    public void print(Task task) {
        // Without a link or a bitmap nothing is sent and no callback fires.
        if (!connected || task.getBitmap() == null) return;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ESC @ resets the printer; GS 0x83 with the task's concentration is the same command
        // setConcentration sends.
        out.write(0x1b);
        out.write(0x40);
        out.write(0x1d);
        out.write(0x83);
        out.write(task.concentration);
        byte[] raster = raster(task.getBitmap(), task.getThreshold());
        for (int i = 0; i < task.getCount(); i++) {
            // A cancel stops before anything is written, so no part of the job reaches the
            // printer.
            if (task.isCancel) return;
            out.write(raster, 0, raster.length);
            // Copies are separated by 30 blank rows; after the last copy, the rear offset in mm is
            // converted to dots and fed.
            byte[] feed = blank(i == task.getCount() - 1 ? getPrintLength_dot(task.rearOffset) : 30);
            out.write(feed, 0, feed.length);
        }
        sendBytes(out.toByteArray());
    }

    /** GS v 0 raster at most the print head wide: a dot where the pixel is darker than the threshold. */
    public final byte[] raster(Bitmap bitmap, int threshold) {
        // A bitmap wider than the print head loses its right side.
        int width = Math.min(bitmap.getWidth(), printerSpec.getWidth_dot());
        int height = bitmap.getHeight();
        // Rows are padded to whole bytes: a width of 100 gives 13 bytes, and the last 4 bits of
        // each row stay blank.
        int widthBytes = (width + 7) / 8;
        byte[] cmd = new byte[8 + widthBytes * height];
        cmd[0] = 0x1d;
        cmd[1] = 0x76;
        cmd[2] = 0x30;
        // cmd[3] stays 0, the normal mode; the sizes follow as low byte then high byte.
        cmd[4] = (byte) (widthBytes % 256);
        cmd[5] = (byte) (widthBytes / 256);
        cmd[6] = (byte) (height % 256);
        cmd[7] = (byte) (height / 256);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int c = row[x];
                // A pixel less than half opaque counts as white. Otherwise grey is weighted luma:
                // pure red gives 76, which prints at a threshold of 128.
                int grey = Color.alpha(c) < 128 ? 255
                        : (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                if (grey < threshold) {
                    // The leftmost pixel takes the high bit: x = 10 sets mask 0x20 in byte 1 of
                    // the row.
                    cmd[8 + y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return cmd;
    }

    /** GS v 0 raster one byte wide of blank rows, as NvPrinter feeds paper. */
    public final byte[] blank(int rows) {
        // Each row is one zero byte, eight blank dots wide, so the paper advances by the number of
        // rows.
        byte[] cmd = new byte[8 + Math.max(rows, 0)];
        cmd[0] = 0x1d;
        cmd[1] = 0x76;
        cmd[2] = 0x30;
        cmd[4] = 1;
        cmd[6] = (byte) (rows % 256);
        cmd[7] = (byte) (rows / 256);
        return cmd;
    }

    @Override
    public void space(float length_mm) {
        sendBytes(blank(getPrintLength_dot(length_mm)));
    }

    @Override
    public void setPoweroffTime(int time) {
        // The power-off time is only stored on printerInfo; nothing is sent to the printer.
        if (printerInfo != null) printerInfo.setPowerOffTime(time);
    }

    @Override
    public void setConcentration(int gear) {
        sendBytes(new byte[]{0x1d, (byte) 0x83, (byte) gear});
    }

    @Override
    public void setPaperType(int gear) {
    }
}
