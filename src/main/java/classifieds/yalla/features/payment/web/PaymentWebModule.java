/*
 * Abstract class with no members, so it declares nothing and cannot be instantiated.
 */
package classifieds.yalla.features.payment.web;

public abstract class PaymentWebModule {
}
