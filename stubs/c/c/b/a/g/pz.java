// Stand-in for the ad SDK's request task: loads one adapter request.
package c.c.b.a.g;

import java.util.concurrent.Callable;

class pz implements Callable<lz> {
    final iz b;

    pz(oz owner, iz request) { b = request; }

    public lz call() throws Exception { return b.b(); }
}
