package common

/** The adapter the channels menu lists its channel cards with: a PresenterDiffAdapter. */
typealias ItemsAdapter<T> = app.tv.PresenterDiffAdapter<T>
