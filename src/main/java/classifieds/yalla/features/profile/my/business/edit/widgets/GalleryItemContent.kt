/*
 * Renders one entry of a lazy list. It notes whether the item scope and the index changed and
 * skips when neither did and the composer allows it. Otherwise it casts the entry to
 * PhotoGalleryVM and passes it to showGalleryItem inside a replace group.
 */
package classifieds.yalla.features.profile.my.business.edit.widgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import com.google.accompanist.drawablepainter.DrawablePainter
import business.gallery.edit.PhotoGalleryVM

class GalleryItemContent(
    private val items: List<Any?>,
    private val placeholder: DrawablePainter,
    private val onClick: (PhotoGalleryVM) -> Unit,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(lazyItem: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Marks which inputs changed so an unchanged item can be skipped.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.changed(lazyItem)) 4 else 2) or changed
        } else {
            changed
        }
        // This tests changed rather than dirty, and the step above only sets bit 2 or 4, so the
        // result is the same.
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Mask 0x93 keeps bits 128, 16, 2 and 1. For example, changed 128 with scope and index
        // unchanged gives 146 and may skip, while a changed index gives 162, masks to 130, and
        // renders.
        if ((dirty and 0x93) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321, dirty, -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
                )
            }
            // Every element reached at this index must be a PhotoGalleryVM, or the cast throws.
            val item = items[index] as PhotoGalleryVM
            composer.startReplaceGroup(1855341645)
            showGalleryItem(item, placeholder, onClick, composer, DrawablePainter.z shl 3)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
