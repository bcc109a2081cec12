/*
 * Shows Profile items as an avatar clipped to its outline, next to a name. onCreateViewHolder
 * inflates header_account and checks that both child views exist before wrapping them in a
 * GroupBinding. onBindViewHolder asks Coil to load the profile image with a placeholder and sets
 * the name.
 */
package app.presenters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.emoji.widget.EmojiTextView;
import androidx.leanback.widget.Presenter;

import app.databinding.GroupBinding;

import br.darkflix.darkflixplus.tv.R;

import eu.obvano.data.model.Profile;

import me.AppUtilsKt;

public final class ProfilePresenter extends Presenter {

    public static final class ProfileViewHolder extends ViewHolder {

        public final GroupBinding binding;

        public ProfileViewHolder(GroupBinding binding) {
            super((LinearLayout) binding.group);
            this.binding = binding;

            // Clipping to the outline makes the image follow its outline's shape instead of
            // drawing as a plain rectangle.
            binding.image.setClipToOutline(true);
        }
    }

    @Override
    public final ViewHolder onCreateViewHolder(ViewGroup parent) {
        se.i_2.f(parent, "parent");

        // Inflated with a null parent, so the root's layout attributes from the XML are not
        // applied and the view is not attached anywhere.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.header_account, null, false);
        // id tracks the view currently being looked up, so the exception names whichever one was
        // missing; for example, an absent name view reports textViewName.
        int id = R.id.imageViewProfileImage;
        ImageView image = (ImageView) AppUtilsKt.findChildViewById(root, R.id.imageViewProfileImage);
        if (image != null) {
            id = R.id.textViewName;
            EmojiTextView textView = (EmojiTextView) AppUtilsKt.findChildViewById(root, R.id.textViewName);
            if (textView != null) {
                // The root must be a LinearLayout; any other root type makes this cast throw
                // ClassCastException.
                LinearLayout view = (LinearLayout) root;

                GroupBinding binding = new GroupBinding(view, image, textView);
                return new ProfileViewHolder(binding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onBindViewHolder(ViewHolder viewHolder, Object item) {
        se.i_2.f(viewHolder, "viewHolder");
        se.i_2.f(item, "item");

        if (viewHolder instanceof ProfileViewHolder && item instanceof Profile) {
            ProfileViewHolder profileViewHolder = (ProfileViewHolder) viewHolder;

            ImageView imageView = profileViewHolder.binding.image;

            se.i_2.e(imageView, "imageViewProfileImage");

            coil.ImageLoader imageLoader = coil.Coil.imageLoader(imageView.getContext());

            coil.request.ImageRequest.Builder builder = new coil.request.ImageRequest.Builder(imageView.getContext());
            builder.data(((Profile) item).imageUrl);
            builder.target(imageView);
            builder.placeholder(R.drawable.profile_image_placeholder);

            // The request is enqueued and loads asynchronously into the image view, and the
            // placeholder shows until it completes.
            imageLoader.enqueue(builder.build());

            ((EmojiTextView) profileViewHolder.binding.view).setText(((Profile) item).name);
        }
    }

    @Override
    public final void onUnbindViewHolder(ViewHolder viewHolder) {}
}
