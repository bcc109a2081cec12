package mapping

import app.model.rows.EventCardModel

/** Puts the guide's placeholder slots in order of their start. */
fun sortSlots(slots: MutableList<EventCardModel>) {
    slots.sortBy { it.eventStart }
}
