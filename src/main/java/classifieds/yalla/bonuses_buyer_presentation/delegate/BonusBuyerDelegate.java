/*
 * Declares three methods: attach, which takes a CoroutineScope, and close and detach, which take
 * no arguments.
 */
package classifieds.yalla.bonuses_buyer_presentation.delegate;

import kotlinx.coroutines.CoroutineScope;

public interface BonusBuyerDelegate {
    void attach(CoroutineScope lifecycleScope);

    void close();

    void detach();
}
