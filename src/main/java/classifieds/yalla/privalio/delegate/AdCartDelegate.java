package classifieds.yalla.privalio.delegate;

import action.ClickAction;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

public interface AdCartDelegate {

    public static abstract class AdCartDefaults {
        // Fills in the default arguments whose bits are set in the mask.
        public static void adCartClick$default(AdCartDelegate adCartDelegate, long adId, ClickAction firstAction, ClickAction secondAction, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: adCartClick");
            }
            if ((mask & 2) != 0) {
                firstAction = null;
            }
            if ((mask & 4) != 0) {
                secondAction = null;
            }
            adCartDelegate.adCartClick(adId, firstAction, secondAction);
        }
    }

    void adCartClick(long adId, ClickAction firstAction, ClickAction secondAction);

    StateFlow getCartState();

    void setCartPagingData(CoroutineScope scope);
}
