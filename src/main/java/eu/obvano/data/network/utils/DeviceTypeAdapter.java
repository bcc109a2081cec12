/*
 * Maps device type strings from JSON to DeviceType values and back. Seven known names become
 * shared singletons, and any other text becomes a custom type holding the raw string.
 */
package eu.obvano.data.network.utils;

import eu.obvano.data.model.DeviceType;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.ToJson;
import com.squareup.moshi.FromJson;

public final class DeviceTypeAdapter {

    @FromJson
    public final DeviceType fromJson(String value) {
        if (value == null) return null;
        // Intrinsics.areEqual is a null-safe equals, and matching is exact and case-sensitive, so
        // "Android" or "android " falls through to CustomDeviceType.
        if (Intrinsics.areEqual(value, "android")) {
            return DeviceType.AndroidType.instance;
        } else if (Intrinsics.areEqual(value, "android tv")) {
            return DeviceType.AndroidTvType.instance;
        } else if (Intrinsics.areEqual(value, "ios")) {
            return DeviceType.IosType.instance;
        } else if (Intrinsics.areEqual(value, "tizen")) {
            return DeviceType.TizenType.instance;
        } else if (Intrinsics.areEqual(value, "tvos")) {
            return DeviceType.TvOsType.instance;
        } else if (Intrinsics.areEqual(value, "webos")) {
            return DeviceType.WebOsType.instance;
        } else if (Intrinsics.areEqual(value, "web player")) {
            return DeviceType.WebPlayerType.instance;
        } else {
            return new DeviceType.CustomDeviceType(value);
        }
    }

    @ToJson
    public final String toJson(DeviceType value) {
        if (value == null) return null;
        // The output is whatever the instance's value() returns, and a null DeviceType passes
        // through as JSON null.
        return value.value();
    }

}
