/*
 * Exposes the result of KeyedItem's key() function as a read-only key property.
 */
package app.cache2

import app.keyed.KeyedItem

val KeyedItem.key: String
    get() = key()
