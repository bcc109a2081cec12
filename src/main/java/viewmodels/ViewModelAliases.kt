package viewmodels

// app.viewmodel names under the package some screens import them from.

typealias Route = app.viewmodel.MainMenuItem
