/*
 * Declares one read-only Extra that implementers may leave null.
 */
package app.extras

import classifieds.yalla.shared.presentation.model.Extra

interface ExtraProvider {
    val extra: Extra?
}
