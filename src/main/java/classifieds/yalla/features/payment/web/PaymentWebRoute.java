/*
 * Abstract class with no members, so it adds neither state nor behavior.
 */
package classifieds.yalla.features.payment.web;

public abstract class PaymentWebRoute {
}
