/*
 * Static app settings; channel is the placement passed with the reward, interstitial and native ad
 * loads.
 */
package unnamed;

public class AppConfig {
    public static String channel;
    public static String appId;
    public static String adKey;
    public static boolean screenOrientation;
    public static String accessToken;
    public static String umid;
}
