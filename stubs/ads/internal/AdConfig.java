// Stand-in for the ad SDK's ad configuration: a data holder.
package ads.internal;

public class AdConfig {
}
