/*
 * Defines the update-prompt states that are sent as event targets; each pairs a deprecation flag
 * with a fixed label: soft, show, hide or idle.
 */
package app.update

import classifieds.yalla.event_bus.EventTarget

sealed class AppUpdateState(val isDeprecated: Boolean, val label: String) : EventTarget {
    data class Soften(val deprecated: Boolean) : AppUpdateState(deprecated, "soft")
    data class Show(val deprecated: Boolean) : AppUpdateState(deprecated, "show")
    data class Hide(val deprecated: Boolean) : AppUpdateState(deprecated, "hide")

    // The idle state never reports itself as deprecated.
    data class Idle(private val deprecated: Boolean) : AppUpdateState(false, "idle")
}
