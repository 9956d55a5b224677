// Stand-in for the crash reporter's controller (Firebase Crashlytics): keeps the crash-report log
// lines in memory, appended by tasks that its worker runs.
package c.d.d.k.e.k;

import java.util.ArrayList;
import java.util.List;

public class u {
    public final Worker f = new Worker();
    public final List<String> log = new ArrayList<>();

    public static class Worker {
        public void b(Runnable task) {
            task.run();
        }
    }
}
