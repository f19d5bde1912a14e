// Stand-in for the ad SDK's delegate: reacts to a numeric code.
package ads.internal;

public interface Delegate {
    void handle(int code);
}
