/*
 * Hosts a Leanback search screen in which a nested SupportFragment draws the search bar and result
 * rows, while this fragment turns each typed or submitted query into a Search action on
 * SearchViewModel. The search bar reports queries to SupportFragment, which registers itself as
 * the result provider and forwards the query callbacks to searchResultProvider. That forwarding
 * link is set in onViewCreated and cleared in onDestroyView. The nested fragment owns the preview
 * ExoPlayer and the rows adapter from its onCreate to its onDestroy.
 */
package eu.obvano.tv.fragments

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.leanback.app.SearchSupportFragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.Row
import androidx.lifecycle.lifecycleScope
import app.tv.PresenterDiffAdapter
import app.tv.RowDiffCallback
import analytics.Screen
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.exoplayer2.ExoPlayer
import eu.obvano.tv.databinding.FragmentSearchBinding
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import app.presenters.PaddedListRowPresenter
import app.presenters.SearchResultsViewModel
import app.tv.ui.BaseLoginFragment
import app.tv.ui.FragmentListener
import app.tv.ui.SearchFragmentHost as SearchItemViewClickedListener
import app.viewmodel.SearchViewModel

class SearchFragment : BaseLoginFragment() {

	companion object {
		/** The delegated properties, the view binding first, as the Java listeners name them. */
		@JvmField
		val delegates: Array<kotlin.reflect.KProperty<Any>> = arrayOf(SearchFragment::viewBinding as kotlin.reflect.KProperty<Any>)
	}

	val viewBinding: FragmentSearchBinding by viewBinding(FragmentSearchBinding::bind)
	val viewModel: SearchViewModel by viewModel()
	override fun getScreen(): Screen = Screen.Search
	lateinit var supportFragment: SupportFragment

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_search, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		viewBinding.root.setOnChildFocusListener(childFocusListener)
		viewBinding.root.setOnFocusSearchListener(focusSearchListener)
		supportFragment = childFragmentManager.findFragmentById(R.id.supportFragment) as SupportFragment
		supportFragment.externalListener = searchResultProvider
		// The binding coroutine is cancelled when the view is destroyed, so it never outlives the
		// view.
		viewLifecycleOwner.lifecycleScope.launch { viewModel.bindUiCoroutine(this@SearchFragment) }
		supportFragment.setOnItemViewClickedListener(SearchItemViewClickedListener(this))
	}

	val childFocusListener = object : BrowseFrameLayout.OnChildFocusListener {
		override fun onRequestChildFocus(parent: View?, child: View?) {
			if (child is VerticalGridView && child.childCount == 0) {
				// An empty results grid cannot hold focus, so hand it to the voice search button
				view?.findViewById<View>(R.id.lb_search_bar_speech_orb)?.requestFocus()
			}
		}

		// Returning false leaves focus placement for descendants to the frame layout's default
		// handling.
		override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
			return false
		}
	}

	val searchResultProvider = object : SearchSupportFragment.SearchResultProvider {
		override fun onQueryTextSubmit(query: String?): Boolean {
			analytics.value.onErrorMessage(query.orEmpty())
			// A null query is sent as an empty string, and the action is sent from the view
			// lifecycle scope, so a send still pending is cancelled with the view.
			viewLifecycleOwner.lifecycleScope.launch{
				viewModel.actions.send(SearchViewModel.Action.Search(query.orEmpty()))
			}
			return true
		}

		override fun onQueryTextChange(newQuery: String?): Boolean {
			// Every text change, including clearing the bar to an empty string, sends a fresh
			// Search action.
			viewLifecycleOwner.lifecycleScope.launch{
				viewModel.actions.send(SearchViewModel.Action.Search(newQuery.orEmpty()))
			}
			return true
		}

		// The search bar never calls this, because SupportFragment registers itself as the
		// provider and answers with its own rows adapter; only the query callbacks are forwarded
		// here.
		override fun getResultsAdapter(): ObjectAdapter {
			throw UnsupportedOperationException()
		}
	}

	val focusSearchListener = FragmentListener(this, 5)

	class SupportFragment : SearchSupportFragment(), SearchSupportFragment.SearchResultProvider {

		// Receives the search callbacks forwarded from this fragment
		var externalListener: SearchSupportFragment.SearchResultProvider? = null
		var rowsAdapter: PresenterDiffAdapter<Row>? = null
		var player: ExoPlayer? = null
		var wasPlaying = false
		var resultsViewModel: SearchResultsViewModel? = null

		override fun onCreate(savedInstanceState: Bundle?) {
			super.onCreate(savedInstanceState)

			// The player is resolved before the results view model because it is passed to that
			// view model as a construction parameter.
			val vodScope = named("preview")
			player = get<ExoPlayer>(vodScope)
			resultsViewModel = get<SearchResultsViewModel> { parametersOf(player) }
			val listRowPresenter = get<PaddedListRowPresenter>()
			listRowPresenter.setHeaderPresenter(null)
			// The adapter must exist before the search bar asks for results, since
			// getResultsAdapter dereferences it with !!.
			rowsAdapter = PresenterDiffAdapter(listRowPresenter, RowDiffCallback.INSTANCE) as PresenterDiffAdapter<Row>
			setSearchResultProvider(this)
		}

		override fun onDestroy() {
			super.onDestroy()
			player?.release()
			player = null
			resultsViewModel = null
			rowsAdapter = null
		}

		override fun onStart() {
			super.onStart()
			rowsSupportFragment.verticalGridView.setVerticalSpacing(resources.getDimensionPixelSize(R.dimen.rows_vertical_spacing))
			// Resume the preview player if it was running when the fragment stopped
			player?.playWhenReady = wasPlaying
		}

		override fun onStop() {
			super.onStop()
			// Records whether playback was requested so that onStart can restore it; on the first
			// start wasPlaying is false, so the player stays paused.
			wasPlaying = player?.playWhenReady == true
			player?.playWhenReady = false
		}

		// With no external listener, these calls return false, which reports the query as not
		// handled.
		override fun onQueryTextSubmit(query: String?) =
			externalListener?.onQueryTextSubmit(query) == true

		override fun onQueryTextChange(newQuery: String?) =
			externalListener?.onQueryTextChange(newQuery) == true

		override fun getResultsAdapter(): ObjectAdapter = rowsAdapter!!
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Detaching the provider keeps forwarded query callbacks from reaching viewLifecycleOwner
		// after the view is gone, where reading it would throw.
		supportFragment.externalListener = null
	}
}
