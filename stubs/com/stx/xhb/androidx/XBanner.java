// Stand-in for XBanner (com.stx.xhb.androidx, not served): a FrameLayout with one ImageView per item (filled by the app's loader), showing the first item, clicks forwarded to the listener; no paging or auto-play.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.stx.xhb.androidx.entity.BaseBannerInfo;
import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final List<BaseBannerInfo> items = new ArrayList<>();
    private XBannerAdapter adapter;
    private OnItemClickListener listener;
    private int placeholderResId;
    private ImageView.ScaleType placeholderScaleType = ImageView.ScaleType.FIT_XY;

    public XBanner(Context context) { this(context, null); }

    public XBanner(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * This body is empty in this stub, so the transformer is dropped. The real XBanner uses it to
     * animate changes between pages.
     */
    public void setPageTransformer(Transformer transformer) {
    }

    /** Shown while there are no items. */
    public void setBannerPlaceholderImg(int placeholderResId, ImageView.ScaleType scaleType) {
        this.placeholderResId = placeholderResId;
        this.placeholderScaleType = scaleType;
        if (items.isEmpty()) rebuild();
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setOnItemClickListener(OnItemClickListener listener) { this.listener = listener; }

    public void setBannerData(List<? extends BaseBannerInfo> models) {
        items.clear();
        if (models != null) items.addAll(models);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        if (items.isEmpty()) {
            if (placeholderResId == 0) return;
            ImageView placeholder = new ImageView(getContext());
            placeholder.setScaleType(placeholderScaleType);
            placeholder.setImageResource(placeholderResId);
            addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final Object model = items.get(i);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            // Only the first item is ever made visible. The adapter still loads every item, but
            // nothing here swaps the others into view.
            image.setVisibility(i == 0 ? VISIBLE : GONE);
            image.setOnClickListener(v -> {
                if (listener != null) listener.onItemClick(this, model, v, position);
            });
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (adapter != null) adapter.loadBanner(this, model, image, position);
        }
    }
}
