// Stand-in for the ad SDK's mediation adapter: e_2 is its listener, c_4 the m00 it notifies.
package com.google.ads.mediation;

import c.c.b.a.c.k.i.b_2;

public abstract class AbstractAdViewAdapter {
    public static class e_2 implements b_2 {
        public Object c_4;
    }
}
