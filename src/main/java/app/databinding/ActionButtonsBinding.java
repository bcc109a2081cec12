package app.databinding;

import android.view.View;
import android.widget.TextView;

import eu.obvano.tv.views.DetailsActionButton;

import androidx.viewbinding.ViewBinding;

public final class ActionButtonsBinding implements ViewBinding {
   public final TextView label;
   public final DetailsActionButton primaryButton;
   public final DetailsActionButton secondaryButton;

   /**
    * The first DetailsActionButton becomes primaryButton and the second secondaryButton. The label
    * TextView comes last.
    */
   public ActionButtonsBinding(DetailsActionButton detailsActionButton, DetailsActionButton detailsActionButton2, TextView textView) {
      this.primaryButton = detailsActionButton;
      this.secondaryButton = detailsActionButton2;
      this.label = textView;
   }

   // The binding keeps no field for the layout's root; its first view stands for it.
   @Override
   public View getRoot() {
      return primaryButton;
   }
}
