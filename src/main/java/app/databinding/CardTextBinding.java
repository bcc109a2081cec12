/*
 * Binds a card with a title and records a layout variant in classId, so one class serves both a
 * CardView-based layout and a text-only one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardTextBinding implements ViewBinding {
   // Layout variant; the text-only constructor sets 2
   public final int classId;
   public final View card;
   public final TextView title;

   public CardTextBinding(CardView cardView, TextView textView, int classId) {
      this.classId = classId;
      this.card = cardView;
      this.title = textView;
   }

   public CardTextBinding(TextView textView, TextView textView2) {
      this.classId = 2;
      this.title = textView;
      this.card = textView2;
   }

   /**
    * Both branches cast card to CardView whatever classId holds, so this needs card to hold a
    * CardView, as the three-argument constructor stores; the text-only constructor stores a
    * TextView there.
    */
   public final CardView getCardView() {
      switch(this.classId) {
      case 0:
         return (CardView)this.card;
      default:
         return (CardView)this.card;
      }
   }

   @Override
   public View getRoot() {
      return card;
   }
}
