/*
 * Checks whether the network is reachable by opening and closing a TCP connection to a fixed host
 * on port 80. canConnect does the connect, and isNetworkReachable runs it on the TaskPool while
 * the caller blocks on a latch.
 */
package app.access;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class NetworkProbe {
    public NetworkProbe() {
    }

    // Tries a TCP connection on the task pool and waits at most 5 seconds for the result.
    public static boolean isNetworkReachable() {
        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the worker write a result that the caller reads. It stays false
        // if the connect fails or the wait ends first.
        final boolean[] result = {false};
        TaskPool.getInstance().executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    result[0] = NetworkProbe.canConnect("probe-host.example", 80, 5000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Counted down after both success and a caught exception, so the caller is
                // released either way.
                latch.countDown();
            }
        });
        try {
            // A connect that takes close to its 5000 ms limit can finish after this wait ends, and
            // then false is returned.
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result[0];
    }

    public static boolean canConnect(String host, int port, int timeout) {
        Socket socket = null;
        boolean isConnect = false;
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(host, port), timeout);
            isConnect = socket.isConnected();
        } catch (Throwable th) {
            th.printStackTrace();
            // Any failure, including a timeout, returns false after the finally block has closed
            // the socket.
            return false;
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
        return isConnect;
    }
}
