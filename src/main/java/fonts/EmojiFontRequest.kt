package fonts

import androidx.core.provider.FontRequest

/**
 * The downloadable-font request for the colour emoji font EmojiCompat loads at start. The
 * provider's signing certificates are not in the tree, so the list is empty.
 */
fun EmojiFontRequest(): FontRequest = FontRequest(
    "com.google.android.gms.fonts",
    "com.google.android.gms",
    "Noto Color Emoji Compat",
    emptyList()
)
