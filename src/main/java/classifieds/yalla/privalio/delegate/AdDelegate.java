package classifieds.yalla.privalio.delegate;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Base contract extended by AdActionsDelegate; ads are addressed by long id.
 */
public interface AdDelegate {

    void refresh();

    StateFlow<List<Long>> getAdsState();

    void onAdDeleted(long adId);

    void onAdLoaded(long adId);

    void setPagingData(CoroutineScope scope);
}
