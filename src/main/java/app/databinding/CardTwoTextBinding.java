/*
 * Binds a CardView that holds two text views; the card is the root, and the texts keep the
 * constructor's order, first argument to firstText and second to secondText.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardTwoTextBinding implements ViewBinding {
   public final CardView card;
   public final TextView firstText;
   public final TextView secondText;

   public CardTwoTextBinding(CardView cardView, TextView textView, TextView textView2) {
      this.card = cardView;
      this.firstText = textView;
      this.secondText = textView2;
   }

   @Override
   public View getRoot() {
      return card;
   }
}
