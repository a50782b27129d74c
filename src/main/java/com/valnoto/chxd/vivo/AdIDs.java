/*
 * Holds the fixed vivo app and ad position identifiers, the channel code, banner size and timing
 * values, and two mutable ad flags. The game reads these values through static access.
 */
package com.valnoto.chxd.vivo;

public final class AdIDs {
      
    public static final String APK_CHANNEL = "cq";
    
    public static final String APP_ID = "YOUR_VIVO_APP_ID";
   
    public static final String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    public static final String BANNER_POS_ID = "";

    /**
     * Interstitial slots 1 to 4. MainActivity maps each slot number to the matching constant when
     * it builds its slot table.
     */
    public static final String INTERSTITIAL_1 = "YOUR_INTERSTITIAL_1_POS_ID";
    public static final String INTERSTITIAL_2 = "YOUR_INTERSTITIAL_2_POS_ID";
    public static final String INTERSTITIAL_3 = "YOUR_INTERSTITIAL_3_POS_ID";
    public static final String INTERSTITIAL_4 = "YOUR_INTERSTITIAL_4_POS_ID";
    
    public static final int    BANNER_CAROUSEL_TIME    = 30000;
    public static final int    BANNER_WIDTH    = 266;
    public static final int    BANNER_HEIGHT   = 67;
    
    public static boolean isShowAd = false;
    public static boolean isShowBannerAd = false;
}
