// Stand-in for the ad SDK's listener base class (AdMob): loaded, failed to load, opened, clicked,
// closed, impression; all do nothing.
package c.d.b.b.a;

public class c_2 {
    public void x() {
    }

    public void s(m error) {
    }

    public void A() {
    }

    public void g() {
    }

    public void m() {
    }

    public void w() {
    }
}
