// Library kinds of app/worker/ResultHandler (FontsContractCompat result, MediaCodecListCompatV21, ExoPlayer LongArray,
// OkHttp RouteSelector.Selection, mkv varint reader, BottomSheet accessibility command), moved here unchanged.

package app.worker;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.support.v4.media.a_2;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.HttpCallback;

import b3.y_2;

import com.torroro.save.model.bean.HttpBean;
import com.torroro.save.model.bean.HttpBeanAliPayOrder;
import com.torroro.save.model.bean.HttpBeanWechatPayOrder;
import com.torroro.save.ui.home.HomeChildFragment;
import com.torroro.save.ui.mine.member.PayDialog;
import com.torroro.save.ui.mine.record.RecordFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.worker.j_2;

import d7.p0_2;

import h0.a0_2;

import j1.c_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import k4.w_2;

import t5.o0_2;
import t5.p1_2;

import w5.n_2;

// Shared helper whose behaviour depends on kind: HTTP result callbacks, codec list access,
// a growable long array, a reader of variable-length integers and a list cursor.
public final class ResultHandler implements HttpCallback, y_2, a0_2 {
    public ResultHandler(ArrayList arrayList) {
        kind = 9;
        data = arrayList;
    }

    public ResultHandler(int i) {
        // Kind 7 is the growable long array; every other kind gets a w_2 buffer of 8 that
        // readVarint fills.
        if (i == 7) {
            kind = 7;
            data = new long[32];
        } else {
            kind = i;
            data = new w_2(8);
        }
    }

    public ResultHandler(boolean z, boolean z2) {
        kind = 5;
        // Stores 1 when either flag is set, and 0 otherwise.
        position = (z || z2) ? 1 : 0;
    }

    public ResultHandler(int i, j_2[] fonts) {
        kind = 0;
        position = i;
        data = fonts;
    }

    public ResultHandler(int i, p1_2 elements) {
        kind = 6;
        position = i;
        data = o0_2.j(elements);
    }

    public ResultHandler() {
        kind = 7;
        data = new long[32];
    }

    @Override
    public final int g() {
        // The codec list is built lazily on first use and cached in data, with position as the
        // MediaCodecList kind.
        if (((MediaCodecInfo[]) data) == null) {
            data = new MediaCodecList(position).getCodecInfos();
        }
        return ((MediaCodecInfo[]) data).length;
    }

    @Override
    public final MediaCodecInfo b(int i) {
        if (((MediaCodecInfo[]) data) == null) {
            data = new MediaCodecList(position).getCodecInfos();
        }
        return ((MediaCodecInfo[]) data)[i];
    }

    @Override
    public final boolean j(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureSupported(str);
    }

    @Override
    public final boolean k() {
        return true;
    }

    @Override
    public final boolean e(String str, MediaCodecInfo.CodecCapabilities codecCapabilities) {
        return codecCapabilities.isFeatureRequired(str);
    }

    @Override
    public final boolean a(View view) {
        ((BottomSheetBehavior) data).J(position);
        return true;
    }

    /**
     * Reads one variable-length integer whose length is set by the count of leading zero bits in
     * the first byte, and advances position by the bytes consumed.
     */
    public final long readVarint(p2.h_2 input) throws IOException {
        input.o(((w_2) data).a, 0, 1, false);
        int firstByte = ((w_2) data).a[0] & 255;
        // A zero first byte has no marker bit within eight bits, so Long.MIN_VALUE is returned and
        // position is left unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE;
        }
        int mask = 128;
        int extraBytes = 0;
        // Each leading zero before the first set bit adds one trailing byte; for example, a first
        // byte of 0x40 gives mask 0x40 and one extra byte.
        while ((firstByte & mask) == 0) {
            mask >>= 1;
            extraBytes++;
        }
        // The marker bit is cleared so that only the remaining low bits of the first byte join the
        // value.
        int value = (~mask) & firstByte;
        input.o(((w_2) data).a, 1, extraBytes, false);
        int read = 0;
        // Trailing bytes are appended big-endian, eight bits at a time. The accumulator is an int,
        // so values wider than 32 bits wrap.
        while (read < extraBytes) {
            read++;
            value = (((w_2) data).a[read] & 255) + (value << 8);
        }
        // Counts the first byte plus the extra bytes, so position tracks the total bytes read.
        this.position = extraBytes + 1 + this.position;
        return value;
    }

    /**
     * Only indices below position are valid; slots past it in the backing array hold no added
     * value.
     */
    public final long getLongAt(int i) {
        if (i < 0 || i >= position) {
            throw new IndexOutOfBoundsException(a_2.q("Invalid index ", i, ", size is ").append(position).toString());
        }
        return ((long[]) data)[i];
    }

    public final void add(long j) {
        int i = position;
        // Capacity doubles when full, so with the initial 32 slots the 33rd add grows the array to
        // 64.
        if (i == ((long[]) data).length) {
            data = Arrays.copyOf((long[]) data, i * 2);
        }
        ((long[]) data)[this.position++] = j;
    }

    /**
     * Hands out list items in order and throws once position reaches the list size.
     */
    public final p0_2 next() {
        if (position < ((List) data).size()) {
            return (p0_2) ((List) data).get(position++);
        }
        throw new NoSuchElementException();
    }
}
}
