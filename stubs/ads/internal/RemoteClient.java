// Stand-in for the ad SDK's connected remote client.
package ads.internal;

public interface RemoteClient {
}
