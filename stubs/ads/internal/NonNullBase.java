// Stand-in for the ad SDK's value-or-fallback contract.
package ads.internal;

public abstract class NonNullBase {
    public abstract String pickNonNull(String value, String fallback);
}
