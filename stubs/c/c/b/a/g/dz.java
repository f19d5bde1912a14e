// Stand-in for the ad SDK's mediation contract: run, results, cancel.
package c.c.b.a.g;

import java.util.List;

interface dz {
    lz a(List<ez> networks);
    List<lz> b();
    void cancel();
}
