package app.model.rows

/** An entry of the account screen's settings rows, named by its action resource id. */
interface ActionModel {
    val id: Int
}

/** The account screen's rows name their entries SettingsAction. */
typealias SettingsAction = ActionModel

/** A plain settings entry that carries only its action id. */
fun ActionModel(id: Int): ActionModel = SimpleActionModel(id)

private data class SimpleActionModel(override val id: Int) : ActionModel
