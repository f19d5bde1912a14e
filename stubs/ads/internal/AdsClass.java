// Stand-in for the ad SDK's class marker annotation.
package ads.internal;

@interface AdsClass {
}
