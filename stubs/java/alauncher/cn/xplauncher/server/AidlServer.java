/*
 * Stand-in for the pad launcher's smart-pen service (package alauncher.cn.xplauncher, action
 * alauncher.cn.xplauncher.server.AidlServer), which BBBPenHelper.bind3Bang binds through the AIDL
 * interface BBBDelegates. There is no pen or Bluetooth here: a test or the start harness announces
 * pens and writes strokes through PenBinder, and the service passes them to the registered
 * BlueAidlDelegate listeners the way the launcher does. The launcher also tells the app which
 * page-id ranges of which paper size belong to which book type (notifyPageInfo, a JSON list of
 * {start, end, sizeType, bookType}); here the ranges are given with addPageRange. The launcher's own paper
 * has hot zones: a stroke starting in one is not passed on as points; the app gets the zone's
 * custom instruction (setRulerFunc "JumpScheme" with the zone's scheme); here addHotZone gives them.
 */
package alauncher.cn.xplauncher.server;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.dalrilor.bpen.BBBDelegates;
import com.dalrilor.bpen.delegate.BlueAidlDelegate;
import com.dalrilor.bpen.model.BleDevice;
import com.dalrilor.bpen.model.PointData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AidlServer extends Service {

    public static final String PACKAGE = "alauncher.cn.xplauncher";
    public static final String ACTION = "alauncher.cn.xplauncher.server.AidlServer";
    /** The component a bind Intent with ACTION and PACKAGE resolves to. */
    public static final ComponentName COMPONENT = new ComponentName(PACKAGE, ACTION);

    private final PenBinder binder = new PenBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public static class PenBinder extends BBBDelegates.Stub {
        private final List<BlueAidlDelegate> listeners = new CopyOnWriteArrayList<>();
        private final List<BleDevice> pens = new ArrayList<>();
        private final List<Integer> batteries = new ArrayList<>();
        private final List<String> hdFuncs = new ArrayList<>();
        private BleDevice connected;
        private String accessName;
        private String nowPage;
        private String printerQueueLocation;
        private final JSONArray pageRanges = new JSONArray();
        private final List<Object[]> hotZones = new ArrayList<>();

        // ---- what the app calls ----

        @Override
        public void addListen(BlueAidlDelegate listener) {
            if (listener != null && indexOf(listener) < 0) {
                listeners.add(listener);
                if (pageRanges.length() > 0) {
                    try {
                        listener.notifyPageInfo(pageRanges.toString());
                    } catch (RemoteException ignored) {
                    }
                }
            }
        }

        @Override
        public void removeListen(BlueAidlDelegate listener) {
            int i = listener == null ? -1 : indexOf(listener);
            if (i >= 0) {
                listeners.remove(i);
            }
        }

        private int indexOf(BlueAidlDelegate listener) {
            for (int i = 0; i < listeners.size(); i++) {
                if (listeners.get(i).asBinder() == listener.asBinder()) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public void setAccessName(String name) {
            accessName = name;
        }

        @Override
        public void setNowPage(String page) {
            nowPage = page;
        }

        @Override
        public void sendHDFunc(String value) {
            hdFuncs.add(value);
        }

        @Override
        public void shareScreenshot(byte[] image) {
        }

        /** Connects a pen announced with addPen; an unknown address fails as out of range. */
        @Override
        public void connect(String mac) throws RemoteException {
            int i = findPen(mac);
            if (i < 0) {
                for (BlueAidlDelegate l : listeners) {
                    l.didConnectFail(mac, -1, 0);
                }
                return;
            }
            connected = pens.get(i);
            for (BlueAidlDelegate l : listeners) {
                l.didConnect(connected, 0, 0);
                l.notifyBattery(batteries.get(i));
            }
        }

        @Override
        public void disconnect() throws RemoteException {
            BleDevice device = connected;
            connected = null;
            if (device != null) {
                for (BlueAidlDelegate l : listeners) {
                    l.didDisconnect(device, 0, 0);
                }
            }
        }

        @Override
        public String getPrinterQueueLocation() {
            return printerQueueLocation;
        }

        /** Scanning reports every pen in range again. */
        @Override
        public void startScanWithQueue() throws RemoteException {
            for (BleDevice pen : pens) {
                for (BlueAidlDelegate l : listeners) {
                    l.didDiscoverWithPen(pen, -60);
                }
            }
        }

        @Override
        public void stopscan() {
        }

        // ---- what a test or the harness calls ----

        /** A pen comes into range: listeners hear of it as a discovered device. */
        public void addPen(String name, String mac, int battery) throws RemoteException {
            BleDevice device = new BleDevice(name, mac);
            int i = findPen(mac);
            if (i >= 0) {
                pens.set(i, device);
                batteries.set(i, battery);
            } else {
                pens.add(device);
                batteries.add(battery);
            }
            for (BlueAidlDelegate l : listeners) {
                l.didDiscoverWithPen(device, -60);
            }
        }

        /**
         * Writes one stroke on a page: the points (x, y pairs in page coordinates) go out one by
         * one as real-time data, the first marked as stroke start and the last as stroke end.
         * Nothing is sent while no pen is connected.
         */
        public boolean writeStroke(long pageId, int paperType, float[] xy) throws RemoteException {
            if (connected == null || xy.length < 2) {
                return false;
            }
            for (Object[] z : hotZones) {
                if ((long) z[0] == pageId && ((android.graphics.RectF) z[1]).contains(xy[0], xy[1])) {
                    for (BlueAidlDelegate l : listeners) {
                        l.setRulerFunc("JumpScheme", (String) z[2]);
                    }
                    return true;
                }
            }
            int count = xy.length / 2;
            for (int i = 0; i < count; i++) {
                PointData p = new PointData();
                p.set_x(xy[2 * i]);
                p.set_y(xy[2 * i + 1]);
                p.setPage_id(pageId);
                p.setPaper_type(paperType);
                p.setStroke_start(i == 0);
                p.setStroke_end(i == count - 1);
                p.setlinewidth(1f);
                List<PointData> one = new ArrayList<>(Collections.singletonList(p));
                for (BlueAidlDelegate l : listeners) {
                    l.notifyRealTimePointData(one);
                }
            }
            return true;
        }

        /**
         * Pages start..end (page ids) of paper size sizeType belong to bookType; every listener
         * gets the whole list, now and when it registers.
         */
        public void addPageRange(long start, long end, int sizeType, int bookType) throws RemoteException {
            try {
                pageRanges.put(new JSONObject().put("start", start).put("end", end)
                        .put("sizeType", sizeType).put("bookType", bookType));
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            for (BlueAidlDelegate l : listeners) {
                l.notifyPageInfo(pageRanges.toString());
            }
        }

        /** The zone (x1, y1)-(x2, y2) of the launcher's page pageId opens scheme. */
        public void addHotZone(long pageId, float x1, float y1, float x2, float y2, String scheme) {
            hotZones.add(new Object[]{pageId, new android.graphics.RectF(x1, y1, x2, y2), scheme});
        }

        public void setPrinterQueueLocation(String location) {
            printerQueueLocation = location;
        }

        public BleDevice getConnected() {
            return connected;
        }

        public String getAccessName() {
            return accessName;
        }

        public String getNowPage() {
            return nowPage;
        }

        public List<String> getHdFuncs() {
            return hdFuncs;
        }

        public int listenerCount() {
            return listeners.size();
        }

        private int findPen(String mac) {
            for (int i = 0; i < pens.size(); i++) {
                if (pens.get(i).getMac() != null && pens.get(i).getMac().equalsIgnoreCase(mac)) {
                    return i;
                }
            }
            return -1;
        }
    }
}
