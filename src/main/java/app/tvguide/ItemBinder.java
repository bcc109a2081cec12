/*
 * Creates guide cell holders, reports their class, and fills them with an item.
 */
package app.tvguide;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemBinder<O> {
    void bind(BaseViewHolder viewHolder, O o);

    Class<? extends BaseViewHolder> getViewHolderClass();

    BaseViewHolder createViewHolder(RecyclerView parent);
}
