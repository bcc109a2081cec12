package app.viewmodel

import app.model.EventSummary
import java.util.Date

/** The name the channel events flow body gives ChannelCardsViewModel. */
typealias EventsViewModel = ChannelCardsViewModel

/** The start of an event, under the name the channel events flow body reads. */
internal val EventSummary.startDate: Date get() = start
