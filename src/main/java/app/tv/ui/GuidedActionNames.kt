package app.tv.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionAdapter
import androidx.leanback.widget.GuidedActionsStylist
import androidx.leanback.widget.VerticalGridView

// Library members (guided steps and their actions) under the shrunk names the Kotlin files of this
// package call them by.

/** GuidedAction.Builder.checked(Boolean) */
internal fun GuidedAction.Builder.b(checked: Boolean): GuidedAction.Builder = checked(checked)

/** GuidedAction.Builder.checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID); the shrunk form takes no argument */
internal fun GuidedAction.Builder.a(): GuidedAction.Builder = checkSetId(GuidedAction.DEFAULT_CHECK_SET_ID)

/** GuidedAction.Builder.id(Long); the builder keeps no getter, so the id is read from a built action */
internal var GuidedAction.Builder.b: Long
    get() = build().id
    set(value) {
        id(value)
    }

/** GuidedAction.Builder.title(Int) */
internal fun GuidedAction.Builder.f(titleResourceId: Int): GuidedAction.Builder = title(titleResourceId)

/** GuidedAction.Builder.build() */
internal fun GuidedAction.Builder.g(): GuidedAction = build()

/** GuidedAction.isChecked() */
internal fun GuidedAction.e(): Boolean = isChecked

/** GuidedStepSupportFragment.getActions()/setActions(List) */
internal var GuidedStepSupportFragment.j: List<GuidedAction>
    get() = actions
    set(value) {
        actions = value
    }

/** The GuidedActionAdapter the fragment sets on its actions list (GuidedStepSupportFragment's adapter) */
internal val GuidedStepSupportFragment.f: GuidedActionAdapter?
    get() = guidedActionsStylist.actionsGridView?.adapter as? GuidedActionAdapter

/** GuidedActionAdapter.setActions(List) */
internal fun GuidedActionAdapter.p(actions: List<GuidedAction>) = setActions(actions)

/** GuidedStepSupportFragment.getGuidedActionsStylist() */
internal val GuidedStepSupportFragment.d_3: GuidedActionsStylist
    get() = guidedActionsStylist

/** GuidedActionsStylist.getActionsGridView() */
internal val GuidedActionsStylist.b: VerticalGridView
    get() = actionsGridView

/**
 * GuidedAction.Builder under the shrunk names of the GuidedAction fields (the ones
 * BuilderBase.applyValues copies) that a caller writes one by one; build() gives the action.
 */
internal class GuidedActionFields : GuidedAction.Builder(null) {
    /** id(Long) */
    var a: Long = GuidedAction.NO_ID
        set(value) {
            field = value
            id(value)
        }

    /** title(CharSequence) */
    var c: CharSequence? = null
        set(value) {
            field = value
            title(value)
        }

    /** editTitle(CharSequence) */
    var g: CharSequence? = null
        set(value) {
            field = value
            editTitle(value)
        }

    /** description(CharSequence) */
    var d: CharSequence? = null
        set(value) {
            field = value
            description(value)
        }

    /** editDescription(CharSequence) */
    var h: CharSequence? = null
        set(value) {
            field = value
            editDescription(value)
        }

    /** icon(Drawable) */
    var b: Drawable? = null
        set(value) {
            field = value
            icon(value)
        }

    /** intent(Intent) */
    var o: Intent? = null
        set(value) {
            field = value
            intent(value)
        }

    /** The editing mode: 0 none, 1 title (editable), 2 description (descriptionEditable), 3 activator view */
    var i: Int = 0
        set(value) {
            field = value
            editable(value == 1)
            descriptionEditable(value == 2)
            hasEditableActivatorView(value == 3)
        }

    /** inputType(Int) */
    var j: Int = 0
        set(value) {
            field = value
            inputType(value)
        }

    /** descriptionInputType(Int) */
    var k: Int = 0
        set(value) {
            field = value
            descriptionInputType(value)
        }

    /** editInputType(Int) */
    var l: Int = 0
        set(value) {
            field = value
            editInputType(value)
        }

    /** descriptionEditInputType(Int) */
    var m: Int = 0
        set(value) {
            field = value
            descriptionEditInputType(value)
        }

    /**
     * The flag bits: 1 checked, 2 multiline description, 4 has next, 8 info only, 16 enabled,
     * 32 focusable, 64 auto save/restore.
     */
    var f: Int = 0
        set(value) {
            field = value
            checked(value and 1 != 0)
            multilineDescription(value and 2 != 0)
            hasNext(value and 4 != 0)
            infoOnly(value and 8 != 0)
            enabled(value and 16 != 0)
            focusable(value and 32 != 0)
            autoSaveRestoreEnabled(value and 64 != 0)
        }

    /** checkSetId(Int) */
    var n: Int = 0
        set(value) {
            field = value
            checkSetId(value)
        }
}
