/*
 * Models device types as a closed set: seven fixed singletons, each returning a constant lowercase
 * name, plus CustomDeviceType for any other name. Each singleton's instance field gives Java
 * callers the object itself as a static field.
 */
package eu.obvano.data.model

/** The type of a customer's device, read from its JSON text by DeviceTypeAdapter. */
sealed class DeviceType {
    abstract fun value(): String

    object AndroidType : DeviceType() {
        @JvmField
        val instance: AndroidType = this

        override fun value(): String = "android"
    }

    object AndroidTvType : DeviceType() {
        @JvmField
        val instance: AndroidTvType = this

        override fun value(): String = "android tv"
    }

    object IosType : DeviceType() {
        @JvmField
        val instance: IosType = this

        override fun value(): String = "ios"
    }

    object TizenType : DeviceType() {
        @JvmField
        val instance: TizenType = this

        override fun value(): String = "tizen"
    }

    object TvOsType : DeviceType() {
        @JvmField
        val instance: TvOsType = this

        override fun value(): String = "tvos"
    }

    object WebOsType : DeviceType() {
        @JvmField
        val instance: WebOsType = this

        override fun value(): String = "webos"
    }

    object WebPlayerType : DeviceType() {
        @JvmField
        val instance: WebPlayerType = this

        override fun value(): String = "web player"
    }

    /**
     * Two values with the same text are equal. CustomDeviceType("android") still does not equal
     * AndroidType, even though value() gives the same text.
     */
    data class CustomDeviceType(val type: String) : DeviceType() {
        override fun value(): String = type
    }
}
