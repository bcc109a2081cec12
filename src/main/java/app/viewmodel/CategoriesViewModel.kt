package app.viewmodel

/** ChannelCategoriesViewModel under the name the channel categories screen asks for. */
typealias CategoriesViewModel = ChannelCategoriesViewModel
