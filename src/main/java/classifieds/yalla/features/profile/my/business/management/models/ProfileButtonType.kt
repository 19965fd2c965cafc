/*
 * Lists profile button kinds; its single constant marks the promo code entry.
 */
package classifieds.yalla.features.profile.my.business.management.models

enum class ProfileButtonType {
    PROMO_CODE
}
