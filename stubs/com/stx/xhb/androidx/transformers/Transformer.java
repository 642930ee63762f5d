// Stand-in for XBanner (com.stx.xhb.androidx, not served): Transformer, the page animation names the app picks (accepted, not animated).
package com.stx.xhb.androidx.transformers;

public enum Transformer {
    Alpha
}
