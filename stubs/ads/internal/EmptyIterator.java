// Stand-in for the ad SDK's empty iterator.
package ads.internal;

import java.util.Iterator;
import java.util.NoSuchElementException;

class EmptyIterator implements Iterator<Object> {
    public boolean hasNext() {
        return false;
    }

    public Object next() {
        throw new NoSuchElementException();
    }
}
