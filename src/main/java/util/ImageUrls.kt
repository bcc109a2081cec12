package util

import app.util.toImageUrl as imageUrlOf

/** The image URL of an image reference, or null without one; see app.util. */
fun String?.toImageUrl(): String? = this?.imageUrlOf()
