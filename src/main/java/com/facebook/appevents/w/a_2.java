/*
 * Holds an event name and a parameter bundle. When run, it calls v.d() and then passes both to g
 * on the object that p.j(k.i) returns.
 */
package com.facebook.appevents.w;

import android.os.Bundle;

import c.b.k;

import com.facebook.appevents.p;

public class a_2 implements Runnable {
    public final String eventName;
    public final Bundle parameters;

    public a_2(b_2.a_2 type, String eventName, Bundle parameters) {
        this.eventName = eventName;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        com.facebook.internal.v.d();
        p.j(k.i).g(this.eventName, this.parameters);
    }
}
