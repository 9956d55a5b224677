// Stand-in for the crash reporter's log task (Firebase Crashlytics): appends one line, stamped with
// its elapsed time, to the controller's log and to Logcat.
package c.d.d.k.e.k;

import android.util.Log;

public class m implements Runnable {
    private final u controller;
    private final long elapsed;
    private final String line;

    public m(u controller, long elapsed, String line) {
        this.controller = controller;
        this.elapsed = elapsed;
        this.line = line;
    }

    @Override
    public void run() {
        String entry = elapsed + " " + line;
        controller.log.add(entry);
        Log.d("CrashReportLog", entry);
    }
}
