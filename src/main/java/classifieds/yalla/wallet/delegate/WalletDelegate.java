package classifieds.yalla.wallet.delegate;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * StateFlow getters: a collector first gets the current value, then each update.
 */
public interface WalletDelegate {
    void attachScope(CoroutineScope coroutineScope);

    StateFlow getCurrentBalanceFlow();

    StateFlow getPendingStateFlow();
}
