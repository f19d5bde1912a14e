// Stand-in for the ad SDK's label contract: a title and its items.
package c.c.b.a.g;

import java.util.List;

abstract class uu {
    abstract String m1();
    abstract List<wu> M1();
}
