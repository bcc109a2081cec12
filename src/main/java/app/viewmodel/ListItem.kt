package app.viewmodel

/**
 * An entry of a list that ItemDiffCallback compares: items of the same class are the same item,
 * and their contents match when they are equal.
 */
interface ListItem
