package eu.obvano.data.model

import app.model.ItemType

/** An entry of the customer's my list, with its reminder time if one is set. */
data class MyListItem(
    @JvmField val id: Long,
    @JvmField val reminderTime: Int?,
    @JvmField val type: ItemType,
) {
    @JvmField val reminder: Int? = reminderTime
}
