/*
 * Static ad slot ids that AdManager reads when it creates each ad, plus the debug flag that
 * MixSDK.init sets.
 */
package unnamed;

public class AdIds {
    public static String openId;
    public static String bannerId;
    public static String insertId;
    public static String videoId;
    public static String nativeId;
    public static String nativeId2;
    public static boolean debugEnabled;
}
