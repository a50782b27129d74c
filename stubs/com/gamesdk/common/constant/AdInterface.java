// Stand-in for the gamesdk ad/payment interface: the methods MainActivity implements from it.
package com.gamesdk.common.constant;

public interface AdInterface {
    void doBuy(int objId, String price);

    void preloadedRewardVideo(int adPosId, String title);

    void showRewardVideo(int adPosId, String title);

    void preloadedBannerAD();

    void showBannerAD();

    void preloadedInteractionAD(int adPosId, String title);

    void showInteractionAD(int adPosId, String title);

    void preloadedLogoutAD();
}
