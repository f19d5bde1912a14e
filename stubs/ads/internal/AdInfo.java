// Stand-in for the ad SDK's ad info: a data holder.
package ads.internal;

public class AdInfo {
}
