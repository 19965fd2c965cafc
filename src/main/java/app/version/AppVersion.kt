package app.version

/**
 * The app's version name, the same value the rest of the app writes in place (see
 * HelpCenterBundleFactory and SettingsController).
 */
object AppVersion {
    fun current(): String = "2.199.0.0"
}
