// Stand-in for the ad SDK's ad event data: a data holder.
package ads.internal;

public class AdEventData {
}
