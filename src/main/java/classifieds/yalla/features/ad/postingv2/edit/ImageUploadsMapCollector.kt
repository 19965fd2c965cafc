package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.image.UploadImageInfo
import classifieds.yalla.features.ad.postingv2.image.UploadImageItem
import classifieds.yalla.features.ad.postingv2.image.ViewType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each upstream value must be a list of UploadImageInfo; it is re-emitted as adapter items
 * with edit placeholders.
 */
class ImageUploadsMapCollector<T>(
        private val collector: FlowCollector<List<UploadImageItem>>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val info = value as List<UploadImageInfo>
        val models = ViewType.mapInfoToAdapterModelWithEditPlaceHolders(info)
        collector.emit(models)
    }

}
