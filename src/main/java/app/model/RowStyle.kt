package app.model

/**
 * Card size and shape of a home row. HomeBindUiCoroutine shows the row whose style has ordinal 1
 * (FullWidth) as a single-item row, so that position is fixed.
 */
enum class RowStyle {
    Normal,
    FullWidth,
    Large,
    SmallWide,
    NormalWide,
    LargeWide,
}
