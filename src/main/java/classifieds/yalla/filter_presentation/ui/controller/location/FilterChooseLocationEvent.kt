/*
 * Carries a location choice back over the event bus: screen key, radius, optional coordinates and
 * place name, plus extra data. Equality and hashing are hand-written over all six fields, so two
 * events with matching values act as the same key.
 */
package classifieds.yalla.filter_presentation.ui.controller.location

import android.os.Parcelable
import classifieds.yalla.event_bus.EventTarget

class FilterChooseLocationEvent constructor(
    val screenKey: Int = 0,
    val selectedRadius: Int = 0,
    private val lat: Double? = null,
    private val lng: Double? = null,
    private val locationName: String? = null,
    val extraData: Parcelable?
) : EventTarget {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterChooseLocationEvent) return false

        if (screenKey != other.screenKey) return false
        if (selectedRadius != other.selectedRadius) return false
        if (lat != other.lat) return false
        if (lng != other.lng) return false
        if (locationName != other.locationName) return false
        // Relies on extraData's own equals, so its type decides whether equal contents match.
        if (extraData != other.extraData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = screenKey
        result = 31 * result + selectedRadius
        // A null part adds 0: screenKey 1, radius 5 and the rest null give 36, then 1116, and so
        // on.
        result = 31 * result + (lat?.hashCode() ?: 0)
        result = 31 * result + (lng?.hashCode() ?: 0)
        result = 31 * result + (locationName?.hashCode() ?: 0)
        result = 31 * result + (extraData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "FilterChooseLocationEvent(screenKey=$screenKey, selectedRadius=$selectedRadius, lat=$lat, lng=$lng, " +
            "locationName=$locationName, extraData=$extraData)"
}
