package app.presenters;

/**
 * The name SearchFragment gives the card presenter map it takes from Koin with its preview player
 * as parameter, for the cards of the search result rows; it adds nothing to PresenterMap.
 */
public class SearchResultsViewModel extends PresenterMap {
}
