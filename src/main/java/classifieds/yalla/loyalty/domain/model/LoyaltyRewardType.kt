/*
 * Reward kinds, each with a string title and a distinct numeric id; ids run 0 through 10 in
 * declaration order.
 */
package classifieds.yalla.loyalty.domain.model

enum class LoyaltyRewardType(val title: String, val id: Int) {
    CASHBACK("cashback", 0), UNIQUE_URL("url", 1),
    SOCIAL_LINKS("social_network_links", 2), CONTACTS("additional_contacts", 3),
    GALLERY("photogallery", 4), WORK_HOURS("working_time", 5),
    BANNER("banner", 6), BRANDING("branding", 7),
    PRO("pro_icon", 8), NO_COMPETITORS("competitors_absence", 9), GREETINGS("hello_message", 10)
}
