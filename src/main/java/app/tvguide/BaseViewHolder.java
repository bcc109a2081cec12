/*
 * Base holder for every guide cell: the constructor attaches a ClickActionHandler to the root
 * view, and clickListener stays null until the adapter assigns it.
 */
package app.tvguide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.tv.ui.ClickActionHandler;
import app.tv.ui.FragmentListener;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_NONE = 0;

    public FragmentListener clickListener;

    public BaseViewHolder(View itemView) {
        super(itemView);

        itemView.setOnClickListener(new ClickActionHandler(this, 1));
    }
}
