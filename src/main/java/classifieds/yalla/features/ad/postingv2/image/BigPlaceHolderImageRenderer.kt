/*
 * Passes its callback, Glide controller and size provider unchanged to PlaceHolderImageRenderer,
 * with true as the last argument, which fixes this variant to the big cell.
 */
package classifieds.yalla.features.ad.postingv2.image

import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider
import classifieds.yalla.shared.glide.GlideController

class BigPlaceHolderImageRenderer(pictureSelectedAction: (UploadImageInfo?) -> Unit,
                                  glideProvider: GlideController,
                                  cellSizeProvider: UploadGalleryCellSizeProvider) : PlaceHolderImageRenderer(pictureSelectedAction, glideProvider, cellSizeProvider, true)
