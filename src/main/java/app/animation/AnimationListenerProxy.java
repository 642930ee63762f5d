/*
 * Listens to view property animations in one of two modes fixed by the constructor. For an
 * AnimationSet it merges every per-view start and end callback into one start and one end on the
 * set's listener. For a toolbar wrapper it makes the toolbar visible when an animation starts, and
 * applies a stored visibility when the animation ends without a cancel.
 */
package app.animation;

import android.view.View;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

import animator.AnimationListener;

import listener.ViewAnimatorListenerAdapter;

/**
 * ViewPropertyAnimator 的监听器，按 kind 区分两种用途：
 * 0 汇总 AnimationSet 中各动画的结束，1 控制工具栏的显隐。
 */
public final class AnimationListenerProxy extends ViewAnimatorListenerAdapter {
    /**
     * 1 for the toolbar constructor, 0 for the AnimationSet one; each callback switches on it, and
     * any value other than 1 takes the set path.
     */
    public final int kind;
    public final Object owner;
    // kind 为 1 时保存动画结束后要设置的可见性，kind 为 0 时统计已结束的动画数
    public int counter;
    /**
     * In toolbar mode a cancel sets it, so the end callback skips the stored visibility. In set
     * mode it marks that the set's start was already reported.
     */
    public boolean started;

    public AnimationListenerProxy(ToolbarWidgetWrapper target, int counter) {
        super();
        this.started = false;
        kind = 1;
        owner = target;
        this.counter = counter;
    }

    public AnimationListenerProxy(AnimationSet set) {
        super();
        this.started = false;
        kind = 0;
        owner = set;
        this.counter = 0;
    }

    @Override // listener.ViewAnimatorListenerAdapter
    public final void onAnimationEnd() {
        switch (kind) {
            case 1:
                if (!started) {
                    ((ToolbarWidgetWrapper) owner).mToolbar.setVisibility(counter);
                    break;
                }
                break;
            default:
                // With three animators, the set's listener hears its end only on the third end
                // callback, when finished reaches 3.
                int finished = this.counter + 1;
                this.counter = finished;
                AnimationSet set = (AnimationSet) owner;
                if (finished == set.animators.size()) {
                    AnimationListener listener = set.listener;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    // Reset so the same set can be started and counted again from zero.
                    this.counter = 0;
                    this.started = false;
                    set.started = false;
                    break;
                }
                break;
        }
    }

    @Override // listener.ViewAnimatorListenerAdapter
    public final void onAnimationCancel(View view) {

        switch (kind) {
            case 1:
                started = true;
                break;
        }
    }

    @Override // listener.ViewAnimatorListenerAdapter
    public final void onAnimationStart() {
        switch (kind) {
            case 1:
                ((ToolbarWidgetWrapper) owner).mToolbar.setVisibility(0);
                break;
            default:
                // Only the first animator to start in a run reports the start.
                if (!started) {
                    started = true;
                    AnimationListener listener = ((AnimationSet) owner).listener;
                    if (listener != null) {
                        listener.onAnimationStart();
                        break;
                    }
                }
                break;
        }
    }
}
