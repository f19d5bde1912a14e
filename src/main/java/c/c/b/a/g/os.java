/*
 * Returns a flag's value once setup has been signalled on b. The value comes from a_2.w, given a
 * ps that wraps this object and the flag, when c_4 is true and d is set.
 */
package c.c.b.a.g;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.ConditionVariable;

import c.c.b.a.a_2;

@t30
public final class os {
    public Context e;
    public final Object a = new Object();
    public final ConditionVariable b = new ConditionVariable();
    public volatile boolean c_4 = false;
    public SharedPreferences d = null;

    public final <T> T a(final gs<T> flag) {
        // block(5000) returns false when b is not opened within 5000 ms, and the call then throws.
        if (!this.b.block(5000)) {
            throw new IllegalStateException("Flags.initialize() was not called!");
        } else if (this.c_4 && this.d != null) {
            return (T) a_2.w(this.e, new ps(this, flag));
        } else {
            synchronized (this.a) {
                // Not initialized yet: fall back to the flag's default value
                if (!this.c_4 || this.d == null) {
                    return flag.c_4;
                }
            }
            return (T) a_2.w(this.e, new ps(this, flag));
        }
    }
}
