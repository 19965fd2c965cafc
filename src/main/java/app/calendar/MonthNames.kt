/*
 * Builds the twelve localized month names once, at construction, by reading each month's string
 * from the resource storage in calendar order.
 */
package app.calendar

import classifieds.yalla.translations.data.local.ResourceStorage
import app.resources4.StringResources

class MonthNames(resStorage: ResourceStorage) {
    /**
     * Index 0 is January and index 11 is December, so a zero-based month number picks its name
     * directly; the list is never refreshed afterwards.
     */
    val names = listOf(
        resStorage.getString(StringResources.month__jan),
        resStorage.getString(StringResources.month__feb),
        resStorage.getString(StringResources.month__mar),
        resStorage.getString(StringResources.month__apr),
        resStorage.getString(StringResources.month__may),
        resStorage.getString(StringResources.month__jun),
        resStorage.getString(StringResources.month__jul),
        resStorage.getString(StringResources.month__aug),
        resStorage.getString(StringResources.month__sep),
        resStorage.getString(StringResources.month__oct),
        resStorage.getString(StringResources.month__nov),
        resStorage.getString(StringResources.month__dec),
    )
}
