/*
 * Forwards each debounced description string to the renderer's current item, but only while the
 * renderer reports a valid adapter position.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit

import kotlinx.coroutines.flow.FlowCollector

internal class DescriptionCollector(private val renderer: EditPhotogalleryRenderer) : FlowCollector<String> {

    suspend fun submitDescription(t: String) {
        if (renderer.isAdapterPositionValid) {
            renderer.content.description = t
        }
    }

    override suspend fun emit(value: String) {
        submitDescription(value)
    }
}
