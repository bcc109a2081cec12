package app.model

/** Element type of the preference lists, which hold preference and category models alike. */
typealias AbstractModel = Any
