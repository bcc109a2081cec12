package utils

/** The diffing leanback adapter under the name the click dispatcher casts to. */
typealias AsyncDifferObjectAdapter<T> = app.tv.PresenterDiffAdapter<T>
