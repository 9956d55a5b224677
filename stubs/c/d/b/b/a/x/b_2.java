// Stand-in for the ad SDK's initialisation status (AdMob).
package c.d.b.b.a.x;

public class b_2 {
}
