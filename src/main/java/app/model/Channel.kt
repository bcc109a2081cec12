/*
 * A Room entity for one row of the Channel table, with every column taken as a constructor
 * argument. The body adds read-only fields that copy or derive values from name, isLocked,
 * timeshift and catchupDays when the object is built, so a copy() with new column values
 * recomputes them. These fields sit outside the constructor, so equals, hashCode and copy ignore
 * them.
 */
package app.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A TV or radio channel, the Channel table row. */
@Entity(tableName = "Channel")
data class Channel(
    @JvmField @PrimaryKey val id: Long,
    @JvmField val name: String,
    @JvmField val number: Int,
    @JvmField val logo: String?,
    @JvmField val description: String?,
    @JvmField val category: String?,
    @JvmField val isRadio: Boolean,
    @JvmField val isAdult: Boolean,
    @JvmField val language: String?,
    @JvmField val type: ChannelType,
    @JvmField val position: Int,
    @JvmField val streamUrl: String?,
    @JvmField val epgId: String?,
    /** Minutes of the past that can be replayed. */
    @JvmField val timeshift: Int,
    /** Days that events stay available as recordings. */
    @JvmField val catchupDays: Int,
    @JvmField val country: String?,
    @JvmField val categoryIds: List<Long> = emptyList(),
    @JvmField val isLocked: Boolean = false,
    @JvmField val isPinProtected: Boolean = false,
) {
    @JvmField val title: String = name
    @JvmField val locked: Boolean = isLocked
    /**
     * All three hold timeshift unchanged, in minutes.
     */
    @JvmField val timeshiftMinutes: Int = timeshift
    @JvmField val pastMinutes: Int = timeshift
    @JvmField val offsetMinutes: Int = timeshift
    /**
     * Turns catchup days into minutes, for example 7 days gives 7 * 24 * 60 = 10080. The five
     * fields below repeat this value.
     */
    @JvmField val recordingWindowMinutes: Int = catchupDays * 24 * 60
    @JvmField val recordingMinutes: Int = recordingWindowMinutes
    @JvmField val timerWindowMinutes: Int = recordingWindowMinutes
    @JvmField val catchupMinutes: Int = recordingWindowMinutes
    @JvmField val paddingMinutes: Int = recordingWindowMinutes
    @JvmField val customerRecordingLength: Int = recordingWindowMinutes
    /**
     * True only for a positive catchupDays, so 0 turns recording off. The four flags below copy
     * this value.
     */
    @JvmField val recordingEnabled: Boolean = catchupDays > 0
    @JvmField val isRecordingEnabled: Boolean = recordingEnabled
    @JvmField val timersEnabled: Boolean = recordingEnabled
    @JvmField val catchupEnabled: Boolean = recordingEnabled
    @JvmField val isRecordingAllowed: Boolean = recordingEnabled
}
