// Stand-in for the analytics SDK's log-event task (Facebook app events).
package com.facebook.appevents;

import android.os.Bundle;

import c.b.k;

public class o implements Runnable {
    private final Bundle params;
    private final String name;

    public o(Bundle params, String name, Double valueToSum) {
        this.params = params;
        this.name = name;
    }

    @Override
    public void run() {
        p.j(k.i).g(name, params);
    }
}
