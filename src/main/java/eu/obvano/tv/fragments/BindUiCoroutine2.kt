/*
 * Binds a search fragment's view state to its views while the view is started. The entry class
 * runs the scope binder under repeatOnLifecycle, and the binder launches five collectors in that
 * scope. Each collector maps the state to one field, skips repeated values and writes the result
 * into a view. On every return to STARTED the collectors start again and re-apply the current
 * state.
 */
package eu.obvano.tv.fragments

import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.HeaderItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.model.rows.CustomListRow
import app.util.getErrorMessage

class BindUiCoroutine2(private val fragment: SearchFragment) {
  suspend operator fun invoke() {
    // repeatOnLifecycle cancels the block when the view lifecycle drops below STARTED and reruns
    // it on each return, suspending until the lifecycle is destroyed.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
      BindUiScopeCoroutine(fragment)(this)
    }
  }
}

class BindUiScopeCoroutine(private val fragment: SearchFragment) {
  // One collector per part of the view state
  operator fun invoke(scope: CoroutineScope) {
    // Each collector gets its own coroutine because collect does not return while the flow keeps
    // emitting, so running them one after another would block the later ones.
    scope.launch { ResultsCollectCoroutine(fragment)() }
    scope.launch { ErrorMessageCoroutine(fragment)() }
    scope.launch { ErrorVisibilityCoroutine(fragment)() }
    scope.launch { LoadingIndicatorCoroutine(fragment)() }
    scope.launch { NoResultsCoroutine(fragment)() }
  }
}

class ResultsCollectCoroutine(private val fragment: SearchFragment) {
  suspend operator fun invoke() {
    fragment.viewModel.state
      .map { it.rows }
      .distinctUntilChangedBy { it.value }
      .collect { rows ->
        val supportFragminet = fragment.supportFragment
        // rowsAdapter and resultsViewModel must be set before rows arrive, or the !! throws
        // NullPointerException.
        val rowsAdapter = supportFragminet.rowsAdapter!!
        val myRows = rows.value.map { row ->
          CustomListRow(
            row.rowType,
            HeaderItem(row.rowId, row.title),
            ArrayObjectAdapter(supportFragminet.resultsViewModel!!).apply {
              // With a null diff callback, setItems replaces all items and reports a full change.
              setItems(row.cardModels, null)
            }
          )
        }
        rowsAdapter.submitList(myRows, null)
      }
  }
}

class ErrorMessageCoroutine(private val fragment: SearchFragment) {
  suspend operator fun invoke() {
    fragment.viewModel.state
      .map { it.error }
      .distinctUntilChanged()
      .collect {
        // No error clears the text; an error without a message gets the generic one
        fragment.viewBinding.textViewError.text = if (it != null) {
          it.getErrorMessage(
            fragment.requireContext(),
            false
          ) ?: fragment.resources.getString(R.string.message_something_went_wrong)
        } else {
          null
        }
      }
  }
}

class ErrorVisibilityCoroutine(private val fragment: SearchFragment) {
  suspend operator fun invoke() {
    fragment.viewModel.state
      .map { it.isErrorTextViewVisible }
      .distinctUntilChanged()
      .collect {
        // GONE, unlike INVISIBLE, frees the view's layout space while hidden.
        fragment.viewBinding.textViewError.visibility =
          if (it) View.VISIBLE else View.GONE
      }
  }
}

class LoadingIndicatorCoroutine(private val fragment: SearchFragment) {
  suspend operator fun invoke() {
    fragment.viewModel.state
      .map { it.isProgressBarVisible }
      .distinctUntilChanged()
      .collect {
        fragment.viewBinding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
      }
  }
}

class NoResultsCoroutine(private val fragment: SearchFragment) {
  suspend operator fun invoke() {
    fragment.viewModel.state
      .map { it.isNoDataTextViewVisible }
      .distinctUntilChanged()
      .collect {
        fragment.viewBinding.textViewNoResults.visibility = if (it) View.VISIBLE else View.GONE
      }
  }
}
