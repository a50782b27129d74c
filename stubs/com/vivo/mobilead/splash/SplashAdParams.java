// Stand-in for the vivo ad SDK's splash parameters (timeout, title, description).
package com.vivo.mobilead.splash;

public class SplashAdParams {
    final int fetchTimeout;
    final String title;
    final String desc;

    private SplashAdParams(Builder b) {
        fetchTimeout = b.fetchTimeout;
        title = b.title;
        desc = b.desc;
    }

    public static class Builder {
        private int fetchTimeout;
        private String title;
        private String desc;

        public Builder setFetchTimeout(int millis) {
            fetchTimeout = millis;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public SplashAdParams build() {
            return new SplashAdParams(this);
        }
    }
}
