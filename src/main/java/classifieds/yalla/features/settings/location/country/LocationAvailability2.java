/*
 * Immutable value holding three location flags: whether permission is enabled, whether settings
 * were checked and whether a location was determined. Changes go through copy or copy$default,
 * which return a new instance. equals and hashCode compare all three flags, so two instances with
 * equal flags are interchangeable.
 */
package classifieds.yalla.features.settings.location.country;

public final class LocationAvailability2 {
    private final boolean locationDetermined;
    private final boolean permissionEnabled;
    private final boolean settingsChecked;

    /**
     * Parameters come in the order permission, settings, location, which differs from the field
     * declaration order, so callers must follow the parameter order.
     */
    public LocationAvailability2(boolean permissionEnabled2, boolean settingsChecked2, boolean locationDetermined2) {
        this.permissionEnabled = permissionEnabled2;
        this.settingsChecked = settingsChecked2;
        this.locationDetermined = locationDetermined2;
    }

    /**
     * The bit mask i picks which flags keep the source's value: bit 1 keeps permissionEnabled, bit
     * 2 settingsChecked and bit 4 locationDetermined. With i = 5, z and z3 are replaced by the
     * source's values and only z2 from the caller is used.
     */
    public static LocationAvailability2 copy$default(LocationAvailability2 locationAvailability22, boolean z, boolean z2, boolean z3, int i, Object obj) {
        if ((i & 1) != 0) {
            z = locationAvailability22.permissionEnabled;
        }
        if ((i & 2) != 0) {
            z2 = locationAvailability22.settingsChecked;
        }
        if ((i & 4) != 0) {
            z3 = locationAvailability22.locationDetermined;
        }
        return locationAvailability22.copy(z, z2, z3);
    }

    public final LocationAvailability2 copy(boolean permissionEnabled2, boolean settingsChecked2, boolean locationDetermined2) {
        return new LocationAvailability2(permissionEnabled2, settingsChecked2, locationDetermined2);
    }

    public final boolean isLocationDetermined() {
        return this.locationDetermined;
    }

    public final boolean isPermissionEnabled() {
        return this.permissionEnabled;
    }

    public final boolean isSettingsChecked() {
        return this.settingsChecked;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationAvailability2)) {
            return false;
        }
        LocationAvailability2 locationAvailability22 = (LocationAvailability2) obj;
        if (this.permissionEnabled != locationAvailability22.permissionEnabled) {
            return false;
        }
        if (this.settingsChecked != locationAvailability22.settingsChecked) {
            return false;
        }
        return this.locationDetermined == locationAvailability22.locationDetermined;
    }

    public int hashCode() {
        // Combines the flags with factor 31 in the order permission, settings, location. With all
        // three true, each Boolean hash is 1231, giving (1231*31+1231)*31+1231 = 1222383.
        return (((Boolean.hashCode(this.permissionEnabled) * 31) + Boolean.hashCode(this.settingsChecked)) * 31) + Boolean.hashCode(this.locationDetermined);
    }

    public String toString() {
        return "LocationAvailability(permissionEnabled=" + this.permissionEnabled + ", settingsChecked=" + this.settingsChecked + ", locationDetermined=" + this.locationDetermined + ')';
    }
}
