/*
 * Items expose a Long id through this, and it may be null.
 */
package classifieds.yalla.efficiency_presentation.ui.controller.ad

interface Identifiable {
    val id: Long?
}
