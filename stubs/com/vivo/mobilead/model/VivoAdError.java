// Stand-in for the vivo ad SDK's banner/interstitial error.
package com.vivo.mobilead.model;

public class VivoAdError {
    public int mErrorCode;
    private final String mErrorMsg;

    public VivoAdError(int code, String msg) {
        mErrorCode = code;
        mErrorMsg = msg;
    }

    public String getErrorMsg() {
        return mErrorMsg;
    }

    @Override
    public String toString() {
        return mErrorCode + ":" + mErrorMsg;
    }
}
