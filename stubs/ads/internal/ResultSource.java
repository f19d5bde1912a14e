// Stand-in for the ad SDK's result source: the value fetched through a connected client.
package ads.internal;

public interface ResultSource {
    Object fetch(RemoteClient client) throws Exception;
}
