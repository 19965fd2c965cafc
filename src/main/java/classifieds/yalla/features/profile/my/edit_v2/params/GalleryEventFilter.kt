package classifieds.yalla.features.profile.my.edit_v2.params

import classifieds.yalla.event_bus.AppEvent
import classifieds.yalla.features.gallery.models.GalleryEvent

private object GalleryEventFilter: (AppEvent) -> Boolean {

    // Only gallery modes 8 and 5 lead to the image cropper
    override fun invoke(event: AppEvent): Boolean {
        // Non-gallery events and cleared gallery events are rejected, whatever their mode.
        return (event as? GalleryEvent)?.let {
            !it.cleared && (it.mode == 8 || it.mode == 5)
        } ?: false
    }
}
