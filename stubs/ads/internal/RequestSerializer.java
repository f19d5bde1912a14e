// Stand-in for the ad SDK's request serializer: input to the request a dispatch handle processes.
package ads.internal;

public interface RequestSerializer<I> {
    Object serialize(I input) throws Exception;
}
