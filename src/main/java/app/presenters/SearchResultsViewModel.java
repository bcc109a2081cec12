package app.presenters;

import preview.PreviewViewModel;

/**
 * The name SearchFragment gives the card presenter map it takes from Koin with its preview player
 * as parameter, for the cards of the search result rows; it is the same map as the rows fragments'
 * PreviewViewModel and adds nothing to it.
 */
public class SearchResultsViewModel extends PreviewViewModel {
}
