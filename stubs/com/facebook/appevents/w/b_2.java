// Stand-in for a type of the analytics SDK (Facebook app events) that a_2's constructor takes.
package com.facebook.appevents.w;

public class b_2 {
    public static class a_2 {
    }
}
