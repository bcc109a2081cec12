/*
 * Holds the typed errors of the SMS login service. Cases that carry text are classes, and the rest
 * are single objects with no message. resolveId returns the message itself when there is one and a
 * generic string otherwise, so the object cases always show the generic text.
 */
package eu.obvano.data.network.exceptions

import analytics.DeviceIdProvider
import android.content.Context
import br.darkflix.darkflixplus.tv.R
import java.io.IOException

/**
 * An SMS (login service) call answered with a status other than 1; SmsErrorInterceptor maps the
 * status codes to these cases.
 */
sealed class SmsException(message: String?) : IOException(message), DeviceIdProvider {

    class CustomerUpdateValidation(message: String?) : SmsException(message)

    object DuplicateLogin : SmsException(null)

    object IncorrectLoginPassword : SmsException(null)

    object UnknownRegistrationToken : SmsException(null)

    object UnknownLogin : SmsException(null)

    object UnknownLostPasswordToken : SmsException(null)

    class Validation(message: String?) : SmsException(message)

    object UnknownPortal : SmsException(null)

    object InvalidPasswordFormat : SmsException(null)

    object DuplicateUserPortalAccess : SmsException(null)

    object InvalidPinFormat : SmsException(null)

    object UnknownError : SmsException(null)

    object UnknownDevice : SmsException(null)

    object UnknownErrorTryAgain : SmsException(null)

    /**
     * Keeps a status that matched no named case, together with its message.
     */
    class Unknown(val status: Int, message: String?) : SmsException(message)

    override fun resolveId(context: Context): String {
        val text = message
        /**
         * A message that is null, blank or the text "null" counts as none and gets the generic
         * text.
         */
        return if (!text.isNullOrBlank() && text != "null") text else context.getString(R.string.message_something_went_wrong)
    }
}
