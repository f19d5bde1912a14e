// Stand-in for the ad SDK's callback listener: what a registry calls back.
package ads.internal;

public interface CallbackListener {
}
