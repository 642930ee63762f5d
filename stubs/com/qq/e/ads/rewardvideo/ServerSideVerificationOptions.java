// Stand-in for the GDT ad SDK (com.qq.e, not served): ServerSideVerificationOptions, holds the user id a reward would be credited to.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    private final String userId;

    private ServerSideVerificationOptions(String userId) { this.userId = userId; }

    public static class Builder {
        private String userId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() { return new ServerSideVerificationOptions(userId); }
    }
}
