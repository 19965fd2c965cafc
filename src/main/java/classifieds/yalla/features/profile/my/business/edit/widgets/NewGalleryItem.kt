/*
 * Renders a lazy list item by calling newGallery with the click handler given at construction,
 * between trace calls that run only while tracing is active. No argument is compared through the
 * composer, so skipping depends only on the caller's changed bits.
 */
package classifieds.yalla.features.profile.my.business.edit.widgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class NewGalleryItem(private val onClick: () -> Unit) :
    (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        renderNewGallery(item, composer, changed)
    }

    private fun renderNewGallery(item: LazyItemScope, composer: Composer, changed: Int) {
        // Changed 16 masks to 16 and may skip. Changed 17 masks to 17 and always renders, as does
        // any value without bit 16.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    2003669101, changed, -1,
                    "classifieds.yalla.features.profile.my.business.edit.widgets.EditProfileGalleryUI.<anonymous>.<anonymous>.<anonymous> (ProfileEditWidgets.kt:697)"
                )
            }
            // The changed value passed on is 0 in every case.
            newGallery(onClick, composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
