// Stand-in for the ad SDK's adapter load request: b() gets the adapter from vz, a() cancels it.
package c.c.b.a.g;

import android.content.Context;

class iz {
    final String b;
    final vz c;
    final mp e;
    volatile boolean d;

    iz(Context context, String adapterName, vz source, fz request, ez network, Object d, mp size, Object l,
       boolean useTimeout, boolean isTest, Object z, Object o, Object A, Object Y, boolean debug) {
        b = adapterName;
        c = source;
        e = size;
    }

    void a() { d = true; }

    lz b() throws Exception {
        if (d) return new lz(-1);
        c00 adapter = c.a(b, e);
        return adapter != null ? new lz(adapter) : new lz(1);
    }
}
