package app.presenters;

import preview.PreviewViewModel;

/**
 * The name CategoryMapFactoryDefinition gives the presenter map it builds from the preview player
 * (which PreviewRowsFragment asks for as PreviewViewModel and Koin registers as PresenterMap); it
 * adds nothing to it.
 */
public class ItemPresenterSelector extends PreviewViewModel {
}
