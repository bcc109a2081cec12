/*
 * Shows one child presenter's view inside a FrameLayout as a Leanback row whose model,
 * SingleItemRow, carries at most one item. Binding the row binds the child view to that item, or
 * unbinds it when there is none. Binding also registers the holder's listener on the row through a
 * WeakReference, so the row can push later item changes into the same child view. Unbinding clears
 * that listener, and the row's select level drives its fade and scale.
 */
package app.presenters

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowPresenter
import app.model.rows.SingleItemRow
import app.model.rows.SingleItemRow.SingleItemRowListener
import java.lang.ref.WeakReference

class SingleItemRowPresenter(val childPresenter: Presenter) : RowPresenter() {
    override fun onBindRowViewHolder(viewHolder: ViewHolder, item: Any?) {
        super.onBindRowViewHolder(viewHolder, item)
        if (viewHolder is SingleItemRowViewHolder) {
            // Only SingleItemRow rows are handled here; any other row gets just the base binding.
            viewHolder.takeIf { it.row is SingleItemRow }?.apply {
                val row = row as SingleItemRow
                row.item?.let { rowItem ->
                    childPresenter.onBindViewHolder(childViewHolder, rowItem)
                } ?: childPresenter.onUnbindViewHolder(childViewHolder)
                rowListener.let {
                    // The weak reference keeps the row model from holding the view holder alive
                    // after the view is recycled.
                    row.listener = WeakReference(it)
                }
            }
        }
    }

    override fun onSelectLevelChanged(vh: ViewHolder) {
        super.onSelectLevelChanged(vh)
        if (vh is SingleItemRowViewHolder) {
            vh.view.let { view ->
                val alpha = 0.5f + (0.5f * vh.selectLevel)
                view.alpha = alpha
                val scale = 0.98f + (0.02f * vh.selectLevel)
                view.scaleX = scale
                view.scaleY = scale
            }
        }
    }

    override fun onUnbindRowViewHolder(vh: ViewHolder) {
        // The row is captured first because the base unbind clears vh.row.
        val boundRow = vh.row
        super.onUnbindRowViewHolder(vh)
        if (vh is SingleItemRowViewHolder) {
            boundRow.let { row ->
                if (row is SingleItemRow) {
                    row.listener = null
                }
            }
        }
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        return SingleItemRowViewHolder(childPresenter, FrameLayout(parent.context))
    }

    class SingleItemRowViewHolder(
        val childPresenter: Presenter,
        container: FrameLayout
    ) : ViewHolder(container) {

        val rowListener = ChildRowListener()
        /**
         * Created once per row holder, with its view added to the container at construction, and
         * reused for every bind.
         */
        val childViewHolder = childPresenter.onCreateViewHolder(container).also {
            container.addView(it.view)
        }

        inner class ChildRowListener : SingleItemRowListener {
            /**
             * Repeats onBindRowViewHolder's item handling, so an update pushed by the row ends in
             * the same state as a full rebind.
             */
            override fun bindRowData(row: SingleItemRow) {
                row.item?.let { item ->
                    childPresenter.onBindViewHolder(childViewHolder, item)
                } ?: childPresenter.onUnbindViewHolder(childViewHolder)
            }
        }
    }
}
