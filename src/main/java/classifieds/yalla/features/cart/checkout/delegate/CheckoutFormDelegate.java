package classifieds.yalla.features.cart.checkout.delegate;

import blocks.BlockList;

import classifieds.yalla.features.location.CountryLocation;
import classifieds.yalla.shared.navigation.AppRouter;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.StateFlow;

public interface CheckoutFormDelegate {
    Object getForm(AppRouter appRouter, List list, CountryLocation countryLocation, BlockList blockList, Continuation continuation);

    StateFlow getFormState();

    void clearForm();

    public static abstract class CheckoutFormDelegateDefaults {
        // Bit 4 of the mask leaves out the location, bit 8 the block list; both then take their defaults.
        public static Object getForm$default(CheckoutFormDelegate checkoutFormDelegate, AppRouter appRouter, List list, CountryLocation countryLocation, BlockList blockList, Continuation continuation, int mask, Object marker) {
            // A non-null marker means a super call, which this default-argument path cannot serve.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getForm");
            }
            if ((mask & 4) != 0) {
                countryLocation = null;
            }
            if ((mask & 8) != 0) {
                // A new BlockList is built on every defaulted call, so no two calls share one.
                blockList = new BlockList(null, 1, null);
            }
            // Only bits 4 and 8 are read here. The router, list and continuation are always passed
            // on as given.
            return checkoutFormDelegate.getForm(appRouter, list, countryLocation, blockList, continuation);
        }
    }
}
