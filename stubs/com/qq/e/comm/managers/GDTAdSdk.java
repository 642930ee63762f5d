// Stand-in for the GDT ad SDK (com.qq.e, not served): GDTAdSdk, init does nothing (no ads are ever served).
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void init(Context context, String appId) {
    }
}
