/*
 * Runs ad requests against mediation networks in parallel and picks one result. a() starts one iz
 * request per adapter name of each ez on a cached thread pool, then waits on the futures in order
 * within a shared time budget. It keeps the successful result whose adapter scores highest. Lock i
 * guards the cancel flag j and the map k, and the chosen future, or null, goes to c.
 */
package c.c.b.a.g;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import c.c.b.a.c.m.v0;

@t30
public final class oz implements dz {
    public final Object i = new Object();
    public final Context c_4;
    public final g40 a;
    public final vz b;
    public final fz d;
    public final boolean e;
    public final boolean l;
    public final String m;
    public final long f;
    public final long g;
    public final boolean o;
    public final int h;
    /**
     * Only cancel() sets this, only to true, and every read is under lock i.
     */
    public boolean j = false;
    public final Map<x7<lz>, iz> k = new HashMap();
    /**
     * Collects every result taken from a future, nulls included, in the order the futures were
     * waited on.
     */
    public List<lz> n = new ArrayList();

    public oz(Context context, g40 config, vz listener, fz adRequest, boolean useTimeout, boolean isTest, String adUnitId, long startTime, long timeout, boolean debug) {
        this.c_4 = context;
        this.a = config;
        this.b = listener;
        this.d = adRequest;
        this.e = useTimeout;
        this.l = isTest;
        this.m = adUnitId;
        this.f = startTime;
        this.g = timeout;
        this.h = 2;
        this.o = debug;
    }

    @Override
    public final lz a(List<ez> list) {
        ExecutorService newCachedThreadPool = Executors.newCachedThreadPool();
        List<x7<lz>> futures = new ArrayList<>();
        mp adSize = this.a.e;
        // Receives two numbers from nz.d. The first candidate in adSize.h whose f and c_4 equal
        // them, in that order, replaces the configured size for all requests.
        int[] parsed = new int[2];
        if (adSize.h != null) {
            v0.t();
            if (nz.d(this.m, parsed)) {
                int first = parsed[0];
                int second = parsed[1];
                mp[] candidates = adSize.h;
                for (mp candidate : candidates) {
                    if (first == candidate.f && second == candidate.c_4) {
                        adSize = candidate;
                        break;
                    }
                }
            }
        }
        for (ez network : list) {
            String networkName = String.valueOf(network.b);
            if (networkName.length() != 0) {
                "Trying mediation network: ".concat(networkName);
            } else {
                new String("Trying mediation network: ");
            }
            for (String adapterName : network.c_4) {
                // Each adapter name gets its own request, which shares the listener, ad request
                // and chosen size.
                iz request = new iz(this.c_4, adapterName, this.b, this.d, network, this.a.d, adSize, this.a.l, this.e, this.l, this.a.z, this.a.o, this.a.A, this.a.Y, this.o);
                x7<lz> future = v4.c(newCachedThreadPool, new pz(this, request));
                // Each future is mapped to its request, under cancel()'s lock, so that cancel() can
                // call a() on every request already started; one started after it is stopped here.
                synchronized (this.i) {
                    this.k.put(future, request);
                    if (this.j) {
                        request.a();
                    }
                }
                futures.add(future);
            }
        }
        if (this.h != 2) {
            synchronized (this.i) {
                if (this.j) {
                    return new lz(-1);
                }
            }
            Iterator<x7<lz>> it = futures.iterator();
            while (it.hasNext()) {
                x7<lz> future = it.next();
                try {
                    lz result = future.get();
                    this.n.add(result);
                    if (result != null && result.a == 0) {
                        c(future);
                        return result;
                    }
                } catch (InterruptedException e) {
                } catch (ExecutionException e) {
                }
            }
            c(null);
            return new lz(1);
        }
        // A cancel that came while requests were being started returns lz(-1) before any waiting.
        synchronized (this.i) {
            if (this.j) {
                return new lz(-1);
            }
        }
        // d.m is the total wait budget in milliseconds, and -1 means 10000 ms.
        long remaining = this.d.m;
        if (remaining == -1) {
            remaining = 10000;
        }
        // Waits on every adapter within the remaining time and keeps the best-scored success
        x7<lz> bestFuture = null;
        Iterator<x7<lz>> it = futures.iterator();
        lz best = null;
        int bestScore = -1;
        while (it.hasNext()) {
            x7<lz> future = it.next();
            v0.j();
            long startMillis = System.currentTimeMillis();
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                lz result;
                // Once the budget is 0, a future that is already done is read without a timeout.
                // Otherwise the wait is limited to the remaining budget.
                if (remaining != 0 || !future.isDone()) {
                    result = future.get(remaining, TimeUnit.MILLISECONDS);
                } else {
                    result = future.get();
                }
                this.n.add(result);
                if (result != null && result.a == 0) {
                    c00 adapter = result.f;
                    // Only a strictly higher g3() replaces the best, so on equal scores the
                    // earlier future wins. Because bestScore starts at -1, a score of 0 already
                    // qualifies, and a null adapter never does.
                    if (!(adapter == null || adapter.g3() <= bestScore)) {
                        bestScore = adapter.g3();
                        bestFuture = future;
                        best = result;
                    }
                }
            } catch (InterruptedException e) {
            } catch (ExecutionException e) {
            } catch (RemoteException e) {
            } catch (TimeoutException e) {
            } finally {
                v0.j();
                // Each wait's elapsed time is charged to the shared budget and clamped at 0. For
                // example, 10000 ms less a 3000 ms wait leaves 7000, and a following 7500 ms wait
                // leaves 0.
                remaining = Math.max(remaining - (System.currentTimeMillis() - startMillis), 0);
            }
        }
        // This is posted even when nothing succeeded, in which case the future is null.
        c(bestFuture);
        if (best == null) {
            // With no success, the result is lz(1).
            return new lz(1);
        }
        return best;
    }

    @Override
    public final List<lz> b() {
        // Returns the list n itself, which a() keeps appending to.
        return this.n;
    }

    @Override
    public final void cancel() {
        synchronized (this.i) {
            this.j = true;
            for (iz request : this.k.values()) {
                request.a();
            }
        }
    }

    public final void c(final x7<lz> future) {
        // Posts a qz carrying this object and the chosen future to b5.g, instead of running it on
        // the calling thread.
        b5.g.post(new qz(this, future));
    }
}
