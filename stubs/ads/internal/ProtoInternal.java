// Stand-in for the ad SDK's protobuf internals: the shared lazy-initialisation lock.
package ads.internal;

public class ProtoInternal {
    public static final Object lazyInitLock = new Object();
}
