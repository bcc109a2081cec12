package app.model.rows

/** A row of the account screen: one item on its own, or a headed row of settings entries. */
sealed class AccountRow {
    data class Single(val item: Any) : AccountRow()

    data class Profile(val id: Long, val actions: List<SettingsAction>) : AccountRow()
}
