package app.model

/** What the play button of a detail screen offers. */
sealed class PlayButtonState {
    /** Playback can resume; detail is shown after the label, progress is the fraction watched. */
    data class Available(
        @JvmField val detail: String?,
        @JvmField val progress: Float?,
    ) : PlayButtonState() {
        @JvmField val price: String? = null
    }

    /** The item must be bought first; the alert texts explain why. */
    data class PurchaseRequired @JvmOverloads constructor(
        @JvmField val alertTitle: String?,
        @JvmField val alertMessage: String?,
        /** The purchase page the Buy action opens, and the page that closes it (the portal's; withPurchasePage). */
        @JvmField val url: String? = null,
        @JvmField val closeUrl: String? = null,
    ) : PlayButtonState()

    /** Playback starts from the beginning. */
    data class Unavailable(@JvmField val detail: String?) : PlayButtonState()

    data class Playable(@JvmField val detail: String?) : PlayButtonState()

    object NotAvailable : PlayButtonState()
}
