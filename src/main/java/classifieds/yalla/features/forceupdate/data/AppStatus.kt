/*
 * Three app status levels, each carrying a fixed integer code.
 */
package classifieds.yalla.features.forceupdate.data

enum class AppStatus(
    val statusInt: Int
) {
    ACTUAL(0),
    OUTDATED(1),
    DEPRECATED(2);
}
