// Stand-in for the vivo union SDK's payment order; the stand-in pay only logs name and price.
package com.vivo.unionsdk.open;

public class VivoPayInfo {
    final String productName;
    final String price;

    public VivoPayInfo(String productName, String productDesc, String price, String accessKey,
            String appId, String orderNumber, String extInfo) {
        this.productName = productName;
        this.price = price;
    }
}
