// Stand-in for the analytics SDK's user-id store (Facebook app events).
package com.facebook.appevents;

public class d_2 {
    public static final String a = "UserIdStore";
    public static boolean d;
    public static String userId;

    public static void a() {
        d = true;
    }
}
