// Stand-in for the crash reporter's core (Firebase Crashlytics): when it started, and its controller.
package c.d.d.k.e.k;

public class h0 {
    public final long d = System.currentTimeMillis();
    public final u g = new u();
}
