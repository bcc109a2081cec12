/*
 * Collects unrelated static helpers for string building, a defensive map copy, logging, image
 * loading, service loading, and mapping small integer codes to names or indexes. An instance also
 * serves as an ExoPlayer MediaCodecSelector that passes queries straight to MediaCodecUtil. It is
 * also a ListenerSet event that calls onEvent on each PlaybackListener it receives. The code
 * mappings accept only the values they list: the name lookups return the text "null" for anything
 * else, while normalizeCode, indexToLong and failUnsupported throw.
 */
package app.util;

import android.os.RemoteException;
import android.util.Log;
import android.widget.ImageView;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import app.model.EnumUtils;
import org.koin.core.parameter.ParametersHolder;
import internal.Intrinsics;
import internal.Reflection;
import coil.ImageLoader;
import playback.PlaybackListener;
import org.koin.core.scope.Scope;
import coil.request.ImageRequest;
import com.google.android.exoplayer2.util.ListenerSet;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class Utils implements MediaCodecSelector, ListenerSet.Event {
    /**
     * registry only goes to Intrinsics.checkNotNullParameter with name and plays no part in the result. The object
     * comes from factory, keyed by kind and the class type.
     */
    public static Object resolveService(Scope registry, String name, ParametersHolder factory, String factoryName, Class type, int kind) {
        Intrinsics.f(registry, name);
        Intrinsics.f(factory, factoryName);
        return factory.elementAt(kind, Reflection.getOrCreateKotlinClass(type));
    }

    /**
     * capacity only presizes the builder, so the result equals text; suffix is passed to
     * Intrinsics.e and is not appended.
     */
    public static String buildSizedString(int capacity, String text, String suffix) {
        String result = new StringBuilder(capacity).append(text).toString();
        Intrinsics.e(result, suffix);
        return result;
    }

    public static String concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }

    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return new StringBuilder(first)
                .append(second).append(third).append(fourth).append(fifth).toString();
    }

    /**
     * Appends to the caller's builder, so the builder keeps both strings, and the result also
     * includes anything already in it.
     */
    public static String appendPair(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static StringBuilder newBuilder3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static Map copyUnmodifiable(HashMap map) {
        // The copy is made first, so later changes to the source map do not show through the
        // unmodifiable view.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static void requireNonZero(int value, String message) {
        // Nonzero values return with no effect; zero always ends in a throw.
        if (value == 0) {
            NullPointerException e = new NullPointerException(message);
            Intrinsics.checkNotNullParameter(null, message);
            throw e;
        }
    }

    /**
     * Each code is paired with the key that follows it; if a key repeats, the later code wins.
     */
    public static void putCodes(int firstCode, HashMap map, String firstKey, int secondCode, String secondKey, int thirdCode, String thirdKey, int fourthCode, String fourthKey) {
        map.put(firstKey, firstCode);
        map.put(secondKey, secondCode);
        map.put(thirdKey, thirdCode);
        map.put(fourthKey, fourthCode);
    }

    public static void reportInt(String prefix, int value, String tag) {
        com.google.android.exoplayer2.util.Log.d(tag, new StringBuilder(prefix).append(value).toString());
    }

    public static void logRemoteError(String prefix, RemoteException e, String tag) {
        Log.e(tag, new StringBuilder(prefix).append(e).toString());
    }

    public static void bindImage(ImageRequest.Builder binder, ImageView view, ImageLoader loader) {
        // The builder itself is changed to target the view before the request is built and queued.
        binder.target(view);
        loader.enqueue(binder.build());
    }

    public static String joinStrings(String first, String second, String third) {
        return first + second + third;
    }

    @Override
    public void invoke(Object o) {
        ((PlaybackListener) o).onEvent();
    }

    public Utils() {}

    /**
     * Both arguments are ignored, so this instance behaves like one from the no-argument
     * constructor.
     */
    public Utils(PlaybackListener.EventInfo eventInfo, float value) {}

    public static int[] defaultCodes() {
        return EnumUtils.values(10);
    }

    @Override
    public List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) throws MediaCodecUtil.DecoderQueryException {
        return MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling);
    }

    /**
     * Codes 1 to 4 come back unchanged; any other value throws a NullPointerException from throw
     * null.
     */
    public static int normalizeCode(int code) {
        if (code == 1) {
            return 1;
        }
        if (code == 2) {
            return 2;
        }
        if (code == 3) {
            return 3;
        }
        if (code != 4) {
            throw null;
        }
        return 4;
    }

    /**
     * Maps codes 1 to 5 onto 0 to 4, so code 3 gives 2; any other code throws a
     * NullPointerException.
     */
    public static long indexToLong(int code) {
        if (code == 1) {
            return 0L;
        }
        if (code == 2) {
            return 1L;
        }
        if (code == 3) {
            return 2L;
        }
        if (code == 4) {
            return 3L;
        }
        if (code != 5) {
            throw null;
        }
        return 4L;
    }

    /**
     * Example: value 5, origin 1, scale 2 and offset 3 give (5 - 1) * 2 + 3 = 11.
     */
    public static float scaleOffset(float value, float origin, float scale, float offset) {
        return (value - origin) * scale + offset;
    }

    /**
     * Ignores its arguments and always throws a NullPointerException.
     */
    public static void failUnsupported(Object value, int first, int second, int third) {
        throw null;
    }

    public static String networkTypeName(int code) {
        if (code == 1) {
            return "NOT_REQUIRED";
        }
        if (code == 2) {
            return "CONNECTED";
        }
        if (code == 3) {
            return "UNMETERED";
        }
        if (code == 4) {
            return "NOT_ROAMING";
        }
        if (code == 5) {
            return "METERED";
        }
        if (code == 6) {
            return "TEMPORARILY_UNMETERED";
        }
        // Codes outside 1 to 6 yield the four-letter string "null", not a null reference.
        return "null";
    }

    public static Iterator loadServices() {
        try {
            // Returns an iterator over one AndroidExceptionPreHandler; any failure while building
            // it is rethrown as a ServiceConfigurationError that keeps the cause and its message.
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable error) {
            throw new ServiceConfigurationError(error.getMessage(), error);
        }
    }

    public static String describeResult(int code) {
        if (code == 1) {
            return "OK";
        }
        if (code == 2) {
            return "BAD_CONFIG";
        }
        return "null";
    }

    public static String jsonTokenName(int code) {
        if (code == 1) {
            return "BEGIN_ARRAY";
        }
        if (code == 2) {
            return "END_ARRAY";
        }
        if (code == 3) {
            return "BEGIN_OBJECT";
        }
        if (code == 4) {
            return "END_OBJECT";
        }
        if (code == 5) {
            return "NAME";
        }
        if (code == 6) {
            return "STRING";
        }
        if (code == 7) {
            return "NUMBER";
        }
        if (code == 8) {
            return "BOOLEAN";
        }
        if (code == 9) {
            return "NULL";
        }
        if (code == 10) {
            return "END_DOCUMENT";
        }
        // Codes outside 1 to 10 give the string "null".
        return "null";
    }
}
