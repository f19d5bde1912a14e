// Stand-in for the ad SDK's object wrapper: a local handle holding one object.
package ads.dynamic;

public class ObjectWrapper<T> extends ObjectHandle.Stub {
    final T object;

    public ObjectWrapper(T object) {
        this.object = object;
    }

    public static Object unwrap(ObjectHandle handle) {
        if (handle.asBinder() instanceof ObjectWrapper<?> w)
            return w.object;
        throw new IllegalArgumentException("not a local object wrapper");
    }
}
