/*
 * Binds fragment_tv_channels: a SideMenuLayout root holding the channel grid container, the
 * categories menu view and a loading text. inflate inflates the layout detached, attaches it if
 * asked, and calls bind. bind looks up gridFragment, categoriesFragment and textViewLoading in
 * that order and throws naming the first one missing. The constructor stores each of the two
 * containers under two field names, so code reading either name sees the same view.
 */
package eu.obvano.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;
import eu.obvano.tv.views.SideMenuLayout;

/**
 * Views of fragment_tv_channels.
 */
public final class FragmentTvChannelsBinding implements ViewBinding {
   private final SideMenuLayout rootView;
   public final TextView textViewLoading;
   /** The channel grid's container (gridFragment); content is the same view. */
   public final FragmentContainerView contentContainer;
   public final FragmentContainerView content;
   /** The categories menu's view (categoriesFragment, a <fragment> tag); menu is the same view. */
   public final View menuContainer;
   public final View menu;

   /**
    * The parameters run grid, menu, loading text, which differs from the order of the fields; bind
    * passes them in this order.
    */
   public FragmentTvChannelsBinding(SideMenuLayout rootView, FragmentContainerView contentContainer, View menuContainer, TextView textViewLoading) {
      this.rootView = rootView;
      this.contentContainer = contentContainer;
      this.content = contentContainer;
      this.menuContainer = menuContainer;
      this.menu = menuContainer;
      this.textViewLoading = textViewLoading;
   }

   @Override
   @NonNull
   public SideMenuLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static FragmentTvChannelsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentTvChannelsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Detached inflation returns the layout root; attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.fragment_tv_channels, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of fragment_tv_channels; the first one missing aborts with its resource name. */
   @NonNull
   public static FragmentTvChannelsBinding bind(@NonNull View rootView) {
      int id;
      // id always ends on the failed lookup, so a missing categoriesFragment is reported even when
      // textViewLoading is also absent.
      missing: {
         id = R.id.gridFragment;
         FragmentContainerView gridFragment = ViewBindings.findChildViewById(rootView, id);
         if (gridFragment == null) {
            break missing;
         }
         id = R.id.categoriesFragment;
         // Looked up as a plain View, so any view type at categoriesFragment is accepted.
         View categoriesFragment = ViewBindings.findChildViewById(rootView, id);
         if (categoriesFragment == null) {
            break missing;
         }
         id = R.id.textViewLoading;
         TextView textViewLoading = ViewBindings.findChildViewById(rootView, id);
         if (textViewLoading == null) {
            break missing;
         }
         // Requires the root to be a SideMenuLayout; otherwise the cast throws ClassCastException.
         return new FragmentTvChannelsBinding((SideMenuLayout) rootView, gridFragment, categoriesFragment, textViewLoading);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
