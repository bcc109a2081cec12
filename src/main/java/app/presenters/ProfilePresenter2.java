/*
 * Binds Profile items into ProfileCardView cards: the lock icon, the profile image loaded through
 * Coil with a placeholder, and the name. onCreateViewHolder makes a bare card and onBindViewHolder
 * fills it. Holders or items of other types are ignored.
 */
package app.presenters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import app.databinding.EmojiBinding;
import app.tv.cards.ProfileCardView;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.data.model.Profile;

public final class ProfilePresenter2 extends Presenter {

    @Override // androidx.leanback.widget.Presenter
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        if ((viewHolder instanceof ProfileViewHolder) && (item instanceof Profile)) {
            EmojiBinding binding = ((ProfileViewHolder) viewHolder).cardView.getBinding();
            View imageView = binding.imageViewPinLock;
            se.i_2.e(imageView, "imageViewPinLock");
            Profile profile = (Profile) item;
            boolean z = true;
            // The lock shows only when a pin exists and isPinProtected is true. A pin without the
            // flag, or the flag without a pin, keeps it hidden.
            if (profile.pin == null || !profile.isPinProtected) {
                z = false;
            }
            imageView.setVisibility(z ? 0 : 8);
            ImageView imageView2 = binding.imageViewProfileImage;
            se.i_2.e(imageView2, "imageViewProfileImage");
            String str = profile.imageUrl;
            coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView2.getContext());
            coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView2.getContext());
            builder.data(str);
            builder.target(imageView2);
            // The placeholder fills the view while the request runs. enqueue returns at once, and
            // the image is set on imageView2 when loading ends.
            builder.placeholder(R.drawable.profile_image_placeholder);
            imageLoader.enqueue(builder.build());
            binding.emojiText.setText(profile.name);
        }
    }

    @Override // androidx.leanback.widget.Presenter
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    @Override // androidx.leanback.widget.Presenter
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        se.i_2.c(viewGroup);
        Context context = viewGroup.getContext();
        se.i_2.e(context, "parent!!.context");
        return new ProfileViewHolder(new ProfileCardView(context));
    }

    /**
     * Keeps the typed card so binding can reach its binding without casting.
     */
    public static final class ProfileViewHolder extends Presenter.ViewHolder {
        public final ProfileCardView cardView;

        public ProfileViewHolder(ProfileCardView profileCardView) {
            super(profileCardView);
            this.cardView = profileCardView;
        }
    }
}
