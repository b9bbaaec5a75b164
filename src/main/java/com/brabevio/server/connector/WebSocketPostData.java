/*
 * Wraps one TuringWebSocketClient, manages its connection and passes its events on to a
 * ClientListener. start or restart checks FeatureCheck and asks for a connection, and the socket's
 * onOpen callback later marks the link available and reports onConnected. Text frames are parsed
 * into BaseResp before they are passed on, and binary frames are passed on as they arrive. close
 * sets a flag that checkClosed consumes once to tear the client down. mPostDataRun drains
 * mPostStream in chunks of at least MIN_POST_DATA_SIZE bytes while the link stays available.
 */
package com.brabevio.server.connector;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.brabevio.common.SDKConstant;
import com.brabevio.common.bean.RequestBean;
import com.brabevio.log.ExceptionFormatter;
import com.brabevio.log.Logger2;
import com.brabevio.util.ExecutorHolder;
import com.brabevio.util.FeatureCheck;
import com.brabevio.server.config.BaseResp;

import java.io.ByteArrayOutputStream;
import java.net.SocketException;
import java.net.URI;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

public class WebSocketPostData {

    private String TAG = "WebSocketPostData";
    private Context mContext = null;
    private RequestBean mRequest = null;
    private ClientListener mListener = null;

    private TuringWebSocketClient mWebSocketClient = null;
    /**
     * Set true only in onOpen. Every other path sets it false, and isAvailable also clears it when
     * the client is gone, disconnected or closing.
     */
    private volatile boolean mAvailable = false;

    /**
     * Ends the drain loop in mPostDataRun. When it is still set after the final flush, it is
     * cleared and the terminator step runs.
     */
    private AtomicBoolean mShouldStop = new AtomicBoolean(false);
    /**
     * Set by close and cleared by checkClosed's compare-and-set, so each close request triggers at
     * most one disconnect.
     */
    private AtomicBoolean mShouldClose = new AtomicBoolean(false);

    /**
     * Shared byte buffer, guarded by its own monitor rather than by this object, so buffer work
     * never waits on connection calls.
     */
    private final ByteArrayOutputStream mPostStream = new ByteArrayOutputStream(20480);
    /**
     * A chunk is sent only once the buffer holds at least this many bytes. The final flush after
     * the loop ignores this limit.
     */
    private static final int MIN_POST_DATA_SIZE = 1280;
    /**
     * Null or empty means SDKConstant.URL is used, and that value is then stored here for later
     * clients.
     */
    private String url;

    public WebSocketPostData(String tag) {
    	TAG = "WebSocketPostData-->" + tag;
    }

    public WebSocketPostData(String tag,String url) {
    	TAG = "WebSocketPostData-->" + tag;
    	Logger2.logError(TAG,"url----"+url);
    	this.url = url;
    }

    /**
     * Returns true once a connect has been requested, not once the socket is open. mAvailable
     * becomes true only when onOpen fires. It returns false only when no client could be built,
     * for example from a bad URI.
     */
    public boolean doConnect() {
        synchronized (this) {
            mAvailable = false;
            TuringWebSocketClient wsc = getWebSocketClient();
            if (wsc == null) {
                return false;
            }
            wsc.simpleConnect();
            return true;
        }
    }

    /**
     * Closes the socket and drops the reference, so the next getWebSocketClient call builds a
     * fresh client.
     */
    private void doDisConnect() {
        synchronized (this) {
            Logger2.logInfo(TAG, "doDisConnect mWebSocketClient:" + mWebSocketClient);
            if (mWebSocketClient != null) {
                Logger2.logInfo(TAG, "isConnect:" + mWebSocketClient.isConnected());
            }
            if (mWebSocketClient != null) {
                mWebSocketClient.simpleClose();
            }
            mWebSocketClient = null;
        }
    }

    /**
     * Returns null on any construction failure and reports it to the listener as -43.
     */
    private TuringWebSocketClient generateWebSocketClient() {
        URI uri = null;
        try {
        	if(TextUtils.isEmpty(url)){
        		url = SDKConstant.URL;
            	Logger2.logError(TAG, "url--->" + url);
        	}
            uri = new URI(url);
            // The callbacks below run on the socket's own thread and read the outer fields
            // directly.
            return new TuringWebSocketClient(uri, new TuringWebSocketClient.Listener() {
                @Override
                public void onOpen() {
                	Logger2.logDebug(TAG, mShouldClose.get() + "============onOpen==========" + SDKConstant.URL);
                    mAvailable = true;
                    try {
                        TuringWebSocketClient client = mWebSocketClient;
                        if (client != null) {
                            // Turns off Nagle batching so small frames go out without delay. A
                            // failure here is only printed and does not block the connect.
                            client.getSocket().setTcpNoDelay(true);
                            Logger2.logError(TAG, "TcpNoDelay:" + client.getSocket().getTcpNoDelay());
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                    }
                    // If close was requested before the socket opened, checkClosed disconnects it
                    // here and onConnected is never sent.
                    if (!checkClosed()) {
                        if (mListener != null) {
                            mListener.onConnected();
                        } else {
                        	Logger2.logDebug(TAG, "mListener is null!");
                        }
                    } else {
                    	Logger2.logDebug(TAG, "checkClosed() is false!");
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Logger2.logDebug(TAG, checkClosed() +"============onClose==========");
                    synchronized (this) {
                        mAvailable = false;
                    }
                    if (mListener != null) {
                        mListener.onClosed(code, reason, remote);
                    }
                }

                @Override
                public void onMessage(String message) {
                	Logger2.logDebug(TAG, mShouldClose.get() +"============onMessage String=========");
                    // Messages that arrive after a close request trigger the disconnect instead of
                    // being processed.
                    if (!checkClosed()) {
                        processMessage(message);
                    }
                }

                @Override
                public void onMessage(ByteBuffer bytes) {
                	// Binary frames skip the close check and reach the listener as the raw buffer.
                	if (mListener != null) {
                		mListener.onResult(bytes);
                	}
                }

                @Override
                public void onError(Exception e) {
                    Logger2.logDebug(TAG, checkClosed() +"============onError==========" + e.toString());
                    synchronized (this) {
                        mAvailable = false;
                    }
                    if (mListener != null) {
                        // Socket errors and client construction failures use the same code, -43.
                        mListener.onError(-43, e.toString());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logError(TAG, ExceptionFormatter.formatException(e, "generate webSocket client error"));
            if (mListener != null) {
                mListener.onError(-43, e.toString());
            }
            return null;
        }
    }

    /**
     * Reuses the current client only while it is connected. A stale client is closed before a
     * replacement is built, and the result can be null.
     */
    private TuringWebSocketClient getWebSocketClient() {
        synchronized (this) {
            if (mWebSocketClient == null || (!mWebSocketClient.isConnected())) {
                if (mWebSocketClient != null) {
                    mWebSocketClient.simpleClose();
                }
                Logger2.logInfo(TAG, "new mWebSocketClient");
                mWebSocketClient = generateWebSocketClient();
            }
            return mWebSocketClient;
        }
    }

    /**
     * Resets both flags and empties the buffer before connecting. Any case other than
     * supported-and-not-yet-available, including a socket that is already available, reports -42
     * and returns false.
     */
    public boolean restart() {
        Logger2.logInfo(TAG, "restart websocket");
        mShouldStop.set(false);
        mShouldClose.set(false);

        synchronized (mPostStream) {
            mPostStream.reset();
        }

        synchronized (this) {
            if (FeatureCheck.isSupported(mContext) && isAvailable() == false) {
                Logger2.logInfo(TAG, "net check is ok");
                if (doConnect()) {
                    Logger2.logInfo(TAG, "doConnect success");
                    return true;
                }
                return false;
            }
            Logger2.logError(TAG, "connect fail cause no net !");
            if (mListener != null) {
                mListener.onError(-42, "Connect fail cause no net !");
            }
            return false;
        }
    }

    /**
     * Stores the context and listener that every later callback and FeatureCheck use, so it has to
     * run before restart.
     */
    public void start(Context context, ClientListener listener) {
        mContext = context;
        mListener = listener;

        Logger2.logInfo(TAG, "start websocket");
        mShouldStop.set(false);
        mShouldClose.set(false);

        synchronized (mPostStream) {
            mPostStream.reset();
        }

        synchronized (this) {
            // Three outcomes: report -42 when FeatureCheck fails, start connecting when the link
            // is not available, or report onConnected at once when it already is.
            if (FeatureCheck.isSupported(mContext) == false) {
            	Logger2.logError(TAG, "connect fail cause no net !");
                if (mListener != null) {
                    mListener.onError(-42, "Connect fail cause no net !");
                }
            } else if (isAvailable() == false) {
                doConnect();
            } else {
                if (mListener != null) {
                    mListener.onConnected();
                }
            }
        }
    }

    /**
     * Only clears availability, which ends mPostDataRun's loop through isAvailable. It neither
     * closes the socket nor sets mShouldStop.
     */
    public void stop() {
        synchronized (this) {
        	Logger2.logInfo(TAG, "stop postData: " + mAvailable);
            mAvailable = false;
        }
    }

    public void close() {
    	synchronized (this) {
    		Logger2.logInfo(TAG, "close postData: " + mShouldClose.get());
    		// A second close before checkClosed consumes the flag returns here without
    		// disconnecting again.
    		if (mShouldClose.get()) {
    			return;
    		}
    		mAvailable = false;
    		mShouldClose.set(true);
    	}
    	doDisConnect();
    }

    public void clearListener() {
        mListener = null;
    }

    /**
     * Does nothing when there is no client or data is null. Send exceptions are logged and not
     * rethrown.
     */
    public void sendPostData(byte[] data) {
        try {
            synchronized (this) {
                if (mWebSocketClient != null && data != null) {
                    mWebSocketClient.sendData(data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.logError(TAG, ExceptionFormatter.formatException(e, "sendPostData error"));
        }
    }

    public void sendPostData(String str) {
        sendPostData(str, false);
    }

    /**
     * With no client, onResend is called on the caller's thread. With a client that is not
     * available, the last chunk ends in a -43 error and any other chunk asks for a resend on the
     * executor.
     */
    public void sendPostData(String str, boolean isLastData) {
        if (mWebSocketClient != null ) {
        	Logger2.logDebug(TAG, " isAvailable(): " + isAvailable() + ",SendString: " + str);
            if (isAvailable() == false) {
                // ASR has been stopped or socket closed
                if (isLastData) {
                	Logger2.logError(TAG, "ASR end and Socket close ");
                    if (mListener != null) {
                        mListener.onError(-43, "ASR end and Socket close !");
                    }
                } else {
                    // The resend request runs off the caller's thread, so the listener cannot
                    // re-enter sendPostData from inside this call.
                    ExecutorHolder.getExecutor().execute(new Runnable() {

						@Override
						public void run() {
		                    if (mListener != null) {
		                        mListener.onResend();
		                    }
						}
                    });
                }
            } else {
                mWebSocketClient.sendData(str);
            }
        } else {
        	Logger2.logDebug(TAG, "sendPostData mWebSocketClient is null !");
        	if (mListener != null) {
                mListener.onResend();
            }
        }
    }

    /**
     * Can only lower mAvailable, never raise it.
     */
    private boolean isAvailable() {
        synchronized (this) {
            if (mWebSocketClient == null || !mWebSocketClient.isConnected() || mShouldClose.get()) {
                mAvailable = false;
            }
            return mAvailable;
        }
    }

    /**
     * Returns true only for the call that consumes a pending close request, and that call also
     * disconnects.
     */
    private boolean checkClosed() {
        boolean ret = mShouldClose.compareAndSet(true, false);
        if (ret) {
            doDisConnect();
        }
        return ret;
    }

    /**
     * The listener receives the parsed code, the raw text and the BaseResp object together.
     */
    private void processMessage(String msg) {
    	Logger2.logInfo(TAG, "message： " + msg); 
    	Gson gson = new Gson();
    	BaseResp response = gson.fromJson(msg, BaseResp.class);
    	
    	if (mListener != null) {
    		mListener.onResult(response.getCode(), msg,response);
    	}
    }
 
    /**
     * Loops while the link is available, then flushes whatever remains and, unless a close is
     * pending, runs the terminator step if a stop was requested.
     */
    private Runnable mPostDataRun = new Runnable() {
    	
        @Override
        public void run() {
        	Logger2.logInfo(TAG, "post data start running !");
            int size = 0;

            while (isAvailable()) {
                // Uses the size from the previous pass. For example, after a 1500-byte send the
                // next pass does not sleep, while 1000 buffered bytes cause a 50 ms wait before
                // the buffer is checked again.
                if (size < MIN_POST_DATA_SIZE) {
                    threadSleep(50);
                }

                synchronized (mPostStream) {
                    size = mPostStream.size();
                    if (size >= MIN_POST_DATA_SIZE) {
                        if (isAvailable()) {
                            // The availability check is repeated under the buffer lock because the
                            // socket may have closed during the sleep. The buffer is reset even
                            // when nothing was sent.
                            mWebSocketClient.sendData(mPostStream.toByteArray());
                        }
                        Logger2.logVerbose(TAG, "post data size is: " + size);
                        mPostStream.reset();
                    }
                }

                if (mShouldStop.get()) {
                    break;
                }
            }

            // The final flush sends any remaining bytes, even fewer than MIN_POST_DATA_SIZE or
            // none at all, if the link is still up.
            synchronized (mPostStream) {
                size = mPostStream.size();
                if (isAvailable()) {
                    mWebSocketClient.sendData(mPostStream.toByteArray());
                }
                Logger2.logVerbose(TAG, "post last data size is: " + size);
                mPostStream.reset();
            }

            // checkClosed goes first, so a pending close disconnects the socket and the terminator
            // step is skipped.
            if (!checkClosed()) {
                if (mShouldStop.compareAndSet(true, false)) {
                    sendTerminatorInfo();
                }
            }
            Logger2.logInfo(TAG, "post data stopped !");
        }
    };

    /**
     * Only writes a log line.
     */
    private void sendTerminatorInfo() {
    	Logger2.logInfo(TAG, "sendTerminatorInfo");
    }

    /**
     * An interrupt is printed and swallowed, and the loop goes on.
     */
    private void threadSleep(int time) {
        try {
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
