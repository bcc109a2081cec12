package app.model

/** How much of the recording space is used: the fraction, and the minutes left and in total. */
data class RecordingStats(
    @JvmField val progress: Float,
    @JvmField val remainingMinutes: Int,
    @JvmField val totalMinutes: Int,
)
