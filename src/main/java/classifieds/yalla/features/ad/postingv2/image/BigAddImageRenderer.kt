/*
 * An AddImageRenderer that always passes true for big, so the cell takes the provider's big size.
 */
package classifieds.yalla.features.ad.postingv2.image

import classifieds.yalla.features.ad.postingv2.utils.UploadGalleryCellSizeProvider

class BigAddImageRenderer(addImageActionClickListener: () -> Unit,
                          cellSizeProvider: UploadGalleryCellSizeProvider) : AddImageRenderer(addImageActionClickListener, cellSizeProvider, true)
