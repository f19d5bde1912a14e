// Stand-in for the ad SDK's connection owner: the state of one connection attempt.
package ads.internal;

public class ClientHolder {
    public final Object lock = new Object();
    public boolean connected;
    public RemoteClient client;
}
