/*
 * Gives typed references to the views of one main-menu header item. Either inflate overload builds
 * the layout and passes it to bind. bind resolves the six views in a fixed order and throws with
 * the resource name of the first one missing. Five of the six views are also exposed under a
 * second, shorter field name. getRoot derives the item root from the selection indicator's parent,
 * because no root field is kept.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.darkflix.darkflixplus.tv.R;

/**
 * Views of card_main_header, an item of the main menu.
 */
public final class MainHeaderBinding implements ViewBinding {
   /**
    * Each of these six fields is filled from a view that bind found under the root; spacer is the
    * only one with no alias.
    */
   public final ImageView imageViewHasNewData;
   public final ImageView imageViewHasOldData;
   public final ImageView imageViewIcon;
   public final Space spacer;
   public final TextView textViewTitle;
   public final View viewSelectionIndicator;
   /** Same view as {@link #imageViewIcon}. */
   public final ImageView icon;
   /** Same view as {@link #textViewTitle}. */
   public final TextView label;
   /** Same view as {@link #imageViewHasNewData}. */
   public final ImageView newDataIndicator;
   /** Same view as {@link #imageViewHasOldData}. */
   public final ImageView oldDataIndicator;
   /** Same view as {@link #viewSelectionIndicator}. */
   public final View selectionIndicator;

   /**
    * icon, label, newDataIndicator, oldDataIndicator and selectionIndicator are copies of
    * references, not separate views. Hiding newDataIndicator hides imageViewHasNewData.
    */
   public MainHeaderBinding(ImageView imageViewHasNewData, ImageView imageViewHasOldData, ImageView imageViewIcon, Space spacer, TextView textViewTitle, View viewSelectionIndicator) {
      this.imageViewHasNewData = imageViewHasNewData;
      this.imageViewHasOldData = imageViewHasOldData;
      this.imageViewIcon = imageViewIcon;
      this.spacer = spacer;
      this.textViewTitle = textViewTitle;
      this.viewSelectionIndicator = viewSelectionIndicator;
      this.icon = imageViewIcon;
      this.label = textViewTitle;
      this.newDataIndicator = imageViewHasNewData;
      this.oldDataIndicator = imageViewHasOldData;
      this.selectionIndicator = viewSelectionIndicator;
   }

   /**
    * This relies on viewSelectionIndicator staying a direct child of the layout root; moving it
    * into a nested container would make getRoot return that container.
    */
   @Override
   @NonNull
   public View getRoot() {
      // Built without the layout root: viewSelectionIndicator is a direct child of it.
      return (View) viewSelectionIndicator.getParent();
   }

   /**
    * Without a parent, no layout params come from a container and the returned root is left
    * detached.
    */
   @NonNull
   public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static MainHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false here so that bind always receives the item root itself, even when
      // the caller asks for attachment.
      View root = inflater.inflate(R.layout.card_main_header, parent, false);
      // A true flag with a null parent fails here, since addView is called on parent.
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /** Looks up every view of card_main_header; the first one missing aborts with its resource name. */
   @NonNull
   public static MainHeaderBinding bind(@NonNull View rootView) {
      // id is reassigned before each lookup, so when the block is left early it still holds the
      // failing id. If spacer is missing, the three image views were found and spacer is reported.
      int id;
      // The labeled block sends every failed lookup to the shared throw below.
      missing: {
         id = R.id.imageViewHasNewData;
         ImageView imageViewHasNewData = ViewBindings.findChildViewById(rootView, id);
         if (imageViewHasNewData == null) {
            break missing;
         }
         id = R.id.imageViewHasOldData;
         ImageView imageViewHasOldData = ViewBindings.findChildViewById(rootView, id);
         if (imageViewHasOldData == null) {
            break missing;
         }
         id = R.id.imageViewIcon;
         ImageView imageViewIcon = ViewBindings.findChildViewById(rootView, id);
         if (imageViewIcon == null) {
            break missing;
         }
         id = R.id.spacer;
         Space spacer = ViewBindings.findChildViewById(rootView, id);
         if (spacer == null) {
            break missing;
         }
         id = R.id.textViewTitle;
         TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
         if (textViewTitle == null) {
            break missing;
         }
         id = R.id.viewSelectionIndicator;
         View viewSelectionIndicator = ViewBindings.findChildViewById(rootView, id);
         if (viewSelectionIndicator == null) {
            break missing;
         }
         return new MainHeaderBinding(imageViewHasNewData, imageViewHasOldData, imageViewIcon, spacer, textViewTitle, viewSelectionIndicator);
      }
      // The numeric id is turned into its package:type/entry resource name, so the message names
      // the missing view readably.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
