/*
 * Wraps any upstream flow so that each value it emits reaches the downstream collector as upload
 * adapter items, converted lazily only while collected.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.features.ad.postingv2.image.UploadImageItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImageUploadsMapFlow<T>(
        private val flow: Flow<T>,
) : Flow<List<UploadImageItem>> {

    override suspend fun collect(collector: FlowCollector<List<UploadImageItem>>) {
        flow.collect(ImageUploadsMapCollector(collector))
    }

}
