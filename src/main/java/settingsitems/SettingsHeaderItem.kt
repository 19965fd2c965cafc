package settingsitems

/** A section title in a settings list. */
data class SettingsHeaderItem(val title: String)
