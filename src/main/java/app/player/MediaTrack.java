/*
 * Read-only view shared by all player track types; Serializable, so a track can travel in a Bundle
 * or Intent.
 */
package app.player;

import java.io.Serializable;

public interface MediaTrack extends Serializable {

    public abstract String getLabel();

    public abstract boolean isSelected();

    public abstract String getLanguage();
}
