/*
 * Button kinds, each paired with a lowercase string title.
 */
package classifieds.yalla.loyalty.domain.model

enum class LoyaltyButtonType(val title: String) {
    SAVE("save"),
    SPEED_UP("speed_up"),
    MANAGE("manage")
}
