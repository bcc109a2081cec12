package app.tv;

import eu.obvano.data.model.Profile;

import java.util.Objects;
import androidx.recyclerview.widget.DiffUtil;

/**
 * This class holds no state, so INSTANCE can be shared. Both checks cast to Profile and throw on
 * any other item type.
 */
public final class ProfileDiffCallback extends DiffUtil.ItemCallback {

  /** Singleton instance of this diff callback implementation. */
  public static final ProfileDiffCallback INSTANCE = new ProfileDiffCallback();

  // Compares the whole profiles.
  @Override
  public boolean areContentsTheSame(Object oldItem, Object newItem) {
    return Objects.equals((Profile) oldItem, (Profile) newItem);
  }

  // Compares only the profile ids.
  @Override
  public boolean areItemsTheSame(Object oldItem, Object newItem) {
    Profile left = (Profile) oldItem;
    Profile right = (Profile) newItem;
    return left.id == right.id;
  }
}
