// Stand-in for the ad SDK's ad request data: a data holder.
package ads.internal;

public class RequestData {
}
