package classifieds.yalla.promo_elements_presentation.delegate;

/**
 * Declares no methods; it only types the value passed to setListener.
 */
public interface BrisaLinDelegateListener {
}
