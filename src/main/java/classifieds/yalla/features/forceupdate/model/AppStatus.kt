/*
 * Lists the app's update states, each paired with a fixed integer code from 0 to 2.
 */
package classifieds.yalla.features.forceupdate.model

enum class AppStatus(val statusInt: Int) {
    ACTUAL(0), OUTDATED(1), DEPRECATED(2)
}
