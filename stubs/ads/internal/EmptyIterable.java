// Stand-in for the ad SDK's empty iterable.
package ads.internal;

import java.util.Iterator;

class EmptyIterable implements Iterable<Object> {
    public Iterator<Object> iterator() {
        return EmptyIterators.iterator;
    }
}
