/*
 * Finds the first TV input on the device whose id is on a fixed allow-list, and holds a lazily
 * built Moshi adapter for string-keyed maps.
 */
package app.player;

import android.content.Context;
import android.media.tv.TvInputInfo;
import android.media.tv.TvInputManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public final class TvInputs {
    @NonNull
    public static final List<String> SUPPORTED_INPUT_IDS = kotlin.collections.CollectionsKt.listOf(new String[]{"com.changhong.presentation/.tif.service.TifTvInputService", "com.crenova.tvinput/.services.ADTVInputService/HW16"});

    // Lazily built adapter for Map<String, Object>
    public static final kotlin.Lazy mapAdapter = kotlin.LazyKt.lazy(AmlogicCheckInitializer.INSTANCE);

    @Nullable
    public static final String findSupportedInputId(@NonNull Context context) {
        String inputId;
        // "tv_input" is the value of Context.TV_INPUT_SERVICE. A device without that service
        // yields null, which ends the search at once.
        Object service = context.getSystemService("tv_input");
        TvInputManager tvInputManager = service instanceof TvInputManager ? (TvInputManager) service : null;

        if (tvInputManager == null) {
            return null;
        } else {
            try {
                List<TvInputInfo> inputs = tvInputManager.getTvInputList();
                // Inputs are scanned in the order the manager lists them, so if both supported ids
                // are present the first listed one wins, not the first in SUPPORTED_INPUT_IDS.
                for (TvInputInfo input : inputs) {
                    inputId = input.getId();
                    if (inputId != null && SUPPORTED_INPUT_IDS.contains(inputId)) {
                        return inputId;
                    }
                }
            } catch (Exception e) {
                // A failing lookup is printed and treated like no match, so callers only ever
                // receive an id or null.
                e.printStackTrace();
            }
            return null;
        }
    }
}
