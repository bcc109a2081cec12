/*
 * Shows leanback rows of cards. When showPreview is true, it also owns an ExoPlayer named
 * "preview" from Koin and a PreviewViewModel built around that player. onCreate resolves the
 * player and view model, and onViewCreated builds the rows adapter. onStop stops playback, and
 * onDestroyView releases the player and clears the player, view model and adapter. A view made
 * again later finds the view model null and resolves a new player and view model before it builds
 * its adapter.
 */
package app.tv.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.VerticalGridView;

import br.darkflix.darkflixplus.tv.R;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;

import app.tv.PresenterDiffAdapter;
import app.tv.RowDiffCallback;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import functions.Function0;

import internal.Lambda;
import internal.Reflection;

import org.koin.core.qualifier.QualifierKt;

import app.presenters.PaddedListRowPresenter;
import preview.PreviewViewModel;

import org.koin.core.qualifier.Qualifier;

import util.Extensions;

public class PreviewRowsFragment extends RowsSupportFragment {
    /**
     * Fixed at construction, and the no-argument constructor sets it to true. When it is false, no
     * player is resolved and previewPlayer stays null.
     */
    public final boolean showPreview;
    public PresenterDiffAdapter<Row> rowsAdapter;
    public ExoPlayer previewPlayer;
    public PreviewViewModel previewViewModel;
    /**
     * The rows grid, taken from getVerticalGridView() once the view is created.
     */
    VerticalGridView mVerticalGridView;

    public PreviewRowsFragment() {
        this(true);
    }

    public PreviewRowsFragment(boolean showPreview) {
        this.showPreview = showPreview;
    }

    /**
     * Maps ListRow to a PaddedListRowPresenter taken from Koin; this selector has no presenter for
     * any other row class. Each call asks Koin again, so each new view gets whatever instance Koin
     * returns then.
     */
    public ClassPresenterSelector createRowsAdapter() {
        ClassPresenterSelector presenterSelector = new ClassPresenterSelector();
        presenterSelector.addClassPresenter(ListRow.class,
                (Presenter) AndroidKoinScopeExtKt.getKoinScope(this).get(Reflection.getOrCreateKotlinClass(PaddedListRowPresenter.class), null, null));
        return presenterSelector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.showPreview) {
            Qualifier qualifier = QualifierKt.named("preview");
            this.previewPlayer = (ExoPlayer) AndroidKoinScopeExtKt.getKoinScope(this)
                    .get(Reflection.getOrCreateKotlinClass(ExoPlayer.class), qualifier, null);
        }

        // Hands the preview player to the view model as its injection parameters.
        class _PreviewViewModelLazyProvider extends Lambda implements Function0 {
            _PreviewViewModelLazyProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Koin calls this while it resolves PreviewViewModel, so it reads previewPlayer as
                // set just above.
                return Extensions.requirePlayer(PreviewRowsFragment.this.previewPlayer);
            }
        }

        this.previewViewModel = (PreviewViewModel) AndroidKoinScopeExtKt.getKoinScope(this)
                .get(Reflection.getOrCreateKotlinClass(PreviewViewModel.class), null, new _PreviewViewModelLazyProvider());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        int themeResId = this.getThemeResId();
        // Inflating through a clone wrapped in getThemeResId's style applies that theme to the
        // rows views only. Subclasses can change it by overriding getThemeResId.
        inflater = inflater.cloneInContext(new ContextThemeWrapper(context, themeResId));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public int getThemeResId() {
        return R.style.RowsFragmentStyle;
    }

    @Override
    public final void onStop() {
        super.onStop();
        Player player = this.previewPlayer;
        if (player != null) {
            // Stopping halts playback but keeps the player; onDestroyView is where it is released.
            player.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Player player = this.previewPlayer;
        if (player != null) {
            player.release();
        }

        // Clearing these fields is what lets onViewCreated tell a recreated view apart, by its
        // null view model.
        this.previewPlayer = null;
        this.previewViewModel = null;
        this.rowsAdapter = null;
        this.setAdapter(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mVerticalGridView = this.getVerticalGridView();
        if (this.previewViewModel == null) {
            // A view made again after onDestroyView (the fragment came back from the back stack):
            // onDestroyView released the player and dropped the card presenters made for it, so
            // this view takes new ones, as onCreate does.
            if (this.showPreview) {
                this.previewPlayer = (ExoPlayer) AndroidKoinScopeExtKt.getKoinScope(this)
                        .get(Reflection.getOrCreateKotlinClass(ExoPlayer.class), QualifierKt.named("preview"), null);
            }
            // The player is copied into a local so the parameter lambda captures this player
            // rather than reading the field later.
            ExoPlayer player = this.previewPlayer;
            this.previewViewModel = (PreviewViewModel) AndroidKoinScopeExtKt.getKoinScope(this)
                    .get(Reflection.getOrCreateKotlinClass(PreviewViewModel.class), null,
                            (kotlin.jvm.functions.Function0<org.koin.core.parameter.ParametersHolder>) () -> Extensions.requirePlayer(player));
        }
        // The spacing comes from a dimension resource, converted to whole pixels.
        this.mVerticalGridView.setVerticalSpacing(this.getResources().getDimensionPixelSize(R.dimen.rows_vertical_spacing));
        // Each view gets a fresh adapter, with RowDiffCallback passed in as its row comparison.
        PresenterDiffAdapter rowsAdapter = new PresenterDiffAdapter(this.createRowsAdapter(), RowDiffCallback.INSTANCE);
        this.rowsAdapter = rowsAdapter;
        this.setAdapter(rowsAdapter);
    }

    /**
     * Sets the handler that turns clicks on the cards of these rows into navigation.
     */
    public void setNavigationItem(OnItemViewClickedListener clickHandler) {
        // Leanback calls the handler with the clicked item, its view holders and its row.
        this.setOnItemViewClickedListener(clickHandler);
    }
}
