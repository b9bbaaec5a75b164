/*
 * Carries pen events (discovery, connection state, battery, stroke point lists, sync progress,
 * firmware, model, page and screenshot notices) across processes through Binder. A caller holds
 * either the receiving object itself or a Proxy returned by Stub.asInterface. Each Proxy method
 * writes the interface token and its arguments into a Parcel, sends them under a numbered
 * transaction code and blocks for the reply. On the receiving side, Stub.onTransact checks the
 * token, reads the arguments back in the same order and calls the abstract method; for device and
 * point-list arguments it then writes their state after the call into the reply. A process-wide
 * fallback, settable once, runs on the proxy side when the remote end reports that it did not
 * handle a code.
 */
package com.dalrilor.bpen.delegate;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.dalrilor.bpen.model.BleDevice;
import com.dalrilor.bpen.model.PointData;

import java.util.List;

/**
 * Every method declares RemoteException because a Proxy implementation makes a blocking Binder
 * call that can fail in transit. A Stub subclass called in the same process runs directly.
 */
public interface BlueAidlDelegate extends IInterface {
    /**
     * The device may be null; it crosses the boundary as a 0 marker with nothing after it, and
     * rssi follows as a plain int.
     */
    void didDiscoverWithPen(BleDevice bleDevice, int rssi) throws RemoteException;

    /**
     * Only the mac string identifies the device here, so no device state is written back in the
     * reply, unlike the other connection callbacks.
     */
    void didConnectFail(String mac, int errcode, int times) throws RemoteException;

    /**
     * bleDevice travels both ways: whatever the receiver leaves in it is written into the reply
     * and read back into the caller's own instance.
     */
    void didConnect(BleDevice bleDevice, int errcode, int times) throws RemoteException;

    void didDisconnect(BleDevice bleDevice, int errcode, int times) throws RemoteException;

    void notifyBattery(int battery) throws RemoteException;

    /**
     * The list also travels both ways. After the call, the caller's list is refilled from the
     * reply with the receiver's version of it.
     */
    void notifyRealTimePointData(List<PointData> pointDrawArray) throws RemoteException;

    void notifyBatchPointData(List<PointData> pointDrawArray) throws RemoteException;

    void notifyFirmwareWithNewVersion(String version) throws RemoteException;

    /**
     * Sent with writeFloat and read with readFloat, with no range check on either side.
     */
    void unsynchronizedDataWithPercentage(float percentage) throws RemoteException;

    void notifyDataSynchronizationMode(int mode) throws RemoteException;

    void notifyContinueToUseSuccess() throws RemoteException;

    void notifyContinueToUseFail() throws RemoteException;

    void notifyModel(String model) throws RemoteException;

    void notifySyncComplete() throws RemoteException;

    void notifyBoundMobile(String mobile) throws RemoteException;

    void connectedDevice(BleDevice bleDevice) throws RemoteException;

    /**
     * Both strings are sent in the order commend then value, and either may be null.
     */
    void setRulerFunc(String commend,String value) throws RemoteException;

    void loadData(List<PointData> pointDrawArray) throws RemoteException;

    void notifyPageInfo(String pageInfo) throws RemoteException;

    void closeApp() throws RemoteException;

    void startScreenshot() throws RemoteException;

    /**
     * pageId is marshalled as a 64-bit long after the uri string.
     */
    void notifyScreenshotUri(String uri, long pageId) throws RemoteException;

    /**
     * A subclass implements the abstract methods and becomes the receiving end. Its constructor
     * registers it under DESCRIPTOR, so that a caller in the same process gets the object itself
     * rather than a Proxy.
     */
    abstract class Stub extends Binder implements BlueAidlDelegate {
        /**
         * The token both sides use. Proxy writes it first in every request and onTransact checks
         * it, so both must use the same string or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.dalrilor.bpen.delegate.BlueAidlDelegate";

        public Stub() {
            // attachInterface records this object under DESCRIPTOR, which is what lets
            // queryLocalInterface in asInterface return it directly when caller and receiver share
            // a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Turns a raw binder into this interface. Null stays null, a binder owned by a local Stub
         * comes back as itself, and any other binder is wrapped in a new Proxy. Repeated calls on
         * a remote binder create separate Proxy objects that share only the static fallback.
         */
        public static BlueAidlDelegate asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                // queryLocalInterface returns the object registered by attachInterface only when
                // that object lives in this process under this descriptor; for a remote binder it
                // returns null.
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                // The instanceof test keeps a local object registered under this descriptor by an
                // unrelated type from being cast; such a binder falls through to a Proxy instead.
                return (iin != null && iin instanceof BlueAidlDelegate) ? (BlueAidlDelegate) iin : new Proxy(obj);
            }
        }

        @Override
        public IBinder asBinder() {
            // A Stub is its own binder, so passing the result to another process hands out this
            // very instance.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // INTERFACE_TRANSACTION is Binder's built-in query for the descriptor; it
                    // carries no token, so nothing is checked before answering.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_didDiscoverWithPen: {
                    // enforceInterface reads the token written by writeInterfaceToken and throws
                    // SecurityException if it differs from DESCRIPTOR, so a request built for
                    // another interface is never decoded as this one.
                    data.enforceInterface(DESCRIPTOR);
                    BleDevice bleDevice;
                    // The leading int is a presence marker: 0 means the caller passed null, and
                    // any other value means a BleDevice follows. For example,
                    // didDiscoverWithPen(null, -60) arrives as token, 0, -60, and rssi is read as
                    // -60.
                    if (0 != data.readInt()) {
                        bleDevice = BleDevice.CREATOR.createFromParcel(data);
                    } else {
                        bleDevice = null;
                    }
                    int rssi = data.readInt();
                    this.didDiscoverWithPen(bleDevice, rssi);
                    // writeNoException has to be the first thing in the reply, because Proxy calls
                    // readException before it reads anything else.
                    reply.writeNoException();
                    // The device is echoed back with the same 1/0 marker after the handler has
                    // run. PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel the object is being
                    // written as a result.
                    if ((bleDevice != null)) {
                        reply.writeInt(1);
                        bleDevice.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }

                case TRANSACTION_didConnectFail: {
                    data.enforceInterface(DESCRIPTOR);
                    // mac can be null, since writeString and readString carry a null string
                    // through.
                    String mac = data.readString();
                    int errcode = data.readInt();
                    int times = data.readInt();
                    this.didConnectFail(mac, errcode, times);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_didConnect: {
                    data.enforceInterface(DESCRIPTOR);
                    BleDevice bleDevice;
                    if (0 != data.readInt()) {
                        // Same presence marker as in didDiscoverWithPen. errcode and times are
                        // read only after the device, so the read position lines up with what the
                        // proxy wrote.
                        bleDevice = BleDevice.CREATOR.createFromParcel(data);
                    } else {
                        bleDevice = null;
                    }
                    int errcode = data.readInt();
                    int times = data.readInt();
                    this.didConnect(bleDevice, errcode, times);
                    reply.writeNoException();
                    if ((bleDevice != null)) {
                        reply.writeInt(1);
                        bleDevice.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }

                case TRANSACTION_didDisconnect: {
                    data.enforceInterface(DESCRIPTOR);
                    BleDevice bleDevice;
                    if (0 != data.readInt()) {
                        bleDevice = BleDevice.CREATOR.createFromParcel(data);
                    } else {
                        bleDevice = null;
                    }
                    int errcode = data.readInt();
                    int times = data.readInt();
                    this.didDisconnect(bleDevice, errcode, times);
                    reply.writeNoException();
                    if ((bleDevice != null)) {
                        reply.writeInt(1);
                        bleDevice.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }

                case TRANSACTION_notifyBattery: {
                    data.enforceInterface(DESCRIPTOR);
                    // Plain ints need no marker and pass unchanged; any range check on the battery
                    // value is up to the handler.
                    int battery = data.readInt();
                    this.notifyBattery(battery);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_notifyRealTimePointData: {
                    data.enforceInterface(DESCRIPTOR);
                    List<PointData> pointDrawArray;
                    // createTypedArrayList builds a new list from a count followed by that many
                    // PointData entries. A count of -1, which is what a null list is written as,
                    // yields null.
                    pointDrawArray = data.createTypedArrayList(PointData.CREATOR);
                    this.notifyRealTimePointData(pointDrawArray);
                    reply.writeNoException();
                    // The list is echoed after the handler runs, so entries it changed, added or
                    // removed show up in the reply that the proxy reads into the caller's list.
                    reply.writeTypedList(pointDrawArray);
                    return true;
                }

                case TRANSACTION_notifyBatchPointData: {
                    data.enforceInterface(DESCRIPTOR);
                    List<PointData> pointDrawArray;
                    pointDrawArray = data.createTypedArrayList(PointData.CREATOR);
                    this.notifyBatchPointData(pointDrawArray);
                    reply.writeNoException();
                    reply.writeTypedList(pointDrawArray);
                    return true;
                }

                case TRANSACTION_notifyFirmwareWithNewVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String version = data.readString();
                    this.notifyFirmwareWithNewVersion(version);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_unsynchronizedDataWithPercentage: {
                    data.enforceInterface(DESCRIPTOR);
                    float percentage = data.readFloat();
                    this.unsynchronizedDataWithPercentage(percentage);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_notifyDataSynchronizationMode: {
                    data.enforceInterface(DESCRIPTOR);
                    int mode = data.readInt();
                    this.notifyDataSynchronizationMode(mode);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_notifyContinueToUseSuccess: {
                    data.enforceInterface(DESCRIPTOR);
                    // Calls without arguments still carry the token, so enforceInterface is the
                    // only read from data.
                    this.notifyContinueToUseSuccess();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_notifyContinueToUseFail: {
                    data.enforceInterface(DESCRIPTOR);
                    this.notifyContinueToUseFail();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_notifyModel: {
                    data.enforceInterface(DESCRIPTOR);
                    String model = data.readString();
                    this.notifyModel(model);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_notifySyncComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    this.notifySyncComplete();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_notifyBoundMobile: {
                    data.enforceInterface(DESCRIPTOR);
                    String mobile = data.readString();
                    this.notifyBoundMobile(mobile);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_connectedDevice: {
                    data.enforceInterface(DESCRIPTOR);
                    BleDevice bleDevice;
                    if (0 != data.readInt()) {
                        bleDevice = BleDevice.CREATOR.createFromParcel(data);
                    } else {
                        bleDevice = null;
                    }
                    // connectedDevice has no other arguments, so the marker and the device make up
                    // the whole request after the token.
                    this.connectedDevice(bleDevice);
                    reply.writeNoException();
                    if ((bleDevice != null)) {
                        reply.writeInt(1);
                        bleDevice.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }

                case TRANSACTION_setRulerFunc: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read in the same order the proxy wrote them; swapping these two reads would
                    // hand value to the handler as commend.
                    String commend = data.readString();
                    String value = data.readString();
                    this.setRulerFunc(commend, value);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_loadData: {
                    data.enforceInterface(DESCRIPTOR);
                    List<PointData> pointDrawArray;
                    pointDrawArray = data.createTypedArrayList(PointData.CREATOR);
                    this.loadData(pointDrawArray);
                    reply.writeNoException();
                    // loadData echoes its list the same way as the point-data callbacks.
                    reply.writeTypedList(pointDrawArray);
                    return true;
                }

                case TRANSACTION_notifyPageInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String pageInfo = data.readString();
                    this.notifyPageInfo(pageInfo);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_closeApp: {
                    data.enforceInterface(DESCRIPTOR);
                    this.closeApp();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_startScreenshot: {
                    data.enforceInterface(DESCRIPTOR);
                    this.startScreenshot();
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_notifyScreenshotUri: {
                    data.enforceInterface(DESCRIPTOR);
                    String uri = data.readString();
                    // readLong takes the 64 bits that follow the string, matching writeLong in the
                    // proxy.
                    long pageId = data.readLong();
                    this.notifyScreenshotUri(uri, pageId);
                    reply.writeNoException();
                    return true;
                }

                default: {
                    // Unknown codes go to Binder.onTransact, which answers the built-in system
                    // codes and otherwise returns false. That false status reaches the proxy,
                    // which may then call the fallback implementation.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Codes are numbered consecutively from FIRST_CALL_TRANSACTION in method order:
         * didDiscoverWithPen is +0 and notifyScreenshotUri is +21. Both ends must agree, so
         * inserting a method in the middle shifts every code after it.
         */
        static final int TRANSACTION_didDiscoverWithPen = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_didConnectFail = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_didConnect = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_didDisconnect = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_notifyBattery = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_notifyRealTimePointData = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_notifyBatchPointData = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_notifyFirmwareWithNewVersion = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_unsynchronizedDataWithPercentage = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_notifyDataSynchronizationMode = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_notifyContinueToUseSuccess = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_notifyContinueToUseFail = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_notifyModel = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_notifySyncComplete = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_notifyBoundMobile = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_connectedDevice = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_setRulerFunc = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_loadData = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_notifyPageInfo = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_closeApp = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_startScreenshot = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_notifyScreenshotUri = (IBinder.FIRST_CALL_TRANSACTION + 21);

        /**
         * Caller side of a remote Stub. Each method marshals its arguments, makes a synchronous
         * transact on mRemote and unmarshals the reply; it keeps no state beyond the binder.
         */
        private static class Proxy implements BlueAidlDelegate {
            /**
             * The remote binder that every call goes to. asBinder returns it so the proxy can be
             * passed on or compared with other binders.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the local constant; the remote end is not asked.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void didDiscoverWithPen(BleDevice bleDevice, int rssi) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Everything that can throw sits inside the try, so the pool parcels go back even
                // when transact throws RemoteException because the remote process has died.
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Null is encoded as a single 0 int. A non-null device is written as 1
                    // followed by its own fields, using flags 0.
                    if ((bleDevice != null)) {
                        data.writeInt(1);
                        bleDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(rssi);
                    // Flags 0 makes this a two-way call: the thread waits until the receiving Stub
                    // has run didDiscoverWithPen and filled reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_didDiscoverWithPen, data, reply, 0);
                    // A false status means the remote did not handle the code. If a fallback is
                    // registered, it gets the same arguments locally and the reply is never read;
                    // otherwise reading continues as usual.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().didDiscoverWithPen(bleDevice, rssi);
                        return;
                    }
                    // readException rethrows any exception the receiving side recorded in place of
                    // the no-exception header.
                    reply.readException();
                    // A non-zero marker means the stub echoed the device, and its fields are read
                    // into the caller's existing object rather than a new one. The stub writes 1
                    // only when it decoded a device, which happens only when this call sent a
                    // non-null one.
                    if (0 != reply.readInt()) {
                        bleDevice.readFromParcel(reply);
                    }
                } finally {
                    // reply is recycled before data; neither may be used once the method has
                    // returned.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void didConnectFail(String mac, int errcode, int times) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(mac);
                    data.writeInt(errcode);
                    data.writeInt(times);
                    // Only strings and ints are sent, so the reply holds nothing beyond the
                    // exception header.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_didConnectFail, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().didConnectFail(mac, errcode, times);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void didConnect(BleDevice bleDevice, int errcode, int times) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((bleDevice != null)) {
                        data.writeInt(1);
                        bleDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // The request goes out as token, marker, device, errcode, times, which is the
                    // exact order onTransact reads it in.
                    data.writeInt(errcode);
                    data.writeInt(times);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_didConnect, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().didConnect(bleDevice, errcode, times);
                        return;
                    }
                    reply.readException();
                    if (0 != reply.readInt()) {
                        bleDevice.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void didDisconnect(BleDevice bleDevice, int errcode, int times) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((bleDevice != null)) {
                        data.writeInt(1);
                        bleDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeInt(errcode);
                    data.writeInt(times);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_didDisconnect, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().didDisconnect(bleDevice, errcode, times);
                        return;
                    }
                    reply.readException();
                    if (0 != reply.readInt()) {
                        bleDevice.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyBattery(int battery) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(battery);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyBattery, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyBattery(battery);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyRealTimePointData(List<PointData> pointDrawArray) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeTypedList writes the size and then each element, or -1 when the list is
                    // null.
                    data.writeTypedList(pointDrawArray);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyRealTimePointData, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyRealTimePointData(pointDrawArray);
                        return;
                    }
                    reply.readException();
                    // readTypedList refills pointDrawArray in place from the echoed list. The
                    // caller's list ends up with the reply's size and with elements rebuilt from
                    // the reply.
                    reply.readTypedList(pointDrawArray, PointData.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyBatchPointData(List<PointData> pointDrawArray) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeTypedList(pointDrawArray);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyBatchPointData, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyBatchPointData(pointDrawArray);
                        return;
                    }
                    reply.readException();
                    reply.readTypedList(pointDrawArray, PointData.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyFirmwareWithNewVersion(String version) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(version);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyFirmwareWithNewVersion, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyFirmwareWithNewVersion(version);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unsynchronizedDataWithPercentage(float percentage) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Nothing clamps the percentage: for example, 150.0f is delivered as 150.0f.
                    data.writeFloat(percentage);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_unsynchronizedDataWithPercentage, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().unsynchronizedDataWithPercentage(percentage);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyDataSynchronizationMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyDataSynchronizationMode, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyDataSynchronizationMode(mode);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyContinueToUseSuccess() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is written, matching onTransact, which reads nothing else for
                    // this code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyContinueToUseSuccess, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyContinueToUseSuccess();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyContinueToUseFail() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyContinueToUseFail, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyContinueToUseFail();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyModel(String model) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(model);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyModel, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyModel(model);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifySyncComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifySyncComplete, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifySyncComplete();
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void notifyBoundMobile(String mobile) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(mobile);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyBoundMobile, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyBoundMobile(mobile);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void connectedDevice(BleDevice bleDevice) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((bleDevice != null)) {
                        data.writeInt(1);
                        bleDevice.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_connectedDevice, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().connectedDevice(bleDevice);
                        return;
                    }
                    reply.readException();
                    if (0 != reply.readInt()) {
                        bleDevice.readFromParcel(reply);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setRulerFunc(String commend, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // commend goes first and value second. Swapping the order here or in
                    // onTransact would silently swap the parameters on the receiving side.
                    _data.writeString(commend);
                    _data.writeString(value);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setRulerFunc, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setRulerFunc(commend, value);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void loadData(List<PointData> pointDrawArray) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeTypedList(pointDrawArray);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_loadData, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().loadData(pointDrawArray);
                        return;
                    }
                    _reply.readException();
                    // As with the point-data callbacks, the caller's list is updated in place from
                    // the reply.
                    _reply.readTypedList(pointDrawArray, PointData.CREATOR);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyPageInfo(String pageInfo) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pageInfo);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyPageInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyPageInfo(pageInfo);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void closeApp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The caller blocks until the receiver's closeApp has returned, because flags
                    // 0 is not a one-way call.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_closeApp, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().closeApp();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startScreenshot() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Carries no arguments and reads back only the exception header.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_startScreenshot, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().startScreenshot();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void notifyScreenshotUri(String uri, long pageId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(uri);
                    // The long is written as 64 bits, so page ids above Integer.MAX_VALUE arrive
                    // intact.
                    _data.writeLong(pageId);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_notifyScreenshotUri, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().notifyScreenshotUri(uri, pageId);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by every Proxy in the process and read through Stub.getDefaultImpl each time
             * a transact reports false.
             */
            public static BlueAidlDelegate sDefaultImpl;
        }

        /**
         * Installs the fallback once per process. Once a value is set, any further call throws
         * IllegalStateException, even with the same object. A null argument sets nothing and
         * returns false, so a later non-null call can still succeed.
         */
        public static boolean setDefaultImpl(BlueAidlDelegate impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl has succeeded, and while it is null every proxy skips
         * the fallback.
         */
        public static BlueAidlDelegate getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Implements every callback as a no-op. It can be registered as the process fallback or
     * extended to override only the events of interest, and none of its methods throws.
     */
    class Default implements BlueAidlDelegate {
        @Override
        public IBinder asBinder() {
            // Returns null because no binder backs this object, so it cannot be sent to another
            // process.
            return null;
        }

        @Override
        public void didDiscoverWithPen(BleDevice bleDevice, int rssi) throws RemoteException {
        }

        @Override
        public void didConnectFail(String mac, int errcode, int times) throws RemoteException {
        }

        @Override
        public void didConnect(BleDevice bleDevice, int errcode, int times) throws RemoteException {
        }

        @Override
        public void didDisconnect(BleDevice bleDevice, int errcode, int times) throws RemoteException {
        }

        @Override
        public void notifyBattery(int battery) throws RemoteException {
        }

        /**
         * When this runs as the fallback, the caller's list is left exactly as passed, because no
         * reply is read into it.
         */
        @Override
        public void notifyRealTimePointData(List<PointData> pointDrawArray) throws RemoteException {
        }

        @Override
        public void notifyBatchPointData(List<PointData> pointDrawArray) throws RemoteException {
        }

        @Override
        public void notifyFirmwareWithNewVersion(String version) throws RemoteException {
        }

        @Override
        public void unsynchronizedDataWithPercentage(float percentage) throws RemoteException {
        }

        @Override
        public void notifyDataSynchronizationMode(int mode) throws RemoteException {
        }

        @Override
        public void notifyContinueToUseSuccess() throws RemoteException {
        }

        @Override
        public void notifyContinueToUseFail() throws RemoteException {
        }

        @Override
        public void notifyModel(String model) throws RemoteException {
        }

        @Override
        public void notifySyncComplete() throws RemoteException {
        }

        @Override
        public void notifyBoundMobile(String mobile) throws RemoteException {
        }

        @Override
        public void connectedDevice(BleDevice bleDevice) throws RemoteException {
        }

        /**
         * Ignores both strings; any ruler command reaching the fallback has no effect.
         */
        @Override
        public void setRulerFunc(String commend, String value) throws RemoteException {
        }

        @Override
        public void loadData(List<PointData> pointDrawArray) throws RemoteException {
        }

        @Override
        public void notifyPageInfo(String pageInfo) throws RemoteException {
        }

        @Override
        public void closeApp() throws RemoteException {
        }

        @Override
        public void startScreenshot() throws RemoteException {
        }

        /**
         * The uri and pageId are dropped without any side effect.
         */
        @Override
        public void notifyScreenshotUri(String uri, long pageId) throws RemoteException {
        }
    }
}
