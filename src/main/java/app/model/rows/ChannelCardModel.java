/*
 * Builds the immutable data behind one channel card: channel id, logo and name, the shown number,
 * the current event's title, start and elapsed percent, and favorite, locked, PIN and radio flags.
 * The three-argument constructor derives these from a Channel and an optional EventSummary, then
 * hands off to the full constructor, which also fills the alias fields position, date, label,
 * isEnabled, isSelected and isVisible with the same values. equals and hashCode compare only the
 * eleven primary fields; the aliases always hold copies of them, so leaving them out changes no
 * result.
 */
package app.model.rows;


import java.util.Date;

import app.model.Channel;
import app.model.ChannelType;
import app.model.EventSummary;

import kotlin.math.MathKt;

import se.i_2;

public final class ChannelCardModel {
    public final long channelId;
    public final String channelLogo;
    public final String channelName;
    public final String channelNumber;
    /**
     * Comes from eventProgress(EventSummary) when built from a channel; it falls outside 0..100
     * when the current time is before the event's start or after its end.
     */
    public final int eventProgress;
    public final Date eventStart;
    public final String eventTitle;
    public final boolean isChannelInFavorites;
    public final boolean isChannelLocked;
    public final boolean isChannelPinProtected;
    public final boolean isChannelRadio;

    /**
     * eventProgress, eventStart, eventTitle, isChannelLocked, isChannelPinProtected and
     * isChannelRadio again, under the names the channel list reads when it copies a card.
     */
    public final int position;
    public final Date date;
    public final String label;
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isVisible;

    /**
     * The alias fields are assigned last from the same arguments, so a new primary field that
     * needs an alias must be copied here as well.
     */
    public ChannelCardModel(long channelId, String channelLogo, String channelName, String channelNumber, int eventProgress, Date eventStart, String eventTitle, boolean isChannelInFavorites, boolean isChannelLocked, boolean isChannelPinProtected, boolean isChannelRadio) {
        i_2.f(channelLogo, "channelLogo");
        i_2.f(channelName, "channelName");
        i_2.f(channelNumber, "channelNumber");
        this.channelId = channelId;
        this.channelLogo = channelLogo;
        this.channelName = channelName;
        this.channelNumber = channelNumber;
        this.eventProgress = eventProgress;
        this.eventStart = eventStart;
        this.eventTitle = eventTitle;
        this.isChannelInFavorites = isChannelInFavorites;
        this.isChannelLocked = isChannelLocked;
        this.isChannelPinProtected = isChannelPinProtected;
        this.isChannelRadio = isChannelRadio;
        this.position = eventProgress;
        this.date = eventStart;
        this.label = eventTitle;
        this.isEnabled = isChannelLocked;
        this.isSelected = isChannelPinProtected;
        this.isVisible = isChannelRadio;
    }

    @Override
    public final int hashCode() {
        long channelId = this.channelId;
        // channelId is folded to an int by XOR of its high and low 32 bits; each later field is
        // added and the total multiplied by 31, with null text fields counting as 0 and each
        // boolean as 1 or 0, in the same field order that equals checks.
        int hash = ((int) (channelId ^ channelId >>> 32) * 31 + (this.channelLogo == null ? 0 : this.channelLogo.hashCode())) * 31;
        hash = (hash + (this.channelName == null ? 0 : this.channelName.hashCode())) * 31;
        hash = ((hash + (this.channelNumber == null ? 0 : this.channelNumber.hashCode())) * 31 + this.eventProgress) * 31;
        hash = (hash + (this.eventStart == null ? 0 : this.eventStart.hashCode())) * 31;
        hash = (hash + (this.eventTitle != null ? this.eventTitle.hashCode() : 0)) * 31;
        hash = (hash + (this.isChannelInFavorites ? 1 : 0)) * 31;
        hash = (hash + (this.isChannelLocked ? 1 : 0)) * 31;
        hash = (hash + (this.isChannelPinProtected ? 1 : 0)) * 31;
        return hash + (this.isChannelRadio ? 1 : 0);
    }

    /**
     * The channel's id, as channelId.
     */
    public final long getId() {
        return channelId;
    }

    /**
     * The number shows only when the channel is unlocked and showChannelNumber is true, otherwise
     * it is the empty string; a locked channel is never marked PIN-protected; isChannelRadio holds
     * when channel.type is ChannelType.Radio. With a null eventSummary, eventStart and eventTitle
     * are null and eventProgress is 0.
     */
    public ChannelCardModel(Channel channel, EventSummary eventSummary, boolean showChannelNumber) {
        // 4294967294L is the id of the favorites category
        this(channel.id, channel.logo, channel.name, !channel.isLocked && showChannelNumber ? String.valueOf(channel.number) : "", ChannelCardModel.eventProgress(eventSummary), eventSummary != null ? eventSummary.start : null, eventSummary != null ? eventSummary.title : null, channel.categoryIds.contains(4294967294L), channel.isLocked, !channel.isLocked && channel.isPinProtected, channel.type == ChannelType.Radio);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChannelCardModel)) {
            return false;
        }
        object = (ChannelCardModel)object;
        // Fields are compared in declaration order and the first difference returns false; the
        // alias fields are not compared.
        if (this.channelId != ((ChannelCardModel) object).channelId) {
            return false;
        }
        if (!i_2.a(this.channelLogo, ((ChannelCardModel) object).channelLogo)) {
            return false;
        }
        if (!i_2.a(this.channelName, ((ChannelCardModel) object).channelName)) {
            return false;
        }
        if (!i_2.a(this.channelNumber, ((ChannelCardModel) object).channelNumber)) {
            return false;
        }
        if (this.eventProgress != ((ChannelCardModel) object).eventProgress) {
            return false;
        }
        if (!i_2.a(this.eventStart, ((ChannelCardModel) object).eventStart)) {
            return false;
        }
        if (!i_2.a(this.eventTitle, ((ChannelCardModel) object).eventTitle)) {
            return false;
        }
        if (this.isChannelInFavorites != ((ChannelCardModel) object).isChannelInFavorites) {
            return false;
        }
        if (this.isChannelLocked != ((ChannelCardModel) object).isChannelLocked) {
            return false;
        }
        if (this.isChannelPinProtected != ((ChannelCardModel) object).isChannelPinProtected) {
            return false;
        }
        return this.isChannelRadio == ((ChannelCardModel) object).isChannelRadio;
    }

    // Elapsed share of the event in percent, 0 without an event
    private static int eventProgress(EventSummary eventSummary) {
        if (eventSummary == null) {
            return 0;
        }
        Date end = eventSummary.end;
        // The cast makes the division use doubles. Example: start at minute 0, end at minute 60,
        // now at minute 15 leaves 45 of 60, so (1 - 0.75) * 100 = 25; at minute 90 it is (1 - (-30
        // / 60)) * 100 = 150.
        return MathKt.roundToInt((1 - (double) (end.getTime() - System.currentTimeMillis()) / (end.getTime() - eventSummary.start.getTime())) * 100);
    }

    @Override
    public final String toString() {
        return "ChannelCardModel(channelId=" + this.channelId + ", channelLogo=" + this.channelLogo + ", channelName=" + this.channelName + ", channelNumber=" + this.channelNumber + ", eventProgress=" + this.eventProgress + ", eventStart=" + this.eventStart + ", eventTitle=" + this.eventTitle + ", isChannelInFavorites=" + this.isChannelInFavorites + ", isChannelLocked=" + this.isChannelLocked + ", isChannelPinProtected=" + this.isChannelPinProtected + ", isChannelRadio=" + this.isChannelRadio + ')';
    }
}
