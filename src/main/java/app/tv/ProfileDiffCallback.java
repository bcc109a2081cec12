package app.tv;

import eu.obvano.data.model.Profile;

import java.util.Objects;

/**
 * This class holds no state, so INSTANCE can be shared. Both checks cast to Profile and throw on
 * any other item type.
 */
public final class ProfileDiffCallback extends androidx.recyclerview.widget.m_2.e_2 {

  /** Singleton instance of this diff callback implementation. */
  public static final ProfileDiffCallback INSTANCE = new ProfileDiffCallback();

  // Compares the whole profiles.
  @Override
  public boolean a(Object oldItem, Object newItem) {
    return Objects.equals((Profile) oldItem, (Profile) newItem);
  }

  // Compares only the profile ids.
  @Override
  public boolean b(Object oldItem, Object newItem) {
    Profile left = (Profile) oldItem;
    Profile right = (Profile) newItem;
    return left.id == right.id;
  }
}
