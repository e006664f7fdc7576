/*
 * Tests the JalvavanConnectivity module against Robolectric's connectivity shadow and local
 * servers on port 80. It covers the connection-type code for each active network, the bandwidth
 * taken from a downloaded file, the closing of a stalled download and the Connectivity.update
 * event sent to JS on a connectivity broadcast.
 */
package com.jalvavan.connectivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.jalvavan.AppTestCase;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ConnectivityTest extends AppTestCase {
    /**
     * Field initializers run for each test, so each test launches the app again and gets its own
     * module.
     */
    private final Connectivity module = (Connectivity) launch().nativeModules.get("JalvavanConnectivity");
    /**
     * The helpers return this right after the call, so they rely on the module resolving its
     * promise synchronously.
     */
    private final Object[] resolved = new Object[1];

    private Object connectionType(int type, int subtype) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A negative type means no active network, which the module reports as 0.
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, type, subtype, true, NetworkInfo.State.CONNECTED));
        module.getConnectionType(value -> resolved[0] = value);
        return resolved[0];
    }

    private Object bandwidth() {
        module.getBandwidth(value -> resolved[0] = value);
        return resolved[0];
    }

    @Test
    public void connectionTypeByNetwork() {
        assertEquals(4, connectionType(ConnectivityManager.TYPE_WIFI, 0));
        assertEquals(3, connectionType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE));
        assertEquals(1, connectionType(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals(0, connectionType(-1, 0));
    }

    @Test
    public void bandwidthFromTheTestFileAndZeroWithoutIt() throws Exception {
        // The module must request this path on port 80 of the loopback address for its download to
        // reach this server.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext("/assets/ios/bandwidth-test.txt", exchange -> {
            // Declares and sends 1 << 18 = 262144 zero bytes.
            exchange.sendResponseHeaders(200, 1 << 18);
            exchange.getResponseBody().write(new byte[1 << 18]);
            exchange.close();
        });
        server.start();
        try {
            assertTrue((Float) bandwidth() > 0);
        } finally {
            server.stop(0);
        }
        // After stop() nothing listens, so the failed download must resolve 0.0f.
        assertEquals(0.0f, bandwidth());
    }

    @Test
    public void stalledDownloadIsClosedAfterTheMeasurement() throws Exception {
        try (ServerSocket server = new ServerSocket(80, 0, InetAddress.getLoopbackAddress())) {
            // Measures on another thread, because this thread must accept the connection and write
            // the response.
            new Thread(this::bandwidth).start();
            Socket socket = server.accept();
            // Promises 9 body bytes but never sends them, so the download stalls.
            socket.getOutputStream().write("HTTP/1.0 200 OK\r\nContent-Length: 9\r\n\r\n".getBytes());
            // A read that waits longer than 5 seconds throws SocketTimeoutException and fails the
            // test.
            socket.setSoTimeout(5000);
            // read returns -1 only once the module closes its end of the connection.
            while (socket.getInputStream().read() != -1) {
                // until the app closes the download
            }
        }
    }

    @Test
    public void connectivityChangeReachesJs() {
        ReactApplicationContext context = app().getReactNativeHost().getCurrentReactContext();
        connectionType(ConnectivityManager.TYPE_WIFI, 0);

        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The receiver runs on the main looper, which must be idled before the events are checked.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one event, so each broadcast must emit once.
        assertEquals(1, context.jsEvents.size());
        assertEquals("Connectivity.update", context.jsEvents.get(0).first);
        assertEquals(4, ((WritableMap) context.jsEvents.get(0).second).get("type"));
    }
}
