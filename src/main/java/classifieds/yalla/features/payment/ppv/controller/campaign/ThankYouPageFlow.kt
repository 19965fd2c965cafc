/*
 * Thank-you page flow variants, each mapped to a lowercase string value.
 */
package classifieds.yalla.features.payment.ppv.controller.campaign

enum class ThankYouPageFlow(val value: String) {
    NO_LIMIT("no_limit"),
    YES_LIMIT("yes_limit")
}
