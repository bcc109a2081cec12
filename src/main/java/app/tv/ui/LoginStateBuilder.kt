package app.tv.ui

import android.content.Context
import androidx.leanback.widget.GuidedAction
import app.model.rows.GuidedActionModel
import app.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map

/**
 * Collects the login view model's state and, each time its action list gets a new revision,
 * rebuilds the guided actions from the items [block] names, in that order. Items the state does
 * not hold are left out.
 */
suspend fun <S : LoginViewModel.LoginState> LoginFragment.state(
    viewModel: LoginViewModel,
    block: LoginStateBuilder.() -> Unit
) {
    @Suppress("UNCHECKED_CAST")
    viewModel.state
        .map { it as S }
        .distinctUntilChangedBy { it.actions }
        .collect { state ->
            val builder = LoginStateBuilder(requireContext(), state)
            builder.block()
            actions = builder.actions
        }
}

/** Marks the log-in row as carrying the login (e-mail) field. */
object EmailAction

/** Marks the log-in row as carrying the password field, with [passwordHint] as its description. */
class PasswordAction(val passwordHint: String)

/** The quantity string [id] for one item. */
fun localizedString(context: Context?, id: Int): String =
    requireNotNull(context).resources.getQuantityString(id, 1)

/**
 * Builds guided actions from one login state. The login and password texts typed so far are
 * offered as [emailEditText] and [passwordEditText].
 */
class LoginStateBuilder(private val context: Context, state: LoginViewModel.LoginState) {
    private val models: List<GuidedActionModel> = state.actions.value
    val emailEditText: String = state.login
    val passwordEditText: String = state.password
    val actions = mutableListOf<GuidedAction>()

    /**
     * Adds [item] when the state holds it. With [emailAction] or [passwordAction] the login and
     * password fields come first, holding [emailEditText] and [passwordEditText].
     */
    fun buildItem(
        item: GuidedActionModel,
        emailAction: EmailAction? = null,
        passwordAction: PasswordAction? = null,
        emailEditText: String? = null,
        passwordEditText: String? = null
    ) {
        if (emailAction != null) {
            add(LoginViewModel.loginItem.value as GuidedActionModel, null, emailEditText)
        }
        if (passwordAction != null) {
            add(LoginViewModel.passwordItem.value as GuidedActionModel, passwordAction.passwordHint, passwordEditText)
        }
        add(item, null, null)
    }

    private fun add(item: GuidedActionModel, hint: String?, editTitle: String?) {
        val model = models.firstOrNull { it.id == item.id } ?: return
        val builder = GuidedAction.Builder(context)
            .id(model.id)
            .editable(model.isEditable)
            .editInputType(model.editInputType)
            .inputType(model.inputType)
            .focusable(model.isFocusable)
        model.title?.let { builder.title(it) } ?: model.titleResId?.let { builder.title(it) }
        (hint ?: model.description)?.let { builder.description(it) }
            ?: model.descriptionResId?.let { builder.description(it) }
        if (!editTitle.isNullOrEmpty()) builder.editTitle(editTitle)
        actions += builder.build()
    }
}
