package app.model.rows

import androidx.leanback.widget.Row
import java.lang.ref.WeakReference

/** A rows-list row that shows one item; setting the item rebinds the row's view. */
class SingleItemRow : Row() {
    var item: Any? = null
        @JvmName("putItem")
        set(value) {
            field = value
            listener?.get()?.bindRowData(this)
        }

    var listener: WeakReference<SingleItemRowListener>? = null

    fun setItem(item: Any?) {
        this.item = item
    }

    fun bind(item: Any?) {
        this.item = item
    }

    interface SingleItemRowListener {
        fun bindRowData(row: SingleItemRow)
    }
}
