// Stand-in for the ad SDK's mediation cleanup: cancels every started request but the winner's.
package c.c.b.a.g;

import java.util.Map;

class qz implements Runnable {
    final oz a;
    final x7<lz> b;

    qz(oz owner, x7<lz> winner) { a = owner; b = winner; }

    public void run() {
        for (Map.Entry<x7<lz>, iz> e : a.k.entrySet())
            if (e.getKey() != b) e.getValue().a();
    }
}
