/*
 * Carries an event name and a parameter bundle. Running it calls v.d() first, then hands both to g
 * on the object returned by p.j(k.i).
 */
package com.facebook.appevents.w;

import android.os.Bundle;

import c.b.k;

import com.facebook.appevents.p;

public class e_2 implements Runnable {
    public final String eventName;
    public final Bundle parameters;

    public e_2(f_2 type, String eventName, Bundle parameters) {
        this.eventName = eventName;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        com.facebook.internal.v.d();
        p.j(k.i).g(this.eventName, this.parameters);
    }
}
