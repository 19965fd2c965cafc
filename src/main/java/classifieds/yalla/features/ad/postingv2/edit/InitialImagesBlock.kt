package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.image.UploadImageItem
import classifieds.yalla.features.ad.postingv2.image.ViewType
import kotlinx.coroutines.flow.FlowCollector

internal final class InitialImagesBlock {

    // Emits the placeholder image list shown before any upload state arrives
    suspend fun invoke(collector: FlowCollector<List<UploadImageItem>>) {
        // This block emits exactly once; any later image lists come from another emitter.
        collector.emit(ViewType.initialEditPlaceHolderModel())
    }
}
