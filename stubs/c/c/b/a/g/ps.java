// Stand-in for the ad SDK's flag read: the store's saved value for the flag's key, else its default.
package c.c.b.a.g;

import java.util.concurrent.Callable;

class ps implements Callable<Object> {
    final os a;
    final gs<?> b;

    ps(os store, gs<?> flag) { a = store; b = flag; }

    public Object call() {
        Object v = a.d.getAll().get(b.a);
        return v != null ? v : b.c_4;
    }
}
