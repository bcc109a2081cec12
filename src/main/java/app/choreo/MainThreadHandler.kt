/*
 * Builds one handler on the main looper whose messages are asynchronous, so sync barriers do not
 * hold them back. It is created once, when the object is first used.
 */
package app.choreo

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Any failure while building the handler leaves this null instead of failing the object's
     * initialization.
     */
    private val mainHandler: BaseHandlerWrapper? = try {
        val mainLooper = Looper.getMainLooper()
        HandlerWrapper(createMainHandler(mainLooper))
    } catch (e: Throwable) {
        null
    }

    fun createMainHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28 the static createAsync factory is looked up and called by reflection.
            Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, looper) as Handler
        } else {
            val handlerClass = Handler::class.java
            val handlerConstructor = try {
                handlerClass.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                )
            } catch (e: NoSuchMethodException) {
                null
            }
            // Older releases use the constructor whose third argument sets async to true, or fall
            // back to a plain handler when that constructor is absent.
            handlerConstructor?.newInstance(looper, null, true) ?: Handler(looper)
        }
    }
}
