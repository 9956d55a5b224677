// Stand-in for the analytics SDK's start check (Facebook app events).
package com.facebook.internal;

import c.b.k;

public class v {
    public static void d() {
        if (k.i == null) {
            throw new IllegalStateException("The analytics stand-in was not started");
        }
    }
}
