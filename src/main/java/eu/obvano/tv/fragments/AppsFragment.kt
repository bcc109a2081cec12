package eu.obvano.tv.fragments

import analytics.Screen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.presenters.ChannelCardPresenter
import app.tv.ui.BaseLoginFragment
import app.tv.ui.ClickDispatcher
import app.tv.ui.PreviewRowsFragment
import app.viewmodel.ProgramListViewModel2
import br.darkflix.darkflixplus.tv.R
import by.kirich1409.viewbindingdelegate.viewBinding
import eu.obvano.tv.databinding.FragmentAppsBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The installed apps, one row per app list ("apps" in the main menu graph, its start when logged
 * out). A click on an app starts it.
 */
class AppsFragment : BaseLoginFragment() {

    internal val viewBinding by viewBinding({ fragment: Fragment -> FragmentAppsBinding.bind(fragment.requireView()) })

    internal val viewModel: ProgramListViewModel2 by viewModel()

    /** The rows grid of the layout; the cast throws if R.id.gridFragment holds another type. */
    internal val rowsFragment: GridFragment
        get() = childFragmentManager.findFragmentById(R.id.gridFragment) as GridFragment

    override fun getScreen(): Screen = Screen.MyApps.INSTANCE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_apps, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rowsFragment.onItemViewClickedListener = ClickDispatcher(0, this)
        viewLifecycleOwner.lifecycleScope.launch {
            bindUiCoroutine()
        }
    }

    /** Whether the fragment is added, under the name the click dispatcher reads. */
    fun P(): Boolean = isAdded

    /** The app rows; each row shows its apps as cards. */
    class GridFragment : PreviewRowsFragment(false) {
        val headerAdapter by lazy { ChannelCardPresenter() }
    }
}
