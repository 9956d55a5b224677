/*
 * Formats log lines with the thread id and name, then appends them to a crash-report log held by
 * c.d.d.k.d_2. It also turns messages into throwables for exception reporting. logException writes
 * the message at assert level before it returns a throwable, and recordException hands that
 * throwable to d_2.a().b.
 */
package app.support;

import android.util.Log;

import c.d.d.k.e.k.h0;
import c.d.d.k.e.k.m;
import c.d.d.k.e.k.u;

import java.util.Arrays;
import java.util.Objects;

public class AppLog {

    public static void log(int level, String log, int depthToSkip) {
        // A depthToSkip below 1 only logs an error, and the line is still written.
        if (depthToSkip <= 0) {
            Log.e("L", "depthToSkip should be >= 1");
        }

        String l;

        // Any level not listed here, including Log.WARN, falls to w.
        switch (level) {
            case Log.ASSERT:
                l = "wtf";
                break;
            case Log.ERROR:
                l = "e";
                break;
            case Log.INFO:
                l = "i";
                break;
            case Log.DEBUG:
                l = "d";
                break;
            case Log.VERBOSE:
                l = "v";
                break;
            default:
                l = "w";
        }

        if (!"wtf".equalsIgnoreCase(l) && !"e".equalsIgnoreCase(l)) {
            "w".equalsIgnoreCase(l);
        }

        // An exception while appending, such as a null core failing requireNonNull, is swallowed,
        // so the line is dropped instead of reaching the caller.
        try {
            String threadLog;
            try {
                threadLog =
                        "[" +
                                android.os.Process.myTid() +
                                ": " +
                                Thread.currentThread().getName() +
                                "] " +
                                log;
            } catch (OutOfMemoryError oom) {
                // If building the string runs out of memory, a short fixed text is appended
                // instead.
                AppLog.recordException("OOM");
                threadLog = "Out of memory";
            }

            // Append the line to the crash report log, stamped with the time since the core started
            h0 core = c.d.d.k.d_2.a().a;
            Objects.requireNonNull(core);
            long elapsed = System.currentTimeMillis() - core.d;
            u controller = core.g;
            controller.f.b(new m(controller, elapsed, threadLog));
        } catch (Exception ignored) {
        }
    }

    public static void debug(String message) {
        log(Log.DEBUG, message, 1);
    }

    public static void info(String message) {
        log(Log.INFO, message, 1);
    }

    public static void recordException(String message) {
        Throwable t = logException(null, message, null, 1);
        c.d.d.k.d_2.a().b(t);
    }

    /**
     * With no throwable given, a new one is created and its first depthToSkip+1 frames are cut.
     * For example, recordException passes 1, so frames 0 and 1 (logException and recordException)
     * are dropped and the trace starts at recordException's caller.
     */
    public static Throwable logException(String tag, String message, Throwable e, int depthToSkip) {
        log(Log.ASSERT, message, depthToSkip + 1);
        if (e == null) {
            Throwable throwable = new Throwable(message);
            StackTraceElement[] arr = throwable.getStackTrace();
            throwable.setStackTrace(Arrays.copyOfRange(arr, depthToSkip + 1, arr.length));
            throwable.printStackTrace();
            return throwable;
        } else {
            e.printStackTrace();
            return e;
        }
    }
}
