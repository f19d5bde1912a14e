// Stand-in for the ad SDK's future type.
package c.c.b.a.g;

import java.util.concurrent.Future;

interface x7<V> extends Future<V> {}
