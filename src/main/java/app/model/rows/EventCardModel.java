/*
 * Holds one event card's data: channel and event ids, start, end and title, plus whether the event
 * can be played or recorded. The three-argument constructor copies these from an EventSummary,
 * adds the two flags and delegates to the full constructor, which also fills startTime with
 * eventStart. equals and hashCode use the seven primary fields and leave out startTime, which
 * always holds the same Date as eventStart.
 */
package app.model.rows;


import java.util.Date;

import app.model.EventSummary;

import se.i_2;

public final class EventCardModel {
    public final long channelId;
    public final Date eventEnd;
    public final long eventId;
    public final Date eventStart;
    public final String eventTitle;
    public final boolean isPlayable;
    public final boolean isRecordable;
    /** The event's start, as eventStart, under the name the events screen reads it by. */
    public final Date startTime;

    public EventCardModel(long channelId, Date eventEnd, long eventId, Date eventStart, String eventTitle, boolean isPlayable, boolean isRecordable) {
        i_2.f(eventEnd, "eventEnd");
        i_2.f(eventStart, "eventStart");
        i_2.f(eventTitle, "eventTitle");
        this.channelId = channelId;
        this.eventEnd = eventEnd;
        this.eventId = eventId;
        this.eventStart = eventStart;
        this.eventTitle = eventTitle;
        this.isPlayable = isPlayable;
        this.isRecordable = isRecordable;
        this.startTime = eventStart;
    }

    /**
     * The event's id, as eventId.
     */
    public final long getId() {
        return eventId;
    }

    public EventCardModel(EventSummary eventSummary, boolean isPlayable, boolean isRecordable) {
        // eventSummary must be non-null, since its fields are read directly before delegating.
        this(eventSummary.channelId, eventSummary.end, eventSummary.id, eventSummary.start, eventSummary.title, isPlayable, isRecordable);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EventCardModel)) {
            return false;
        }
        object = (EventCardModel)object;
        // Order of comparison: channelId, eventEnd, eventId, eventStart, eventTitle, then the two
        // flags; the first mismatch returns false.
        if (this.channelId != ((EventCardModel) object).channelId) {
            return false;
        }
        if (!i_2.a(this.eventEnd, ((EventCardModel) object).eventEnd)) {
            return false;
        }
        if (this.eventId != ((EventCardModel) object).eventId) {
            return false;
        }
        if (!i_2.a(this.eventStart, ((EventCardModel) object).eventStart)) {
            return false;
        }
        if (!i_2.a(this.eventTitle, ((EventCardModel) object).eventTitle)) {
            return false;
        }
        if (this.isPlayable != ((EventCardModel) object).isPlayable) {
            return false;
        }
        return this.isRecordable == ((EventCardModel) object).isRecordable;
    }

    @Override
    public final int hashCode() {
        // eventEnd and eventStart are hashed without null checks, unlike eventTitle; each long id
        // is folded by XOR of its high and low halves before the multiply-by-31 chaining.
        int hash = (this.eventEnd.hashCode() + (int) (this.channelId ^ this.channelId >>> 32) * 31) * 31;
        long eventId = this.eventId;
        hash = (this.eventStart.hashCode() + (hash + (int) (eventId >>> 32 ^ eventId)) * 31) * 31;
        hash = (hash + (this.eventTitle == null ? 0 : this.eventTitle.hashCode())) * 31;
        hash = (hash + (this.isPlayable ? 1 : 0)) * 31;
        return hash + (this.isRecordable ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "EventCardModel(channelId=" + this.channelId + ", eventEnd=" + this.eventEnd + ", eventId=" + this.eventId + ", eventStart=" + this.eventStart + ", eventTitle=" + this.eventTitle + ", isPlayable=" + this.isPlayable + ", isRecordable=" + this.isRecordable + ')';
    }
}
