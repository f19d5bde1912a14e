// Stand-in for the ad SDK's secondary ad mapper: same calls as the primary one.
package ads.internal;

public interface SecondaryAdMapper extends PrimaryAdMapper {
}
