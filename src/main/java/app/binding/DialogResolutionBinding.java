/*
 * Serves as a holder whose field contents depend on kind. The first constructor takes kind from
 * its caller and the next three fix it at 1, 2 and 3; each stores the views of a different layout.
 * Kind 5 sets up caches for media-source factories, and kind 6 reads calendar style attributes
 * into resolved resources and a Paint. getFactory relies on the kind-5 layout: headerIcon is the
 * index-to-factory cache, titleView records indices that produced a factory, and leftView must
 * hold a LoaderHost before the first lookup.
 */
package app.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.torroro.save.R;
import com.torroro.save.model.util.doodle.DoodleView;
import com.google.android.exoplayer2.source.dash.DashMediaSource$Factory;
import com.google.android.exoplayer2.source.hls.HlsMediaSource$Factory;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource$Factory;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource$Factory;
import com.google.android.material.tabs.TabLayout;
import com.skydoves.colorpickerview.ColorPickerView;

import app.worker.DrawableResolver;
import theme.ThemeUtils;
import styleable.StyleableAttributes;
import loader.LoaderHost;
import supplier.MediaSourceFactory;
import mediasource.MediaSourceFactoryProvider;
import mediasource.MediaSourceInterface;
import media.ClassFactory;
import listener.ListenerSet;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class DialogResolutionBinding {

    /**
     * Set by each constructor and fixed afterwards; it tells which types the Object fields hold.
     */
    public final int       kind;
    public final Object    container;
    public final Object    headerIcon;
    public final Object    titleView;
    public final Object    actionView;
    /**
     * The last four fields are not final. The kind-5 constructor leaves them null, so leftView can
     * be assigned later, and getFactory needs it to hold a LoaderHost.
     */
    public       Object    leftView;
    public       Object    rightView;
    public       Object    tabs;
    /**
     * Holds an AppCompatTextView for the view constructors and a Paint for kind 6.
     */
    public       Object    paint;

    /**
     * The caller supplies kind, so it may equal a value fixed by another constructor; every
     * argument is stored as given.
     */
    public DialogResolutionBinding(ConstraintLayout root, View headerIcon, ImageView titleView, ImageView actionView, View leftView, View rightView, View tabs, AppCompatTextView paint, int kind) {
        this.kind           = kind;
        this.container      = root;
        this.headerIcon     = headerIcon;
        this.titleView      = titleView;
        this.actionView     = actionView;
        this.leftView       = leftView;
        this.rightView      = rightView;
        this.tabs           = tabs;
        this.paint          = paint;
    }

    /**
     * Kind 1: headerIcon is a ConstraintLayout, leftView a TabLayout, and rightView and tabs each
     * hold a ViewPager2.
     */
    public DialogResolutionBinding(ConstraintLayout root, ConstraintLayout headerIcon, AppCompatImageButton titleView, AppCompatImageView actionView, TabLayout leftView, AppCompatTextView paint, ViewPager2 rightView, ViewPager2 tabs) {
        this.kind           = 1;
        this.container      = root;
        this.headerIcon     = headerIcon;
        this.titleView      = titleView;
        this.actionView     = actionView;
        this.leftView       = leftView;
        this.paint          = paint;
        this.rightView      = rightView;
        this.tabs           = tabs;
    }

    /**
     * Kind 2: actionView holds a ColorPickerView and leftView a DoodleView, while titleView holds
     * the button.
     */
    public DialogResolutionBinding(ConstraintLayout root, AppCompatButton titleView, ConstraintLayout headerIcon, ColorPickerView actionView, DoodleView leftView, AppCompatImageView rightView, ConstraintLayout tabs, AppCompatTextView paint) {
        this.kind           = 2;
        this.container      = root;
        this.titleView      = titleView;
        this.headerIcon     = headerIcon;
        this.actionView     = actionView;
        this.leftView       = leftView;
        this.rightView      = rightView;
        this.tabs           = tabs;
        this.paint          = paint;
    }

    /**
     * Kind 3: four buttons go to headerIcon, titleView, actionView and leftView, a RecyclerView to
     * tabs, and text views to paint and rightView.
     */
    public DialogResolutionBinding(ConstraintLayout root, AppCompatButton headerIcon, AppCompatButton titleView, AppCompatButton actionView, AppCompatButton leftView, RecyclerView tabs, AppCompatTextView paint, AppCompatTextView rightView) {
        this.kind           = 3;
        this.container      = root;
        this.headerIcon     = headerIcon;
        this.titleView      = titleView;
        this.actionView     = actionView;
        this.leftView       = leftView;
        this.tabs           = tabs;
        this.paint          = paint;
        this.rightView      = rightView;
    }

    /**
     * Kind 5: container keeps the given listener set, headerIcon becomes the factory cache map,
     * titleView the set of indices that yielded a factory, and actionView a further empty map.
     * leftView, rightView, tabs and paint stay null.
     */
    public DialogResolutionBinding(ListenerSet safeIterableMap) {
        this.kind           = 5;
        this.container      = safeIterableMap;
        this.headerIcon     = new HashMap();
        this.titleView      = new HashSet();
        this.actionView     = new HashMap();
    }

    /**
     * Kind 6: resolves the material calendar style from the context's theme and reads its
     * attributes into resolved resources, with the color at index 7 supplying the paint color.
     */
    public DialogResolutionBinding(Context context) {
        final int i              = 6;
        this.kind                = i;
        // The data of the resolved attribute is passed as the style resource, so the
        // MATERIAL_CALENDAR attributes are read from that style.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(ThemeUtils.resolveAttribute(context, R.attr.materialCalendarStyle, com.google.android.material.datepicker.k_2.class.getCanonicalName()).data, StyleableAttributes.MATERIAL_CALENDAR);

        // getResourceId returns 0 when the style leaves an index unset, and DrawableResolver then
        // receives that 0. Indices map as 4 to container, 2 to tabs, 3 to headerIcon, 5 to
        // titleView, 9 to actionView, 8 to leftView and 10 to rightView.
        Object containerValue = DrawableResolver.resolve(context, obtainStyledAttributes.getResourceId(4, 0));
        this.container          = containerValue;
        Object tabsValue = DrawableResolver.resolve(context, obtainStyledAttributes.getResourceId(2, 0));
        this.tabs               = tabsValue;
        Object headerIconValue = DrawableResolver.resolve(context, obtainStyledAttributes.getResourceId(3, 0));
        this.headerIcon         = headerIconValue;
        Object titleViewValue = DrawableResolver.resolve(context, obtainStyledAttributes.getResourceId(5, 0));
        this.titleView          = titleViewValue;
        ColorStateList colors    = ThemeUtils.getColorStateList(context, obtainStyledAttributes, 7);
        Object actionViewValue = DrawableResolver.resolve(context, obtainStyledAttributes.getResourceId(9, 0));
        this.actionView         = actionViewValue;
        Object leftViewValue = DrawableResolver.resolve(context, obtainStyledAttributes.getResourceId(8, 0));
        this.leftView           = leftViewValue;
        Object rightViewValue = DrawableResolver.resolve(context, obtainStyledAttributes.getResourceId(10, 0));
        this.rightView          = rightViewValue;
        Paint paint              = new Paint();
        this.paint              = paint;
        paint.setColor(colors.getDefaultColor());
        // Recycle only after every read, because the TypedArray must not be used once recycled.
        obtainStyledAttributes.recycle();
    }

    /**
     * Every branch returns the same cast. It succeeds for the view constructors, which store a
     * ConstraintLayout in container; for kinds 5 and 6 it depends on the type container received.
     */
    public final ConstraintLayout getRoot() {
        int i = kind;
        if (i == 0) {
            return (ConstraintLayout) container;
        } else if (i == 1) {
            return (ConstraintLayout) container;
        } else if (i == 2) {
            return (ConstraintLayout) container;
        } else if (i == 3) {
            return (ConstraintLayout) container;
        }
        return (ConstraintLayout) container;
    }

    /**
     * Returns the cached factory for index i, or builds one: 0 gives a DASH provider, 1
     * SmoothStreaming, 2 HLS, 3 an RTSP ClassFactory, 4 a provider built on this binding, and any
     * other index null. The result is cached under i even when null, so an unsupported index keeps
     * returning null without a rebuild. Only non-null results are added to titleView. For example,
     * calling getFactory(2) twice builds the HLS provider once and then reads it from the map.
     */
    public final MediaSourceFactory getFactory(int i) {
        // Uses containsKey rather than a null check on get, so cached null entries count as hits.
        if (((Map) this.headerIcon).containsKey(i)) {
            return (MediaSourceFactory) ((Map) this.headerIcon).get(i);
        } else {
            MediaSourceFactory classFactory = null;
            LoaderHost loaderHost = (LoaderHost) this.leftView;
            // A leftView that is not a LoaderHost throws ClassCastException on the cast above.
            // getClass acts as a null check: while leftView is still null, the first cache miss
            // throws NullPointerException before any factory is built.
            loaderHost.getClass();
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        if (i != 3) {
                            if (i == 4) {
                                try {
                                    if (false) {
                                        throw (ClassNotFoundException) null;
                                    }
                                    // Index 4 passes this binding in place of a factory class,
                                    // with 3 as the last argument.
                                    classFactory = new MediaSourceFactoryProvider(this, loaderHost, 3);
                                } catch (ClassNotFoundException unused) {
                                    classFactory = null;
                                }
                            }
                        } else {
                            try {
                                if (false) {
                                    throw (ClassNotFoundException) null;
                                }
                                int rtspMarker = RtspMediaSource$Factory.d;
                                // asSubclass checks at run time that the factory class is a
                                // MediaSourceInterface and throws ClassCastException if it is not.
                                Class<? extends MediaSourceInterface> factoryClass = RtspMediaSource$Factory.class.asSubclass(MediaSourceInterface.class);
                                // RTSP is the one index wrapped in ClassFactory rather than
                                // MediaSourceFactoryProvider, and it is given no LoaderHost.
                                classFactory = new ClassFactory(factoryClass, 1);
                            } catch (ClassNotFoundException unused) {
                                classFactory = null;
                            }
                        }
                    } else {
                        try {
                            if (false) {
                                throw (ClassNotFoundException) null;
                            }
                            int hlsMarker = HlsMediaSource$Factory.k;
                            Class<? extends MediaSourceInterface> factoryClass = HlsMediaSource$Factory.class.asSubclass(MediaSourceInterface.class);
                            classFactory = new MediaSourceFactoryProvider(factoryClass, loaderHost, 2);
                        } catch (ClassNotFoundException unused) {
                            classFactory = null;
                        }
                    }
                } else {
                    try {
                        if (false) {
                            throw (ClassNotFoundException) null;
                        }
                        int ssMarker = SsMediaSource$Factory.g;
                        Class<? extends MediaSourceInterface> factoryClass = SsMediaSource$Factory.class.asSubclass(MediaSourceInterface.class);
                        // The last argument equals the index here (1 for SmoothStreaming), as it
                        // does for DASH (0) and HLS (2).
                        classFactory = new MediaSourceFactoryProvider(factoryClass, loaderHost, 1);
                    } catch (ClassNotFoundException unused) {
                        classFactory = null;
                    }
                }
            } else {
                try {
                    if (false) {
                        throw (ClassNotFoundException) null;
                    }
                    int dashMarker = DashMediaSource$Factory.h;
                    Class<? extends MediaSourceInterface> factoryClass = DashMediaSource$Factory.class.asSubclass(MediaSourceInterface.class);
                    classFactory = new MediaSourceFactoryProvider(factoryClass, loaderHost, 0);
                } catch (ClassNotFoundException unused) {
                    classFactory = null;
                }
            }
            ((Map) this.headerIcon).put(i, classFactory);
            if (classFactory != null) {
                ((Set) this.titleView).add(i);
            }
            return classFactory;
        }
    }
}
