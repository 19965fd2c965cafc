/*
 * Wraps a raw Long id in the CategoryId type.
 */
package classifieds.yalla.shared

import category.CategoryId

fun Long.toCategoryId(): CategoryId = CategoryId(this)
