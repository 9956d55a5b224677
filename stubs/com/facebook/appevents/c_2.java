// Stand-in for the analytics SDK's set-user-id task (Facebook app events).
package com.facebook.appevents;

public class c_2 implements Runnable {
    private final String userId;

    public c_2(String userId) {
        this.userId = userId;
    }

    @Override
    public void run() {
        d_2.userId = userId;
    }
}
