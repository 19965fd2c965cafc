/*
 * Names the thank-you page variant; ThankYouPageBundle defaults to DEFAULT and parcels it by name.
 */
package classifieds.yalla.features.order.courier.thankspage

enum class ThankYouPageFlow {
    DEFAULT,
    CART,
    FREEDOM
}
