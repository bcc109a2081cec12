package app.viewmodel

import app.model.rows.HomeRowModel

/** The VOD pager as VodViewModel holds it: home row models with Genre2 genres (GenreRowMapper). */
typealias VodScreenPager = app.vod.VodScreenPager<HomeRowModel, Genre2>
