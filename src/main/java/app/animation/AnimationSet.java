/*
 * Groups several per-view animations so they start, cancel and report to one listener together.
 * Each view's callbacks are relayed through one shared AnimationListenerProxy.
 */
package app.animation;

import android.view.View;
import android.view.animation.Interpolator;

import animator.AnimationListener;
import animator.ViewAnimationItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 多动画统一集合
 *
 */
public final class AnimationSet {
    /**
     * A negative value leaves each item's own duration; only 0 or more is pushed to the items on
     * start.
     */
    public long duration = -1;
    public AnimationListener listener;
    public final AnimationListenerProxy proxyListener;
    /**
     * Guards start and cancel against repeats; the proxy clears it again after the last animator
     * ends.
     */
    public boolean started;
    public Interpolator interpolator;
    public final ArrayList animators;

    public AnimationSet() {
        proxyListener = new AnimationListenerProxy(this);
        this.animators = new ArrayList();
    }

    public final void cancel() {
        if (!this.started) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            ((ViewAnimationItem) it.next()).cancel();
        }
        this.started = false;
    }

    public final void start() {
        if (this.started) {
            return;
        }
        Iterator it = this.animators.iterator();
        while (it.hasNext()) {
            ViewAnimationItem item = (ViewAnimationItem) it.next();
            long duration = this.duration;
            if (duration >= 0) {
                item.setDuration(duration);
            }
            Interpolator interpolator = this.interpolator;
            if (interpolator != null) {
                View view = (View) item.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            // The proxy is attached only when a listener exists, so without one nothing but cancel
            // clears started.
            if (this.listener != null) {
                item.setListener(this.proxyListener);
            }
            // Views whose weak reference is already cleared are skipped rather than started.
            View view2 = (View) item.viewRef.get();
            if (view2 != null) {
                view2.animate().start();
            }
        }
        this.started = true;
    }
}
