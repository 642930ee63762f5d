/*
 * One class serves many roles: each constructor sets an int kind and stores a single delegate
 * object of the matching type. Each method casts delegate to the type it expects, so a method only
 * works on an instance built with a fitting kind, and a mismatched cast throws ClassCastException.
 * The roles cover typeface creation from resources, streams or font families with closest-style
 * matching, and touch forwarding to a GestureDetector. They also cover big-endian integer reading
 * from a ByteBuffer, menu callbacks for ActionMenuView, Toolbar and presenter delegates,
 * AudioAttributes building, ContentInfo and InputContentInfo accessors, and window insets handling
 * for a CoordinatorLayout.
 */
package api;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsetsController;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.a1_2;
import androidx.appcompat.widget.i2_2;
import androidx.appcompat.widget.n_2;
import androidx.appcompat.widget.p2_2;
import androidx.appcompat.widget.q2_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.q0_2;
import androidx.media.AudioAttributesCompat;
import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplApi21;
import androidx.recyclerview.widget.x_2;

import com.torroro.save.model.bean.HttpBean;

import g.b0_2;
import g.i0_2;
import g.m_2;
import g.o;
import g.q_2;

import g0.b2_2;
import g0.d1_2;
import g0.d2_2;
import g0.e0_2;
import g0.e2_2;
import g0.f0_2;
import g0.f2_2;
import g0.k_2;
import g0.l0_2;
import g0.l2_2;
import g0.n2_2;
import g0.u_2;
import g0.z_2;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ApiClient implements i2_2, b0_2, m_2, a1_2, z_2, g0.g_2, k_2, j0.c_2, a1.a_2 {

    /**
     * Kind 23 picks between two emoji2 delegate classes depending on whether the SDK level is at
     * least 28.
     */
    public ApiClient() {
        kind = 23;
        delegate = Build.VERSION.SDK_INT >= 28 ? new androidx.emoji2.text.d_2() : new androidx.emoji2.text.c_2();
    }

    /**
     * Only kinds 1, 12, 19, 27, 28 and 29 assign a delegate here; any other kind returns without
     * assigning one.
     */
    public ApiClient(int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.delegate = new ArrayDeque();
                return;
            case 12:
                // The kind 12 map is the one createFromFontFamily fills, keyed by a typeface's
                // native instance value.
                this.delegate = new ConcurrentHashMap();
                return;
            case 19:
                int sdk = Build.VERSION.SDK_INT;
                // Picks one of three delegate types by SDK level (30 and up, 29, otherwise), the
                // same split as the insets constructor but without source insets.
                this.delegate = sdk >= 30 ? new e2_2() : sdk >= 29 ? new d2_2() : new b2_2();
                return;
            case 27:
                this.delegate = new HashMap();
                return;
            case 28:
                int compatField = AudioAttributesCompat.b;
                this.delegate = new a1.b_2();
                return;
            case 29:
                this.delegate = new AudioAttributes.Builder();
                return;
        }
    }



    /**
     * Kind 25 switches the passed buffer itself to big-endian order, so the caller's buffer is
     * changed too and readUnsignedInt reads the most significant byte first.
     */
    public ApiClient(ByteBuffer byteBuffer) {
        kind = 25;
        delegate = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    public ApiClient(ContentInfo contentInfo) {
        kind = 14;
        // getClass() throws NullPointerException on null, so a null ContentInfo fails here rather
        // than in a later accessor.
        contentInfo.getClass();
        this.delegate = (ContentInfo) contentInfo;
    }

    public ApiClient(ClipData clipData, int source) {
        kind = 13;
        // SDK 31 and up gets one delegate type, older levels the other; both receive the same clip
        // and source.
        this.delegate = Build.VERSION.SDK_INT >= 31 ? new g0.d_2(clipData, source) : new g0.f_2(clipData, source);
    }

    public ApiClient(Context context, x_2 gestureListener) {
        this(context, gestureListener, 16);
    }

    // Kind 16 wraps a kind 15 instance, which holds the GestureDetector.
    public ApiClient(Context context, x_2 gestureListener, int kind) {
        this.kind = kind;
        // Any kind other than 16 builds the GestureDetector directly, while 16 recurses once with
        // 15, so the chain is never more than two deep.
        if (kind != 16) {
            this.delegate = new GestureDetector(context, gestureListener, null);
        } else {
            this.delegate = new ApiClient(context, gestureListener, 15);
        }
    }

    @Override
    public final Object g() {
        // g and the ContentInfo accessors only work on kind 20 and kind 14 instances respectively,
        // since they cast delegate directly.
        return (InputContentInfo) this.delegate;
    }

    @Override
    public final int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public final ClipData b() {
        return ((ContentInfo) this.delegate).getClip();
    }

    @Override
    public final ContentInfo n() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public final String toString() {
        // Only kind 14 has its own text form; every other kind falls back to Object.toString.
        switch (this.kind) {
            case 14:
                return "ContentInfoCompat{" + ((ContentInfo) this.delegate) + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Picks the entry in family.a closest to style (selector kind 1 reads y.g_2 fields), builds
     * the typeface from that entry's resource id and file name, and caches it under a key from
     * those values and style. It then reads the private native_instance field and, if non-zero,
     * records family in the kind 12 map. An empty family or a failed build returns null without
     * touching the map.
     */
    public Typeface createFromFontFamily(Context context, y.f_2 family, Resources resources, int style) {
        k7.c_2 selector = new k7.c_2(1);
        y.g_2 entry = (y.g_2) findBestMatch(family.a, style, selector);
        if (entry == null) {
            return null;
        }
        int resourceId = entry.f;
        String fileName = entry.a;
        Typeface typeface = z.k_2.a.createFromResource(context, resources, resourceId, fileName, style);
        if (typeface != null) {
            String cacheKey = z.k_2.b(resources, resourceId, fileName, 0, style);
            z.k_2.b.b(cacheKey, typeface);
        }
        long nativeInstance = 0;
        if (typeface != null) {
            try {
                // If the field lookup or access fails, the error is logged and nativeInstance
                // stays 0, so nothing is recorded in the map.
                Field declaredField = Typeface.class.getDeclaredField("native_instance");
                declaredField.setAccessible(true);
                nativeInstance = ((Number) declaredField.get(typeface)).longValue();
            } catch (NoSuchFieldException | IllegalAccessException e) {
                Log.e("TypefaceCompatBaseImpl", "Could not retrieve font from family.", e);
            }
        }
        if (nativeInstance != 0) {
            ((ConcurrentHashMap) this.delegate).put(nativeInstance, family);
        }
        return typeface;
    }

    /**
     * An empty array returns null before any stream is opened. Otherwise the best-matching font's
     * URI is opened through the ContentResolver and turned into a typeface. An IOException yields
     * null, and the stream, possibly null, is always passed to i4.a_2.C once opening was
     * attempted.
     */
    public Typeface createFromFontInfo(Context context, d0.j_2[] fonts, int style) {
        int length = fonts.length;
        InputStream stream = null;
        if (length < 1) {
            return null;
        }
        d0.j_2 bestFont = findBestFontInfo(style, fonts);
        try {
            stream = context.getContentResolver().openInputStream(bestFont.a);
            return createFromStream(context, stream);
        } catch (IOException ignored) {
            return null;
        } finally {
            i4.a_2.C(stream);
        }
    }

    /**
     * Copies the stream into a temporary file from i4.a_2.f0 and loads the typeface from that
     * path. A missing file, a failed copy or a RuntimeException each yield null, and the temporary
     * file is deleted in every path once it exists.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File tempFile = i4.a_2.f0(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (i4.a_2.I(tempFile, inputStream)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException ignored) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Follows the same temporary-file pattern as createFromStream, but fills the file from the
     * resource id through i4.a_2.H.
     */
    public Typeface createFromResource(Context context, Resources resources, int resourceId, String path, int style) {
        File tempFile = i4.a_2.f0(context);
        if (tempFile == null) {
            return null;
        }
        try {
            if (i4.a_2.H(tempFile, resources, resourceId)) {
                return Typeface.createFromFile(tempFile.getPath());
            }
            return null;
        } catch (RuntimeException ignored) {
            return null;
        } finally {
            tempFile.delete();
        }
    }

    /**
     * Selector kind 0 makes findBestMatch read the weight and italic fields of d0.j_2.
     */
    public d0.j_2 findBestFontInfo(int style, d0.j_2[] fonts) {
        return (d0.j_2) findBestMatch(fonts, style, new k7.c_2(0));
    }

    // Scores each candidate by weight distance and italic mismatch; the lowest score wins.
    public static Object findBestMatch(Object[] candidates, int style, k7.c_2 selector) {
        // Style bit 1 sets the target weight to 700 (else 400), and bit 2 asks for italic. The
        // score is twice the weight distance plus 1 for an italic mismatch, so any weight gap
        // outweighs slant. For style 3, a weight 700 upright candidate scores 1 and a weight 600
        // italic one scores 200, so the first wins. An empty array returns null.
        int weight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        int bestScore = Integer.MAX_VALUE;
        Object best = null;
        for (Object candidate : candidates) {
            int selectorKind = selector.a;
            int score = (Math.abs((selectorKind == 0 ? ((d0.j_2) candidate).c : ((y.g_2) candidate).b) - weight) * 2) + ((selectorKind == 0 ? ((d0.j_2) candidate).d : ((y.g_2) candidate).c) != italic ? 1 : 0);
            // Only a strictly lower score replaces the current best, so on a tie the earlier
            // candidate is kept.
            if (best == null || bestScore > score) {
                best = candidate;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Gets the provider package's signatures through the j5.e_2 delegate and converts each to
     * bytes. All of them form the single certificate set of the font request, with query
     * "emojicompat-emoji-font".
     */
    public final d0.d_2 createFontRequest(ProviderInfo providerInfo, PackageManager packageManager) throws PackageManager.NameNotFoundException {
        String authority = providerInfo.authority;
        String packageName = providerInfo.packageName;
        Signature[] signatures = ((j5.e_2) this.delegate).T(packageManager, packageName);
        ArrayList certificates = new ArrayList();
        for (Signature signature : signatures) {
            certificates.add(signature.toByteArray());
        }
        return new d0.d_2(authority, packageName, "emojicompat-emoji-font", Collections.singletonList(certificates));
    }

    public final boolean handleTouch(MotionEvent ev) {
        switch (this.kind) {
            case 15:
                return ((GestureDetector) this.delegate).onTouchEvent(ev);
            default:
                return ((ApiClient) this.delegate).handleTouch(ev);
        }
    }

    public final long readUnsignedInt() {
        // getInt reads four bytes and advances the position by 4; masking with 0xFFFFFFFF turns
        // the signed result into 0 to 4294967295, so bytes FF FF FF FF give 4294967295 rather than
        // -1.
        return ((ByteBuffer) this.delegate).getInt() & 4294967295L;
    }


    public final void skipBytes(int count) {
        // Moves the position forward without reading; Buffer.position throws
        // IllegalArgumentException if the new position is negative or beyond the limit.
        Object buffer = this.delegate;
        ((Buffer) ((ByteBuffer) buffer)).position(((ByteBuffer) buffer).position() + count);
    }

    @Override
    public final void a(o menu, boolean closeAllMenus) {
        if (menu instanceof i0_2) {
            menu.k().c(false);
        }
        b0_2 callback = ((n_2) this.delegate).e;
        if (callback != null) {
            callback.a(menu, closeAllMenus);
        }
    }

    @Override
    public AudioAttributesImpl build() {
        // Needs a kind 29 delegate; the built platform AudioAttributes are wrapped in the API 21
        // implementation.
        return new AudioAttributesImplApi21(((AudioAttributes.Builder) this.delegate).build());
    }

    /**
     * Does nothing; of the builder overrides, only j changes the builder.
     */
    @Override
    public void c(int value) {
    }

    @Override
    public final a1.a_2 j(int streamType) {
        ((AudioAttributes.Builder) this.delegate).setLegacyStreamType(streamType);
        return this;
    }

    @Override
    public void o(int value) {
    }

    @Override
    public final void e(o menu, q_2 menuItem) {
        ((g.i_2) this.delegate).g_3.removeCallbacksAndMessages(null);
        int size = ((g.i_2) this.delegate).i.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menu == ((g.h_2) ((g.i_2) this.delegate).i.get(i)).b) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        int next = i + 1;
        g.h_2 nextInfo = next < ((g.i_2) this.delegate).i.size() ? (g.h_2) ((g.i_2) this.delegate).i.get(next) : null;
        g.g_2 openRunnable = new g.g_2(this, nextInfo, menuItem, menu);
        long uptime = SystemClock.uptimeMillis() + 200;
        ((g.i_2) this.delegate).g_3.postAtTime(openRunnable, menu, uptime);
    }

    @Override
    public final void f(o menu, MenuItem menuItem) {
        ((g.i_2) this.delegate).g_3.removeCallbacksAndMessages(menu);
    }

    @Override
    public final void q(o menu) {
        switch (this.kind) {
            case 6:
                m_2 menuCallback = ((ActionMenuView) this.delegate).v;
                if (menuCallback != null) {
                    menuCallback.q(menu);
                }
                break;
            case 8:
                break;
            default:
                n_2 menuPresenter = ((Toolbar) this.delegate).a.t;
                if (!(menuPresenter != null && menuPresenter.n())) {
                    for (u_2 provider : (CopyOnWriteArrayList<u_2>) ((Toolbar) this.delegate).S.b) {
                        ((q0_2) provider).a.t(menu);
                    }
                }
                m_2 toolbarCallback = ((Toolbar) this.delegate).d0;
                if (toolbarCallback != null) {
                    toolbarCallback.q(menu);
                }
                break;
        }
    }

    @Override
    public final boolean h(o menu, MenuItem menuItem) {
        switch (this.kind) {
            case 6:
                androidx.appcompat.widget.q_2 clickListener = ((ActionMenuView) this.delegate).A;
                return clickListener != null && clickListener.onMenuItemClick(menuItem);
            default:
                m_2 callback = ((Toolbar) this.delegate).d0;
                return callback != null && callback.h(menu, menuItem);
            case 8:
                p2_2 listener = ((q2_2) this.delegate).c;
                if (listener != null) {
                    return listener.onMenuItemClick(menuItem);
                }
                return false;
        }
    }

    @Override
    public final boolean m(o menu) {
        Object presenter = this.delegate;
        if (menu == ((n_2) presenter).c) {
            return false;
        }
        ((n_2) presenter).y = ((i0_2) menu).A.a;
        b0_2 callback = ((n_2) presenter).e;
        if (callback != null) {
            return callback.m(menu);
        }
        return false;
    }

    @Override
    public final int p() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public final Uri i() {
        // Kind 20 reads the platform InputContentInfo directly; any other kind forwards to a
        // j0.c_2 delegate, which may itself be another ApiClient since this class implements
        // j0.c_2.
        switch (this.kind) {
            case 20:
                return ((InputContentInfo) this.delegate).getContentUri();
            default:
                return ((j0.c_2) this.delegate).i();
        }
    }

    @Override
    public final ClipDescription d() {
        switch (this.kind) {
            case 20:
                return ((InputContentInfo) this.delegate).getDescription();
            default:
                return ((j0.c_2) this.delegate).d();
        }
    }

    @Override
    public final Uri l() {
        switch (this.kind) {
            case 20:
                return ((InputContentInfo) this.delegate).getLinkUri();
            default:
                return ((j0.c_2) this.delegate).l();
        }
    }

    @Override
    public final void k() {
        switch (this.kind) {
            case 20:
                ((InputContentInfo) this.delegate).requestPermission();
                break;
            default:
                ((j0.c_2) this.delegate).k();
                break;
        }
    }

    /**
     * Stores delegate under the given kind unchanged, so the caller must pair them so the methods'
     * casts hold.
     */
    public ApiClient(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Kind 20; the cast makes a non-InputContentInfo argument fail here, while null passes.
     */
    public ApiClient(Object inputContentInfo) {
        this.kind = 20;
        this.delegate = (InputContentInfo) inputContentInfo;
    }

    @Override
    public final n2_2 s(View view, n2_2 insets) {
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.delegate;
        if (!f0.b_2.a(coordinatorLayout.n, insets)) {
            coordinatorLayout.n = insets;
            boolean hasTopInset = insets.e() > 0;
            coordinatorLayout.o_2 = hasTopInset;
            coordinatorLayout.setWillNotDraw(!hasTopInset && coordinatorLayout.getBackground() == null);
            l2_2 impl = insets.a;
            if (!impl.m()) {
                int childCount = coordinatorLayout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    WeakHashMap viewMap = d1_2.a;
                    if (l0_2.b(childAt) && ((u.d_2) childAt.getLayoutParams()).a != null && impl.m()) {
                        break;
                    }
                }
            }
            coordinatorLayout.requestLayout();
        }
        return insets;
    }

    public final n2_2 buildInsets() {
        return ((f2_2) this.delegate).b();
    }

    /**
     * Kind 26; a null view throws NullPointerException before any delegate is built.
     */
    public ApiClient(TextView textView) {
        this.kind = 26;
        if (textView == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.delegate = new s0.i_2(textView);
    }

    /**
     * Kind 19 seeded with existing insets, using the same SDK split as the int constructor's kind
     * 19.
     */
    public ApiClient(n2_2 insets) {
        this.kind = 19;
        int sdk = Build.VERSION.SDK_INT;
        this.delegate = sdk >= 30 ? new e2_2(insets) : sdk >= 29 ? new d2_2(insets) : new b2_2(insets);
    }

    public ApiClient(d.b_2 wrapped) {
        this.kind = 11;
        this.delegate = wrapped;
    }

    /**
     * Kind 18 picks f0_2 from SDK 30 up and e0_2 below, while the controller constructor always
     * uses f0_2.
     */
    public ApiClient(View view) {
        this.kind = 18;
        this.delegate = Build.VERSION.SDK_INT >= 30 ? new f0_2(view) : new e0_2(view);
    }

    public ApiClient(WindowInsetsController windowInsetsController) {
        this.kind = 18;
        this.delegate = new f0_2(windowInsetsController);
    }
}
