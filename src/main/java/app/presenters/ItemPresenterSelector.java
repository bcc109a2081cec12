package app.presenters;

/**
 * The name CategoryMapFactoryDefinition gives the presenter map it builds from the preview player
 * (which PreviewRowsFragment asks for as PreviewViewModel, SearchFragment as SearchResultsViewModel,
 * and Koin registers as PresenterMap too); it
 * adds nothing to it.
 */
public class ItemPresenterSelector extends SearchResultsViewModel {
}
