/*
 * Holds one shared instance each of EmptyIterator and EmptyIterable, typed over Object.
 */
package ads.internal;

import java.util.Iterator;

public final class EmptyIterators {
    public static final Iterator<Object> iterator = new EmptyIterator();
    public static final Iterable<Object> iterable = new EmptyIterable();
}
