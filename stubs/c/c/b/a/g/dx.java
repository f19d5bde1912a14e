// Stand-in for the ad SDK's owner of the loaded ads, in arrival order.
package c.c.b.a.g;

import java.util.ArrayList;
import java.util.List;

class dx {
    final List<px> a = new ArrayList<>();
}
