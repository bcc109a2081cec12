package preview;

import app.presenters.PresenterMap;

/**
 * The name PreviewRowsFragment gives the card presenter map it takes from Koin with its preview
 * player as parameter; it adds nothing to PresenterMap.
 */
public class PreviewViewModel extends PresenterMap {
}
