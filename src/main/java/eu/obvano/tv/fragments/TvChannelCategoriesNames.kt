package eu.obvano.tv.fragments

import androidx.leanback.widget.ArrayObjectAdapter

/** The grid's adapter (categoriesAdapter), under the name the bind coroutine fills it by. */
internal val TvChannelCategoriesFragment.GridFragment.itemsAdapter: ArrayObjectAdapter
    get() = categoriesAdapter
