// Stand-in for a type of the analytics SDK (Facebook app events) that e_2's constructor takes.
package com.facebook.appevents.w;

public class f_2 {
}
