package classifieds.yalla.bonuses_buyer_presentation.delegate;

import kotlinx.coroutines.N_2;

/**
 * attach takes a scope, while close and detach are separate calls. This interface sets no order
 * among them.
 */
public interface BrataTecDelegate {
    void attach(N_2 lifecycleScope);

    void close();

    void detach();
}
