/*
 * Holds the vivo union SDK account constants and two parallel six-entry arrays, in which
 * GOODS_PRICE[i] is the price of the item GOODS_INFO[i] describes.
 */
package com.valnoto.chxd.vivo;

public class PayConfig {

       /* 请根据使用文档，设置商户一些产品信息 */
    public final static String APP_ID = "YOUR_VIVO_APP_ID";
    public final static String APP_KEY = "YOUR_VIVO_APP_KEY";
    public final static String CP_ID = "YOUR_VIVO_CP_ID";
    public final static int[] GOODS_PRICE = {1, 5, 10, 30, 50, 100};
    public final static String[] GOODS_INFO = {"充值100钻石", "充值500钻石",
            "充值1000钻石", "充值3000钻石", "充值5000钻石", "充值10000钻石"};

}
