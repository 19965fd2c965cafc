/*
 * Passes its nullable callback, Glide controller and size provider to UploadImageRenderer with
 * true as the last argument, which makes this the big-cell variant.
 */
package classifieds.yalla.features.ad.postingv2.image

import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider
import classifieds.yalla.shared.glide.GlideController

class BigUploadImageRenderer(pictureSelectedAction: ((UploadImageInfo?) -> Unit)?, glideProvider: GlideController,
                             cellSizeProvider: UploadGalleryCellSizeProvider) : UploadImageRenderer(pictureSelectedAction,
        glideProvider, cellSizeProvider, true)
