/*
 * Ad formats used to tag the load, show and click reports sent to GravityEngineHelper.
 */
package unnamed;

public class AdType {
    public enum AdFormat {
        Inter, Reward, NativeBanner, NativeSplash, Native, NativeTransparent, Splash, Banner
    }
}
