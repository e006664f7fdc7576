/*
 * Reports the device's network state and measured download speed to JavaScript. The connection
 * type is derived from the active NetworkInfo and sent as the integer code of ConnectionType,
 * either on request through a promise or as a "Connectivity.update" event from updateConnectivity.
 * getBandwidth reads a test file for up to one second on worker threads, counting bytes in a
 * BytesRead holder, and returns megabytes per second. The static helpers depend on the context
 * stored by the constructor, so before any module is created they report no connection.
 */
package com.jalvavan.connectivity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Jalvavan Connectivity library
 *
 * Exposes various methods to retrieve the connectivity from the JS side.
 */
public class Connectivity extends ReactContextBaseJavaModule {
    public static final String REACT_CLASS = "JalvavanConnectivity";
    static final String FILE_URL = "http://media.example/assets/ios/bandwidth-test.txt";
    /**
     * Static so that static callers such as the broadcast receiver can reach a context; each newly
     * constructed module overwrites it.
     */
    private static ReactApplicationContext reactContext;

    public Connectivity(ReactApplicationContext reactContext) {
        super(reactContext);
        Connectivity.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nullable
    private static NetworkInfo getNetworkInfo() {
        // Without a context there is no ConnectivityManager, and the null returned here becomes
        // NO_CONNECTION.
        if (reactContext != null) {
            ConnectivityManager cm =
                (ConnectivityManager) reactContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm.getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * Updates connectivity to the javascript side.
     */
    public static void updateConnectivity() {
        try {
            WritableMap map = Arguments.createMap();
            // The type is computed first, and the event is emitted only when a catalyst instance
            // exists to receive it; otherwise the update is dropped.
            map.putInt("type", getConnectionType().getTypeCode());
            if (reactContext != null && reactContext.hasActiveCatalystInstance()) {
                reactContext
                       .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                       .emit("Connectivity.update", map);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from computing the type or emitting the event is logged and
            // swallowed, so the caller carries on.
            Log.e("Connectivity", "Could not update connectivity", e);
        }
    }

    @ReactMethod
    public void getConnectionType(Promise promise) {
        ConnectionType connectionType = getConnectionType();
        // Resolves with the integer code, for example 4 on WiFi.
        promise.resolve(connectionType.getTypeCode());
    }

    /**
     * Gets the connection type by figuring out the connectivity from network info.
     *
     * @return The connection type of this user's device.
     */
    public static ConnectionType getConnectionType() {
        NetworkInfo info = getNetworkInfo();
        ConnectionType connectionType;
        // A network that exists but is not connected also counts as no connection.
        if (info == null || !info.isConnected()) {
            connectionType = ConnectionType.NO_CONNECTION;
        } else {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_MOBILE:
                    connectionType = getConnectionTypeByNetworkType(info.getSubtype());
                    break;
                case ConnectivityManager.TYPE_WIFI:
                    connectionType = ConnectionType.WIFI;
                    break;
                default:
                    // Any other transport, such as Ethernet or Bluetooth, is reported as 3G rather
                    // than getting its own code.
                    connectionType = ConnectionType.CELLULAR_3G;
                    break;
            }
        }
        return connectionType;
    }

    /**
     * Categorizes this user's results into various categories of connectivity.
     *
     * @param networkType type of this user's network
     * @return The connection type of this user's device.
     */
    private static ConnectionType getConnectionTypeByNetworkType(int networkType) {
        ConnectionType connectionType;
        // Mobile subtypes are grouped by generation, for example EDGE gives 2G (code 1), HSPA
        // gives 3G (code 2) and LTE gives 4G (code 3); any subtype not listed falls back to 3G.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                connectionType = ConnectionType.CELLULAR_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                connectionType = ConnectionType.CELLULAR_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                connectionType = ConnectionType.CELLULAR_4G;
                break;
            default:
                connectionType = ConnectionType.CELLULAR_3G;
                break;
        }

        return connectionType;
    }

    @ReactMethod
    public void getBandwidth(Promise promise) {
        float bandwidth = getBandwidth();
        promise.resolve(bandwidth);
    }

    /**
     * Calculate the user's current download speed in megabytes per second.
     */
    public static float getBandwidth() {
        // One-second budget in nanoseconds, also used, converted to 1000 ms, as the connection's
        // read timeout.
        final long MEASURE_TIMEOUT_NS = 1000000000;
        try {
            final BytesRead bytesRead = new BytesRead();
            final URL url = new URL(FILE_URL);
            final URLConnection connection = url.openConnection();
            connection.setReadTimeout((int) TimeUnit.NANOSECONDS.toMillis(MEASURE_TIMEOUT_NS));
            // The stream is opened before the clock starts, so connection setup is not part of the
            // measured window.
            final InputStream is = connection.getInputStream();

            final byte[] buf = new byte[1024];
            long startTimeNS = System.nanoTime();
            long deltaNS = 0;
            long endTimeNS = startTimeNS;
            final ExecutorService executor = Executors.newCachedThreadPool();
            // Each task reads at most 1024 bytes once, so a slow read can be abandoned when the
            // remaining budget runs out instead of blocking the whole measurement.
            final Callable<Object> readTask = new Callable<Object>() {
                @Override
                public Object call() {
                    try {
                        int count = is.read(buf);
                        if (count == -1) {
                            bytesRead.didFinish();
                        } else {
                            bytesRead.addBytesRead(count);
                        }
                        // A non-null result marks a successful read or end of stream; null tells
                        // the loop that read() threw an IOException.
                        return new Object();
                    } catch (IOException ee) {
                        return null;
                    }
                }
            };

            // Each pass submits one read and waits only for what is left of the budget: if 0.7 s
            // have elapsed, the wait is at most 0.3 s, and a timeout ends the loop.
            while (deltaNS < MEASURE_TIMEOUT_NS) {
                final Future future = executor.submit(readTask);
                endTimeNS = System.nanoTime();
                deltaNS = endTimeNS - startTimeNS;
                final long timeoutDeltaNS = MEASURE_TIMEOUT_NS - deltaNS;
                try {
                    if (future.get(timeoutDeltaNS, TimeUnit.NANOSECONDS) == null) {
                        Log.d("Connectivity", "IOException is raised on read()!");
                    }
                } catch (TimeoutException te) {
                    Log.d("Connectivity", "TimeoutException is raised, because of the timeout!");
                    break;
                } catch (Exception e) {
                    // no-op, we either encountered an error or just finished reading.
                } finally {
                    // Cancelling with interruption is attempted on every pass, so a read still
                    // pending after a timeout or error is not left to finish.
                    future.cancel(true);
                }
                // Reaching end of stream stops the loop before the budget is used up.
                if (bytesRead.isFinished) {
                    break;
                }
            }
            executor.shutdownNow();
            is.close();

            // Elapsed time runs from the first received byte to the last recorded endTimeNS, so
            // latency before data arrives is excluded. For example, 2,097,152 bytes over 0.5 s
            // gives 2097152 / 0.5 / 1024 / 1024 = 4.0 MB/s. If no byte arrived, bytesRead is 0 and
            // the result is 0.
            float timeElapsedSeconds = ((float) (endTimeNS - bytesRead.firstByteReceived)) / 1000000000.0f;
            float speedMbps = bytesRead.bytesRead / timeElapsedSeconds / 1024 / 1024;
            Log.d("Connectivity", "Download took " + timeElapsedSeconds +
                    " seconds, got " + bytesRead.bytesRead + " bytes (" + speedMbps + " MBps)");
            return speedMbps;
        } catch (Exception e) {
            // Any failure while opening or reading the stream yields a speed of 0.
            return 0.0f;
        }
    }

    /**
     * Tracks total bytes read since the data began streaming, as well as the
     * time we received the first byte of data.
     */
    private static class BytesRead {
        /**
         * firstByteReceived uses 0 to mean not yet set; it is stamped on the first call to
         * addBytesRead.
         */
        private long bytesRead = 0;
        private boolean isFinished = false;
        private long firstByteReceived = 0;

        private void addBytesRead(long l) {
            bytesRead += l;
            if (firstByteReceived == 0) {
                firstByteReceived = System.nanoTime();
            }
        }

        public void didFinish() {
            isFinished = true;
        }
    }

    /**
     * The integer codes are what JavaScript receives; they rank the connection from none (0) up to
     * WiFi (4).
     */
    public enum ConnectionType {
        NO_CONNECTION(0),
        CELLULAR_2G(1),
        CELLULAR_3G(2),
        CELLULAR_4G(3),
        WIFI(4);

        private final int typeCode;

        ConnectionType(int typeCode) {
            this.typeCode = typeCode;
        }

        public int getTypeCode() {
            return typeCode;
        }
    }
}
