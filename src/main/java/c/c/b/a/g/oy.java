/*
 * Creates a single vy lazily under lock a and returns that same instance on every later call,
 * whatever context and info are passed then.
 */
package c.c.b.a.g;

import android.content.Context;

import c.c.b.a.c.m.v0;

@t30
public final class oy {
    public vy b;
    public final Object a = new Object();

    public final vy a(Context context, i7 info) {
        vy client;
        synchronized (this.a) {
            if (this.b == null) {
                // Prefers the application context and uses the given context when that is null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                this.b = new vy(applicationContext, info, v0.p().a(qs.a));
            }
            client = this.b;
        }
        return client;
    }
}
