// Stand-in for the ad SDK's initialisation listener (AdMob).
package c.d.b.b.a.x;

public interface c_2 {
    void a(b_2 status);
}
