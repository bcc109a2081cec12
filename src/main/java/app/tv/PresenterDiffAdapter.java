/*
 * Leanback ObjectAdapter whose items live in an AsyncListDiffer. Submitting a list diffs it
 * against the current one on a background thread using the given DiffUtil callback. The nested
 * forwarder turns the resulting insert, remove, move and change ranges into this adapter's notify
 * calls, so Leanback rows rebind only what changed. get and size read the differ's current list,
 * so they reflect a new list only once its diff has been applied. setItems, getItems and e are
 * aliases over getCurrentList and submitList.
 */
package app.tv;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ObjectAdapter;

import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import java.util.List;

public final class PresenterDiffAdapter<T> extends ObjectAdapter {
    public final AsyncListDiffer<T> differ;

    public PresenterDiffAdapter(Presenter presenter, DiffUtil.ItemCallback<T> diffCallback) {
        super(presenter);
        // The forwarder is an inner class so its callbacks can reach this adapter's notify
        // methods.
        this.differ = new AsyncListDiffer<>(new ListUpdateForwarder(),
                new AsyncDifferConfig.Builder<>(diffCallback).build());
    }

    public PresenterDiffAdapter(ClassPresenterSelector presenterSelector, DiffUtil.ItemCallback<T> diffCallback) {
        super(presenterSelector);
        this.differ = new AsyncListDiffer<>(new ListUpdateForwarder(),
                new AsyncDifferConfig.Builder<>(diffCallback).build());
    }

    @Override
    public final T get(int i) {
        // The index refers to the list last committed by the differ, not to a list still being
        // diffed.
        return this.differ.getCurrentList().get(i);
    }

    @Override
    public final int size() {
        return this.differ.getCurrentList().size();
    }

    public final List<T> getCurrentList() {
        List<T> list = this.differ.getCurrentList();
        return list;
    }

    /**
     * The items shown, as getCurrentList.
     */
    public final List<T> getItems() {
        return getCurrentList();
    }

    /**
     * Shows list, as submitList without a commit callback.
     */
    public final void setItems(List<? extends T> list) {
        submitList(list, null);
    }

    /**
     * The items shown (getCurrentList), under the shrunk name the scroll tasks call it by.
     */
    public final List<T> e() {
        return getCurrentList();
    }

    /**
     * Shows list, as submitList with a commit callback.
     */
    public final void setItems(List<? extends T> list, Runnable commitCallback) {
        submitList(list, commitCallback);
    }

    /**
     * Rebinds count items from start.
     */
    public final void notifyItemsChanged(int start, int count) {
        notifyItemRangeChanged(start, count);
    }

    /**
     * submitList without a commit callback, as Kotlin callers write it.
     */
    public final void submitList(List<? extends T> list) {
        submitList(list, null);
    }

    /**
     * The differ keeps the submitted list as its current list, so callers should not change it
     * afterwards. The runnable, when given, runs once that list is committed.
     */
    public final void submitList(List<? extends T> list, Runnable runnable) {
        this.differ.submitList((List<T>) list, runnable);
    }

    /**
     * Receives the update ranges from the differ once a diff is applied.
     */
    public final class ListUpdateForwarder implements ListUpdateCallback {
        @Override
        public final void onInserted(int start, int count) {
            PresenterDiffAdapter.this.notifyItemRangeInserted(start, count);
        }

        @Override
        public final void onRemoved(int start, int count) {
            PresenterDiffAdapter.this.notifyItemRangeRemoved(start, count);
        }

        @Override
        public final void onMoved(int from, int to) {
            PresenterDiffAdapter.this.notifyItemMoved(from, to);
        }

        @Override
        public final void onChanged(int start, int count, Object payload) {
            // The payload is passed through so presenters can do partial rebinds.
            PresenterDiffAdapter.this.notifyItemRangeChanged(start, count, payload);
        }
    }
}
