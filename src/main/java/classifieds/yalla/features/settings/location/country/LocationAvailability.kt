package classifieds.yalla.features.settings.location.country

/** How far country detection by location got: permission, location settings, a country found. */
data class LocationAvailability(
    val permissionEnabled: Boolean,
    val isLocationSettingsChecked: Boolean,
    val isLocationDetermined: Boolean
)
