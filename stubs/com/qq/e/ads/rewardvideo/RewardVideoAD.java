// Stand-in for the GDT ad SDK (com.qq.e, not served): RewardVideoAD never fills; loadAD reports onError on the main looper, so no reward is ever granted.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** GDT's "no ad to fill" code. */
    private static final int NO_FILL = 5004;
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(new AdError(NO_FILL, "没有广告 (no ad fill)")));
    }

    public boolean hasShown() { return false; }

    public boolean isValid() { return false; }

    public void showAD() {
    }
}
