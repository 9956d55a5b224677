// Stand-in for the ad SDK's load error (AdMob).
package c.d.b.b.a;

public class m {
    public final String b;

    public m(String message) {
        this.b = message;
    }
}
