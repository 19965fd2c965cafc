/*
 * Turns the image at a content URI into an upload-sized file and returns the path that
 * GalleryStorage gives for it. The image is decoded with downsampling and scaled to fit within
 * 1200 by 1200 pixels. Newer platforms decode in one step through ImageDecoder. Older ones open a
 * file descriptor, read the bounds, decode with a sample size, scale, then rotate by the EXIF
 * orientation. Any failure surfaces as TranscodeImageException.
 */
package classifieds.yalla.shared

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.exifinterface.media.ExifInterface
import classifieds.yalla.features.gallery.GalleryStorage
import classifieds.yalla.shared.utils.TranscodeImageException
import java.io.FileDescriptor
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.math.min

class ImageResizer(
    private val galleryStorage: GalleryStorage,
    private val appContext: AppResourceProvider,
) {

    fun resizeForUpload(imageUri: String): String {
        var fileDescriptor: ParcelFileDescriptor? = null
        return try {
            val bitmap: Bitmap
            // The check is strictly greater than Q, so API level Q itself takes the BitmapFactory
            // branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                val source = ImageDecoder.createSource(appContext.getContentResolver(), Uri.parse(imageUri))
                bitmap = ImageDecoder.decodeBitmap(source) { decoder: ImageDecoder, info: ImageDecoder.ImageInfo, _: ImageDecoder.Source ->
                    val (scaledWidth, scaledHeight) = scaleToFit(info.size.width, info.size.height, MAX_WIDTH_PX, MAX_HEIGHT_PX)
                    // Sampling first keeps decode memory low, then setTargetSize fixes the exact
                    // output: 4000x3000 gets sample size 2 and target 1200x900.
                    decoder.setTargetSampleSize(calculateSampleSize(info.size.width, info.size.height, MAX_WIDTH_PX, MAX_HEIGHT_PX))
                    decoder.setTargetSize(scaledWidth, scaledHeight)
                }
            } else {
                // A null descriptor becomes FileNotFoundException, which the catch below wraps
                // like any other failure.
                fileDescriptor = appContext.getContentResolver().openAssetFileDescriptor(Uri.parse(imageUri), "r")?.parcelFileDescriptor
                    ?: throw FileNotFoundException("FileDescriptor is null for: $imageUri")
                val fd = fileDescriptor.fileDescriptor

                // Decode with sample size
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // With inJustDecodeBounds set, this pass only fills outWidth and outHeight, so the
                // sample size is known before any pixels are allocated.
                BitmapFactory.decodeFileDescriptor(fd, null, options)
                val decodeSampleSize = calculateSampleSize(options.outWidth, options.outHeight, MAX_WIDTH_PX, MAX_HEIGHT_PX)

                val decodedBitmap = if (decodeSampleSize > 1) {
                    options.apply {
                        inSampleSize = decodeSampleSize
                        inJustDecodeBounds = false
                    }
                    BitmapFactory.decodeFileDescriptor(fd, null, options)!!
                } else {
                    BitmapFactory.decodeFileDescriptor(fd)
                }

                // Scale to fit within max dimensions
                val resizedBitmap = if (decodedBitmap.width > MAX_WIDTH_PX || decodedBitmap.height > MAX_HEIGHT_PX) {
                    val (scaledWidth, scaledHeight) = scaleToFit(decodedBitmap.width, decodedBitmap.height, MAX_WIDTH_PX, MAX_HEIGHT_PX)
                    Bitmap.createScaledBitmap(decodedBitmap, scaledWidth, scaledHeight, true).also {
                        // The larger decoded bitmap is recycled as soon as the scaled copy exists,
                        // which frees its pixel memory before rotation.
                        decodedBitmap.recycle()
                    }
                } else {
                    decodedBitmap
                }

                // Apply EXIF rotation
                val rotationMatrix = getExifRotationMatrix(fd!!)
                bitmap = if (rotationMatrix != null) {
                    val rotated = Bitmap.createBitmap(resizedBitmap, 0, 0, resizedBitmap.width, resizedBitmap.height, rotationMatrix, true)
                    resizedBitmap.recycle()
                    rotated
                } else {
                    resizedBitmap!!
                }
            }
            val path = galleryStorage.saveToFile(bitmap)
            bitmap.recycle()
            path
        } catch (e: Throwable) {
            // Catching Throwable also wraps errors such as OutOfMemoryError raised while decoding.
            throw TranscodeImageException("failed to getResizedImageForUpload", e)
        } finally {
            // Only the older-platform branch opens a descriptor. On the ImageDecoder branch it
            // stays null and nothing is closed.
            fileDescriptor?.close()
        }
    }

    private fun scaleToFit(width: Int, height: Int, maxWidth: Int, maxHeight: Int): Pair<Int, Int> {
        var width = width
        var height = height
        if (width > maxWidth || height > maxHeight) {
            // Takes the tighter of the two ratios so both sides fit, and toInt truncates:
            // 2000x1500 gives scale 0.6 and 1200x900.
            val scale = min(maxWidth.toDouble() / width, maxHeight.toDouble() / height)
            width = (width * scale).toInt()
            height = (height * scale).toInt()
        }
        return Pair(width, height)
    }

    @Throws(IOException::class)
    private fun getExifRotationMatrix(fd: FileDescriptor): Matrix? {
        val orientation = ExifInterface(fd).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // Only the three pure rotations produce a matrix. Flips, transposes, normal orientation
        // and a missing tag, which defaults to normal, all return null and leave the bitmap as it
        // is.
        return when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> Matrix().also { it.postRotate(90f) }
            ExifInterface.ORIENTATION_ROTATE_180 -> Matrix().also { it.postRotate(180f) }
            ExifInterface.ORIENTATION_ROTATE_270 -> Matrix().also { it.postRotate(270f) }
            else -> null
        }
    }

    /**
     * Doubles a power-of-two sample size until half the image size divided by it fits the limits,
     * so the decoded image can still exceed them and is scaled afterwards. For 4000x3000 the
     * halves are 2000 and 1500, sample 2 gives 1000 and 750, so it returns 2. Images already
     * within the limits get 1.
     */
    fun calculateSampleSize(width: Int, height: Int, maxWidth: Int, maxHeight: Int): Int {
        var sampleSize = 1
        if (height > maxHeight || width > maxWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / sampleSize > maxHeight || halfWidth / sampleSize > maxWidth) {
                sampleSize *= 2
            }
        }
        return sampleSize
    }

    companion object {
        private const val MAX_WIDTH_PX = 1200
        private const val MAX_HEIGHT_PX = 1200
    }
}
