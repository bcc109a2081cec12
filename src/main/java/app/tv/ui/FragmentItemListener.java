/*
 * Reacts to row and item selection for several leanback screens, with the int passed to the
 * constructor choosing which one, so the Fragment given with it must be of the class that branch
 * casts to. Kinds 0 to 6 each have their own branch, and every other value falls to the final
 * player-fragment branch. Branches either restore a remembered item position once per row, load an
 * adjacent page of rows when the selection nears an end, or update overlays, text and timers on
 * the owning fragment. Each call works only on the fragment it holds and returns after its one
 * branch.
 */
package app.tv.ui;

import android.view.ViewPropertyAnimator;

import androidx.fragment.app.Fragment;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.HorizontalGridView;

import analytics.Resource;

import app.databinding.KeyInterceptTwoTextBinding;
import app.model.rows.EventCardModel;
import app.model.rows.SingleItemRow;
import app.vod.MyListData;
import app.vod.PagerState;
import app.tv.PresenterDiffAdapter;
import app.tv.RelativeDateFormatter;
import app.viewmodel.HomeFetchNext;
import app.viewmodel.HomeFetchPrevious;
import app.viewmodel.HomeViewModel;
import app.viewmodel.VodFetchNext;
import app.viewmodel.VodFetchPrevious;
import app.viewmodel.VodViewModel;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.tv.fragments.DetailFragment;
import eu.obvano.tv.fragments.HomeFragment;
import eu.obvano.tv.fragments.NextPlaybackItemsFragment;
import eu.obvano.tv.fragments.PlaybackFragment;
import eu.obvano.tv.fragments.TvEventsFragment;
import eu.obvano.tv.fragments.VodsFragment;
import eu.obvano.tv.fragments.YouTubePlayerFragment;

import java.text.DateFormat;
import java.util.Map;
import java.util.Objects;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.BaseGridView;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.BaseOnItemViewSelectedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.lifecycle.ViewModelKt;

/** Row selection listener shared by several fragments; {@code kind} tells which fragment owns it. */
public final class FragmentItemListener implements BaseOnItemViewSelectedListener {
    /**
     * Picks the branch in onItemSelected; it must match the runtime class of fragment, or the cast
     * there throws ClassCastException.
     */
    public final int kind;
    public final Fragment fragment;
    @Override
    public final void onItemSelected(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object selectedRow) {
        Fragment target = this.fragment;
        switch (this.kind) {
            case 0:
                {
                    // Only the row matters here: a SingleItemRow selection shows the preview, and
                    // any other row pauses it.
                    DetailFragment fragment = (DetailFragment) target;
                    Row row = (Row) selectedRow;
                    boolean isSingleItemRow = row instanceof SingleItemRow;
                    // The preview only plays while its own row is selected.
                    if (isSingleItemRow) {
                        fragment.previewPlayer.play();
                    } else {
                        fragment.previewPlayer.pause();
                    }
                    // All three fades take 200 ms. The overlay goes to 0 over the preview row and
                    // 0.8 elsewhere, and the details go to 1 or 0 the other way round.
                    ViewPropertyAnimator animator = fragment.getViewBinding().overlay.animate().setDuration(200L);
                    float hiddenAlpha = 0.0F;
                    animator.alpha(isSingleItemRow ? 0.0F : 0.8F);
                    ViewPropertyAnimator animator2 = fragment.getViewBinding().header.animate().setDuration(200L);
                    // Reads isPlaying after the play or pause call above, so the header fades out
                    // only while the preview reports it is playing.
                    animator2.alpha(fragment.previewPlayer.isPlaying() ? 0.0F : 1.0F);
                    fragment.getViewBinding().header.getBinding().details.animate().setDuration(200L).alpha(isSingleItemRow ? 1.0F : hiddenAlpha);
                    return;
                }
            case 1:
                {
                    DetailFragment.RowsFragment fragment = (DetailFragment.RowsFragment) target;
                    Row row = (Row) selectedRow;
                    // Restores a remembered item position once per row.
                    Map map = fragment.savedPositions;
                    if (map != null) {
                        // remove rather than get, so a saved position is applied on the first
                        // selection of that row and then forgotten.
                        Number number = (Integer) map.remove(Long.valueOf(row.getId()));
                        if (number != null) {
                            int position = number.intValue();
                            // Position 0 is skipped because a row starts at its first item anyway.
                            if (position > 0) {
                                PresenterDiffAdapter diffAdapter = fragment.rowsAdapter;
                                Objects.requireNonNull(diffAdapter);
                                int indexOf = diffAdapter.getItems().indexOf(row);
                                // Selects the row at its adapter index and then moves to the saved
                                // item inside it, for example item 5 of the row at index 2.
                                ListRowPresenter.SelectItemViewHolderTask selectTask = new ListRowPresenter.SelectItemViewHolderTask(position);
                                BaseGridView gridView = fragment.getVerticalGridView();
                                if (gridView != null) {
                                    fragment.setSelectedPosition(indexOf, true, selectTask);
                                }
                            }
                        }
                    }
                    // The selection is then passed on to the fragment's own listener, with the row
                    // as the selected row.
                    BaseOnItemViewSelectedListener listener = fragment.getOnItemClickedListener();
                    if (listener != null) {
                        listener.onItemSelected(itemViewHolder, item, rowViewHolder, row);
                    }
                    return;
                }
            case 2:
                {
                    HomeFragment fragment = (HomeFragment) target;
                    RowsSupportFragment rowsFragment = fragment.rowsFragment;
                    ObjectAdapter adapter = rowsFragment.getAdapter();
                    int selectedPosition = rowsFragment.getSelectedPosition();
                    // Near either end of the rows, load the adjacent page unless a load is running.
                    if (selectedPosition <= 2 && ((MyListData) fragment.getViewModel().store.homeState.getValue()).previousPage != null) {
                        HomeViewModel viewModel = fragment.getViewModel();
                        MyListData value = (MyListData) viewModel.store.homeState.getValue();
                        Integer previousPage = value.previousPage;
                        // The Loading check keeps repeated selections from starting a second fetch
                        // while one is in progress.
                        if (!(value.status instanceof Resource.Loading) && previousPage != null) {
                            kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                            HomeFetchPrevious fetch = new HomeFetchPrevious(viewModel, null);
                            // The fetch runs in the view model's scope on its dispatcher, so it is
                            // cancelled with the view model and not with this fragment.
                            kotlinx.coroutines.BuildersKt.launch(scope, viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, fetch);
                        }
                    } else if (selectedPosition >= adapter.size() - 3 && ((MyListData) fragment.getViewModel().store.homeState.getValue()).nextPage != null) {
                        HomeViewModel viewModel = fragment.getViewModel();
                        MyListData value = (MyListData) viewModel.store.homeState.getValue();
                        Integer nextPage = value.nextPage;
                        if (!(value.status instanceof Resource.Loading) && nextPage != null) {
                            kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                            HomeFetchNext fetch = new HomeFetchNext(viewModel, null);
                            kotlinx.coroutines.BuildersKt.launch(scope, viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, fetch);
                        }
                    }
                    // Runs after any fetch is launched; the fetch itself completes later.
                    fragment.updateSelectedRow();
                    fragment.updateHeader();
                    return;
                }
            case 3:
                {
                    NextPlaybackItemsFragment fragment = (NextPlaybackItemsFragment) target;
                    // The first selection is the initial focus; any later one stops the countdown.
                    if (fragment.firstSelectedItem == null) {
                        fragment.firstSelectedItem = item;
                    } else {
                        fragment.countdownTimer.cancel();
                        // Once the countdown is cancelled, the title switches to asking what to
                        // watch next.
                        fragment.getViewBinding().title.setText(R.string.label_what_would_you_like_to_watch_next);
                    }
                    return;
                }
            case 4:
                {
                    PlaybackFragment fragment = (PlaybackFragment) target;
                    Row row = (Row) selectedRow;
                    Map map = fragment.savedPositions;
                    if (map != null) {
                        // As in kind 1, the saved position is consumed on first selection, but
                        // here the item is selected directly in the row's own grid.
                        Number number = (Integer) map.remove(Long.valueOf(row.getId()));
                        if (number != null) {
                            int position = number.intValue();
                            // Only ListRowPresenter rows have a horizontal grid to select in, and
                            // position 0 needs no restoring.
                            if (position > 0 && rowViewHolder instanceof ListRowPresenter.ViewHolder) {
                                HorizontalGridView gridView = ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView();
                                // Posted rather than run now, so the selection happens after the
                                // grid has laid out its children.
                                gridView.post(new GridSelectTask(gridView, position, 0));
                            }
                        }
                    }
                    return;
                }
            case 5:
                {
                    TvEventsFragment fragment = (TvEventsFragment) target;
                    // Only event cards carry a start time. Other items leave the second line as it
                    // was.
                    if (item instanceof EventCardModel) {
                        kotlin.reflect.KProperty<Object> property = TvEventsFragment.delegatedProperties[0];
                        fragment.getViewBinding().secondText
                                .setText(RelativeDateFormatter.format(fragment.requireContext(), fragment.getDateFormat(), ((EventCardModel) item).startTime));
                    }
                    return;
                }
            case 6:
                {
                    VodsFragment fragment = (VodsFragment) target;
                    RowsSupportFragment rowsFragment = fragment.rowsFragment;
                    ObjectAdapter adapter = rowsFragment.getAdapter();
                    int selectedPosition = rowsFragment.getSelectedPosition();
                    // Near either end of the rows, load the adjacent page unless a load is running.
                    if (selectedPosition <= 2 && ((PagerState) fragment.getViewModel().store.vodsState.getValue()).previousPage != null) {
                        VodViewModel viewModel = fragment.getViewModel();
                        PagerState value = (PagerState) viewModel.store.vodsState.getValue();
                        Integer previousPage = value.previousPage;
                        if (!(value.status instanceof Resource.Loading) && previousPage != null) {
                            kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                            VodFetchPrevious fetch = new VodFetchPrevious(viewModel, null);
                            kotlinx.coroutines.BuildersKt.launch(scope, viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, fetch);
                        }
                    } else if (selectedPosition >= adapter.size() - 3 && ((PagerState) fragment.getViewModel().store.vodsState.getValue()).nextPage != null) {
                        VodViewModel viewModel = fragment.getViewModel();
                        PagerState value = (PagerState) viewModel.store.vodsState.getValue();
                        Integer nextPage = value.nextPage;
                        if (!(value.status instanceof Resource.Loading) && nextPage != null) {
                            kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
                            VodFetchNext fetch = new VodFetchNext(viewModel, null);
                            kotlinx.coroutines.BuildersKt.launch(scope, viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, fetch);
                        }
                    }
                    fragment.updateSelectedRow();
                    fragment.updateHeader();
                    return;
                }
            default:
                {
                    YouTubePlayerFragment.PlaybackFragment fragment = (YouTubePlayerFragment.PlaybackFragment) target;
                    Row row = (Row) selectedRow;
                    // Same once-per-row restore as kind 4, reading this fragment's rowPositions
                    // and building the posted task with 1 instead of 0.
                    Map map = fragment.rowPositions;
                    if (map != null) {
                        Number number = (Integer) map.remove(Long.valueOf(row.getId()));
                        if (number != null) {
                            int position = number.intValue();
                            if (position > 0 && rowViewHolder instanceof ListRowPresenter.ViewHolder) {
                                HorizontalGridView gridView = ((ListRowPresenter.ViewHolder) rowViewHolder).getGridView();
                                gridView.post(new GridSelectTask(gridView, position, 1));
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * i becomes kind and fragment becomes the target cast in onItemSelected.
     */
    public FragmentItemListener(int i, Fragment fragment) {
        this.kind = i;
        this.fragment = fragment;
    }
}
