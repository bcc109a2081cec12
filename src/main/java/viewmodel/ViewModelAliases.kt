package viewmodel

import app.viewmodel.LoginState
import app.viewmodel.PlaybackSourceKt
import eu.obvano.data.model.Vendor

// app.viewmodel names under the package some screens import them from.

typealias Route = app.viewmodel.MainMenuItem

/** The token of a state that carries one, else null. */
fun LoginState.getUrl(): String? = PlaybackSourceKt.getUrl(this)

/** The vendor of a logged-in state, else null. */
fun LoginState.getVendor(): Vendor? = PlaybackSourceKt.getVendor(this)
