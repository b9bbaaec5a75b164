/*
 * Stand-in for the printer vendor's Bluetooth link (app.printer.connection), and for the printer at its
 * other end. There is no Bluetooth printer here: connect reaches only a printer a test announced at that
 * address (announce), any other address fails. The printer keeps what it is sent; it prints each ESC/POS
 * raster image (GS v 0) onto a page (pages()), answers a state query (0x1a, code) with 0x1a, code, value in
 * the vendor's status format (0x04 battery, 0x05 cover: 0x98 closed / 0x99 open, 0x06 paper: 0x89 loaded /
 * 0x88 out) and reports 0x1a 0x0f 0x0c when a print job has gone through. Like a Bluetooth stack, the link
 * calls back on the main thread.
 */
package app.printer.connection;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BleClient {

    public interface DataListener {
        void onData(byte[] bytes);
    }

    public interface BleCallback {
        void onConnected();

        void onConnectFailed();

        void onDisconnected();
    }

    private static final Map<String, Printer> PRINTERS = new ConcurrentHashMap<>();

    /** A printer switched on at this Bluetooth address, until the next announce there. */
    public static Printer announce(String address) {
        Printer printer = new Printer();
        PRINTERS.put(address, printer);
        return printer;
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private BleCallback callback;
    private DataListener dataListener;
    private Printer printer;

    public void setCallback(BleCallback callback) {
        this.callback = callback;
    }

    public void setDataListener(DataListener listener) {
        this.dataListener = listener;
    }

    public void connect(String address, BleCallback callback) {
        this.callback = callback;
        Printer found = address == null ? null : PRINTERS.get(address);
        main.post(() -> {
            if (found == null) {
                if (this.callback != null) this.callback.onConnectFailed();
                return;
            }
            printer = found;
            printer.link = this;
            if (this.callback != null) this.callback.onConnected();
        });
    }

    public void write(byte[] bytes) {
        Printer to = printer;
        if (to != null && bytes != null) {
            to.receive(bytes);
        }
    }

    public void close() {
        Printer was = printer;
        printer = null;
        if (was == null) return;
        if (was.link == this) was.link = null;
        main.post(() -> {
            if (callback != null) callback.onDisconnected();
        });
    }

    private void reply(byte[] bytes) {
        main.post(() -> {
            if (dataListener != null) dataListener.onData(bytes);
        });
    }

    /** The printer at the far end of the link; a test sets its state and reads what it was sent. */
    public static class Printer {
        public int battery = 80;
        public boolean paper = true;
        public boolean coverOpen;

        private final ByteArrayOutputStream received = new ByteArrayOutputStream();
        private final List<Bitmap> pages = new ArrayList<>();
        private BleClient link;

        public synchronized byte[] received() {
            return received.toByteArray();
        }

        /** One picture per raster image printed, black where a dot was burnt. */
        public synchronized List<Bitmap> pages() {
            return new ArrayList<>(pages);
        }

        public boolean connected() {
            return link != null;
        }

        private synchronized void receive(byte[] bytes) {
            received.write(bytes, 0, bytes.length);
            boolean printed = false;
            int i = 0;
            while (i < bytes.length) {
                if (bytes[i] == 0x1a && i + 1 < bytes.length) {
                    answer(bytes[i + 1]);
                    i += 2;
                } else if (bytes[i] == 0x1d && i + 7 < bytes.length && bytes[i + 1] == 0x76 && bytes[i + 2] == 0x30) {
                    int widthBytes = (bytes[i + 4] & 0xff) | (bytes[i + 5] & 0xff) << 8;
                    int rows = (bytes[i + 6] & 0xff) | (bytes[i + 7] & 0xff) << 8;
                    int start = i + 8;
                    if (widthBytes > 1 && rows > 0 && paper && !coverOpen) {
                        pages.add(page(bytes, start, widthBytes, rows));
                        printed = true;
                    }
                    i = start + widthBytes * rows;
                } else {
                    i++;
                }
            }
            if (printed && link != null) {
                link.reply(new byte[]{0x1a, 0x0f, 0x0c});
            }
        }

        private void answer(byte code) {
            byte value;
            switch (code) {
                case 0x04:
                    value = (byte) battery;
                    break;
                case 0x05:
                    value = (byte) (coverOpen ? 0x99 : 0x98);
                    break;
                case 0x06:
                    value = (byte) (paper ? 0x89 : 0x88);
                    break;
                default:
                    return;
            }
            if (link != null) link.reply(new byte[]{0x1a, code, value});
        }

        private static Bitmap page(byte[] bytes, int start, int widthBytes, int rows) {
            Bitmap page = Bitmap.createBitmap(widthBytes * 8, rows, Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < widthBytes * 8; x++) {
                    int at = start + y * widthBytes + x / 8;
                    if (at < bytes.length && (bytes[at] & (0x80 >> (x % 8))) != 0) {
                        page.setPixel(x, y, Color.BLACK);
                    }
                }
            }
            return page;
        }
    }
}
