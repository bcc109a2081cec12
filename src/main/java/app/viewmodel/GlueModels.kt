package app.viewmodel

import java.util.Date

/**
 * A GlueModel built from named arguments, the form the player view model writes it in; the Java
 * class itself has only positional constructors. Unnamed fields are null (false for the flag).
 */
fun GlueModel(
    title: String,
    channelCustomerRecordingLength: Int? = null,
    eventEnd: Date? = null,
    eventStart: Date? = null,
    isSkipToLiveActionEnabled: Boolean = false,
    nextEventStart: Date? = null,
    previousEventStart: Date? = null,
    ratingIconUrl: String? = null,
    subtitle: String? = null,
): GlueModel = GlueModel(
    channelCustomerRecordingLength,
    eventEnd,
    eventStart,
    isSkipToLiveActionEnabled,
    nextEventStart,
    previousEventStart,
    ratingIconUrl,
    subtitle,
    title
)
