/*
 * Binds each feed variant to the string type key it carries.
 */
package classifieds.yalla.feed_presentation.model

enum class FeedTypeModel(val type: String) {
    ThankYou("thank_you_page"),
    Cart("cart_page"),
    Test("test_page")
}
