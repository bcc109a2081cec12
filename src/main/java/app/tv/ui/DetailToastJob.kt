/*
 * Shows a short toast for each message the view model emits while the view is started, choosing
 * the text from the message's kind.
 */
package app.tv.ui

import android.widget.Toast
import androidx.lifecycle.whenStarted
import app.viewmodel.ProcessState
import br.darkflix.darkflixplus.tv.R
import eu.obvano.tv.fragments.DetailFragment
import util.errorMessage

internal suspend fun DetailFragment.detailToastJob() {
    viewLifecycleOwner.whenStarted {
        viewModel.messages.collect { processState ->
            val context = requireContext()
            // Each non-error state maps to a fixed string resource; an error becomes text through
            // errorMessage with the fragment's isTransparent flag, and any other value ends this
            // collect call without a toast.
            val text =
                when (processState) {
                    is ProcessState.Dismissed -> getString(R.string.message_removed_from_recordings)
                    is ProcessState.Success -> getString(R.string.message_removed_from_my_list)
                    is ProcessState.Loading -> getString(R.string.message_added_to_recordings)
                    is ProcessState.Idle -> getString(R.string.message_added_to_my_list)
                    is ProcessState.Error -> processState.error.errorMessage(context, isTransparent)
                    // ProcessState has no other kinds.
                    else -> return@collect
                }
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }
}
