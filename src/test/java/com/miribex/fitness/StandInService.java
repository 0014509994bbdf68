package com.miribex.fitness;

import android.content.Context;
import android.preference.PreferenceManager;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Starts the stand-in video service (stubs/video-service) once, on a free loopback port, and
 * points the app's "url" preference at it.
 */
final class StandInService {

    /**
     * Null until a service has started. The class lock on start() keeps concurrent callers from
     * launching two processes.
     */
    private static String url;

    /**
     * Launches VideoService.java in a separate JVM on a free loopback port, once per test process.
     * Waits until that port accepts connections, then caches and returns its base url. pointAppAt
     * writes that url into the app's "url" preference, which the fragments put in front of
     * Constants.BASE_URL.
     */
    static synchronized String start() throws Exception {
        if (url == null) {
            int port = freePort();
            Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/video-service/VideoService.java", String.valueOf(port)).inheritIO().start();
            // Ends the child JVM when the test JVM exits.
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            long deadline = System.currentTimeMillis() + 60_000;
            // A successful connect means the service is listening. Until then it retries every 100
            // ms, and throws if the child has exited or 60 s have passed.
            while (true) {
                try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
                    break;
                } catch (Exception e) {
                    if (!process.isAlive() || System.currentTimeMillis() > deadline) {
                        throw new IllegalStateException("the video service did not start", e);
                    }
                    Thread.sleep(100);
                }
            }
            url = "http://127.0.0.1:" + port;
        }
        return url;
    }

    static void pointAppAt(Context context, String url) {
        // commit() writes synchronously, so the value is stored before an activity opened
        // afterwards reads it.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("url", url).commit();
    }

    /**
     * Port 0 lets the system choose a free port. The socket closes on return, so nothing listens
     * there until someone binds it.
     */
    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }
}
