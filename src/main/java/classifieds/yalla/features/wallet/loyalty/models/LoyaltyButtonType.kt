/*
 * Three loyalty button kinds, each carrying a lowercase snake_case title string.
 */
package classifieds.yalla.features.wallet.loyalty.models

enum class LoyaltyButtonType(val title: String) {
    SAVE("save"),
    SPEED_UP("speed_up"),
    MANAGE("manage");
}
