/*
 * A type that carries an optional Extra, which may be null.
 */
package feed.search.model

import classifieds.yalla.shared.presentation.model.Extra

interface ExtraHolder {
    val extra: Extra?
}
