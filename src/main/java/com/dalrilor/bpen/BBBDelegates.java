/*
 * Binder interface for a remote service that takes BlueAidlDelegate listeners, string values,
 * screenshot bytes and connect or scan requests. A caller turns the service's IBinder into this
 * type with Stub.asInterface. In the same process it gets the Stub implementation itself;
 * otherwise it gets a Proxy that writes each call's arguments into a Parcel, sends it under one
 * transaction code and reads the reply. On the service side, Stub.onTransact reads the arguments
 * back in the same order and calls the matching abstract method. One fallback can be registered
 * through setDefaultImpl for codes the remote side does not handle.
 */
package com.dalrilor.bpen;

/**
 * The launcher's pen service, as AIDL generates it: the app registers a BlueAidlDelegate to get
 * pen events, reports the page in front, and asks the service to connect a pen.
 */
public interface BBBDelegates extends android.os.IInterface {
    /** Default implementation for BBBDelegates. */
    public static class Default implements com.dalrilor.bpen.BBBDelegates {
        /**
         * Every method here does nothing and returns null wherever a value is due, asBinder
         * included, so a Default instance has no binder to hand to another process.
         */
        @Override
        public void addListen(com.dalrilor.bpen.delegate.BlueAidlDelegate listener) throws android.os.RemoteException {
        }

        @Override
        public void removeListen(com.dalrilor.bpen.delegate.BlueAidlDelegate listener) throws android.os.RemoteException {
        }

        @Override
        public void setAccessName(String name) throws android.os.RemoteException {
        }

        @Override
        public void setNowPage(String page) throws android.os.RemoteException {
        }

        @Override
        public void sendHDFunc(String value) throws android.os.RemoteException {
        }

        @Override
        public void shareScreenshot(byte[] image) throws android.os.RemoteException {
        }

        @Override
        public void connect(String mac) throws android.os.RemoteException {
        }

        @Override
        public void disconnect() throws android.os.RemoteException {
        }

        @Override
        public String getPrinterQueueLocation() throws android.os.RemoteException {
            // Code that reaches this fallback must accept a null location.
            return null;
        }

        @Override
        public void startScanWithQueue() throws android.os.RemoteException {
        }

        @Override
        public void stopscan() throws android.os.RemoteException {
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.dalrilor.bpen.BBBDelegates {
        /**
         * The token that writeInterfaceToken puts at the head of every request and
         * enforceInterface checks. It is also the key asInterface looks up, so client and service
         * must use the same string.
         */
        private static final java.lang.String DESCRIPTOR = "com.dalrilor.bpen.BBBDelegates";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Attaching this object under DESCRIPTOR lets queryLocalInterface in asInterface find
            // it when the binder lives in the caller's own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.dalrilor.bpen.BBBDelegates interface,
         * generating a proxy if needed.
         */
        public static com.dalrilor.bpen.BBBDelegates asInterface(android.os.IBinder obj) {
            // A null binder gives null rather than a proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the object attached in the Stub constructor only when
            // the binder is local. Calls then go straight to it, with no parcels.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.dalrilor.bpen.BBBDelegates))) {
                return ((com.dalrilor.bpen.BBBDelegates) iin);
            }
            // For a remote binder, every call becomes a transaction through a Proxy. Each
            // asInterface call makes a separate Proxy around the same binder.
            return new com.dalrilor.bpen.BBBDelegates.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // Answers the framework's descriptor query, which carries no interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_addListen: {
                    // Each case checks the token the Proxy wrote, then reads the arguments in the
                    // order the Proxy wrote them. A mismatched token makes the call fail before
                    // the method runs.
                    data.enforceInterface(descriptor);
                    com.dalrilor.bpen.delegate.BlueAidlDelegate _arg0;
                    // The listener arrives as a raw binder and is wrapped through
                    // BlueAidlDelegate.Stub.asInterface before addListen sees it.
                    _arg0 = com.dalrilor.bpen.delegate.BlueAidlDelegate.Stub.asInterface(data.readStrongBinder());
                    this.addListen(_arg0);
                    // writeNoException marks success at the start of the reply; the Proxy's
                    // readException consumes that marker first.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeListen: {
                    data.enforceInterface(descriptor);
                    com.dalrilor.bpen.delegate.BlueAidlDelegate _arg0;
                    _arg0 = com.dalrilor.bpen.delegate.BlueAidlDelegate.Stub.asInterface(data.readStrongBinder());
                    this.removeListen(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setAccessName: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    this.setAccessName(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setNowPage: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    this.setNowPage(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_sendHDFunc: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    this.sendHDFunc(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_shareScreenshot: {
                    data.enforceInterface(descriptor);
                    byte[] _arg0;
                    // createByteArray gives null when the Proxy wrote a null array.
                    _arg0 = data.createByteArray();
                    this.shareScreenshot(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_connect: {
                    data.enforceInterface(descriptor);
                    String _arg0;
                    _arg0 = data.readString();
                    this.connect(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_disconnect: {
                    data.enforceInterface(descriptor);
                    this.disconnect();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getPrinterQueueLocation: {
                    data.enforceInterface(descriptor);
                    // The result goes after the no-exception marker, which is the order in which
                    // the Proxy reads them.
                    String _result = this.getPrinterQueueLocation();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_startScanWithQueue: {
                    data.enforceInterface(descriptor);
                    this.startScanWithQueue();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopscan: {
                    data.enforceInterface(descriptor);
                    this.stopscan();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder.onTransact, which returns false for codes
                    // it does not know. The Proxy treats that false as its signal to try the
                    // fallback.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client side of a remote service. Each method packs a request, blocks on transact until
         * the reply comes back, and then unpacks the result or rethrows the exception.
         */
        private static class Proxy implements com.dalrilor.bpen.BBBDelegates {
            /**
             * The remote binder that every transaction goes through; asBinder hands it back
             * unchanged.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of the interface; it returns the same token that is written into each
             * request.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void addListen(com.dalrilor.bpen.delegate.BlueAidlDelegate listener) throws android.os.RemoteException {
                // Parcels come from a shared pool and must be recycled. The finally block does
                // this on every path, including the early return and a thrown RemoteException.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder.
                    _data.writeStrongBinder(((((listener != null)) ? (listener.asBinder()) : (null))));
                    // Flags 0 make this a two-way call: the thread waits until the service
                    // finishes, so a call from the main thread holds the UI for that long.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_addListen, _data, _reply, 0);
                    // False from transact means the remote side did not handle the code. If a
                    // fallback is registered, it then runs locally in place of reading the reply.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().addListen(listener);
                        return;
                    }
                    // Rethrows, in this thread, an exception that the service wrote into the
                    // reply. With a no-exception marker, it just moves past it.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removeListen(com.dalrilor.bpen.delegate.BlueAidlDelegate listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((((listener != null)) ? (listener.asBinder()) : (null))));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_removeListen, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().removeListen(listener);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setAccessName(String name) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Strings travel as nullable values, so a null name arrives as null through
                    // readString.
                    _data.writeString(name);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setAccessName, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setAccessName(name);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setNowPage(String page) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(page);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setNowPage, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setNowPage(page);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void sendHDFunc(String value) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(value);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_sendHDFunc, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().sendHDFunc(value);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void shareScreenshot(byte[] image) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The whole array is copied into the parcel. A large screenshot can exceed the
                    // binder transaction buffer and make transact throw
                    // TransactionTooLargeException.
                    _data.writeByteArray(image);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_shareScreenshot, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().shareScreenshot(image);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void connect(String mac) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The value is sent exactly as given; this side does no checking of its
                    // format.
                    _data.writeString(mac);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_connect, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().connect(mac);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void disconnect() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Calls without arguments send only the interface token.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_disconnect, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().disconnect();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getPrinterQueueLocation() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getPrinterQueueLocation, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // The fallback's return value is passed straight back, and the finally
                        // block still recycles both parcels.
                        return getDefaultImpl().getPrinterQueueLocation();
                    }
                    _reply.readException();
                    // The result must be read before the finally block recycles the reply, which
                    // is why it is held in _result and returned afterwards.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void startScanWithQueue() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_startScanWithQueue, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().startScanWithQueue();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopscan() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_stopscan, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().stopscan();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * One fallback shared by every Proxy in the process. It stays null until
             * setDefaultImpl succeeds.
             */
            public static com.dalrilor.bpen.BBBDelegates sDefaultImpl;
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION and follow the method order. Client and service
         * must share the same numbering, or a call reaches the wrong method.
         */
        static final int TRANSACTION_addListen = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_removeListen = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setAccessName = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setNowPage = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_sendHDFunc = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_shareScreenshot = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_connect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_disconnect = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_getPrinterQueueLocation = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_startScanWithQueue = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_stopscan = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);

        public static boolean setDefaultImpl(com.dalrilor.bpen.BBBDelegates impl) {
            // Any call made after a fallback is in place throws, even with null, so the fallback
            // can be set only once per process.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null impl is refused with false and leaves the slot empty, so a later call can
            // still set a fallback.
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.dalrilor.bpen.BBBDelegates getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * Every method declares RemoteException, which a Proxy call throws when the binder transaction
     * fails, for example when the service process has died.
     */
    public void addListen(com.dalrilor.bpen.delegate.BlueAidlDelegate listener) throws android.os.RemoteException;

    public void removeListen(com.dalrilor.bpen.delegate.BlueAidlDelegate listener) throws android.os.RemoteException;

    public void setAccessName(String name) throws android.os.RemoteException;

    public void setNowPage(String page) throws android.os.RemoteException;

    public void sendHDFunc(String value) throws android.os.RemoteException;

    public void shareScreenshot(byte[] image) throws android.os.RemoteException;

    public void connect(String mac) throws android.os.RemoteException;

    public void disconnect() throws android.os.RemoteException;

    /**
     * The only method with a return value. Through a Proxy, it comes from the reply parcel and may
     * be null.
     */
    public String getPrinterQueueLocation() throws android.os.RemoteException;

    public void startScanWithQueue() throws android.os.RemoteException;

    public void stopscan() throws android.os.RemoteException;
}
