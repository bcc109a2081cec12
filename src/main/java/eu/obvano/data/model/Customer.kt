package eu.obvano.data.model

import eu.obvano.data.network.utils.ForceBoolean

/** The signed-in customer's account. */
data class Customer(
    @JvmField val id: Long,
    @JvmField @ForceBoolean val isGuest: Boolean = false,
    @JvmField @ForceBoolean val isEnabled: Boolean = true,
    @JvmField @ForceBoolean val hasSubscription: Boolean = false,
    @JvmField @ForceBoolean val recommendationsEnabled: Boolean = false,
    /** Minutes of recording space used and in total. */
    @JvmField val recordingsUsed: Int = 0,
    @JvmField val recordingsTotal: Int = 0,
) {
    /** Recording minutes still free. */
    @JvmField val recordingQuota: Int = recordingsTotal - recordingsUsed
}
