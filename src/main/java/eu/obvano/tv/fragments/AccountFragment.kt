package eu.obvano.tv.fragments

import analytics.Screen
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.Presenter
import app.model.rows.SingleItemRow
import app.presenters.ProfilePresenter2
import app.presenters.SingleItemRowPresenter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.model.rows.AppPreferencesItem
import app.model.rows.DeepLinkItem
import app.model.rows.FavoriteChannelsItem
import app.model.rows.LoginItem
import app.model.rows.LogoutItem
import app.model.rows.ProfileSelectionItem
import app.model.rows.QrScanItem
import app.model.rows.SystemSettingsItem
import app.tv.cards.ImageFrameTextCardView
import app.tv.ui.BaseLoginFragment
import app.tv.ui.FragmentListener
import app.tv.ui.ItemClickRouter
import app.tv.ui.PreviewRowsFragment
import app.viewmodel.ProgramListViewModel
import br.darkflix.darkflixplus.tv.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The account screen ("account" in the main menu graph): the profile row and the settings row,
 * whose items ItemClickRouter opens.
 */
class AccountFragment : BaseLoginFragment() {

    companion object {
        /** The row selected when the screen opens. */
        const val INITIAL_INDEX = 0
    }

    internal val accountViewModel: ProgramListViewModel by viewModel()

    /** The rows of the layout; the cast throws if R.id.rowsFragment holds another type. */
    internal val rowsFragment: RowsFragment
        get() = childFragmentManager.findFragmentById(R.id.rowsFragment) as RowsFragment

    override fun getScreen(): Screen = Screen.Account.INSTANCE

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_account, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rowsFragment.onItemViewClickedListener = ItemClickRouter(0, this)
        viewLifecycleOwner.lifecycleScope.launch {
            AccountBindUiCoroutine(this@AccountFragment)()
        }
        // The system settings entry's PIN screen (on the activity's graph) reports the right PIN
        // there; FragmentListener kind 0 then opens the settings.
        requireActivity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view)!!.childFragmentManager
            .setFragmentResultListener("SystemSettingsPinFragment.onPinCorrect", viewLifecycleOwner, FragmentListener(this, 0))
    }

    /**
     * The activity's nav controller, whose graph holds the routes the account items open (this
     * screen's own host, the main shell's inner one, holds only the sections); null when the
     * activity has none.
     */
    fun getNavControllerOrNull(): NavController? =
        try {
            requireActivity().findNavController(R.id.nav_host_fragment_container_view)
        } catch (e: IllegalStateException) {
            null
        }

    fun getNavController(): NavController? = getNavControllerOrNull()

    /** The account rows; the settings row shows its items as cards. */
    class RowsFragment : PreviewRowsFragment(false) {
        val headerAdapter: Presenter by lazy { ItemPresenter() }

        /** The profile row is a single profile card; the settings row a ListRow of item cards. */
        override fun createRowsAdapter(): ClassPresenterSelector =
            super.createRowsAdapter().apply {
                addClassPresenter(SingleItemRow::class.java, SingleItemRowPresenter(ProfilePresenter2()))
            }
    }

    /** A card with the label of an account item. */
    class ItemPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
            ViewHolder(ImageFrameTextCardView(parent.context))

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            val label = when (item) {
                is AppPreferencesItem -> R.string.label_app_preferences
                is ProfileSelectionItem -> R.string.label_profile
                is DeepLinkItem -> R.string.label_select_dvb_region
                is FavoriteChannelsItem -> R.string.label_favorite_channels
                is LoginItem -> R.string.label_log_in
                is LogoutItem -> R.string.label_log_out
                is QrScanItem -> R.string.label_qr_login
                is SystemSettingsItem -> R.string.label_system_settings
                else -> return
            }
            (viewHolder.view as ImageFrameTextCardView).binding.text.setText(label)
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
    }
}
