/*
 * Hands out a URI where an image can be written later. On Android Q and newer the storage object
 * creates that URI. On older versions a JPEG entry is inserted into the shared images MediaStore
 * collection, pointing at a file in a temp folder under the public Pictures directory. If that
 * insert gives no URI, a FileProvider URI for the same file is returned.
 */
package app.gallery

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import classifieds.yalla.features.gallery.GalleryStorage
import classifieds.yalla.shared.AppResourceProvider
import java.io.File

class GalleryImageSaver(private val galleryStorage: GalleryStorage, private val appContext: AppResourceProvider) {

    /***
     * Get URI of an empty file to save image in it later
     */
    fun getSaveUri(): Uri {
        // Android Q and newer defer entirely to galleryStorage; earlier versions take the
        // MediaStore insert path below.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            galleryStorage.createOutputUri()
        } else {
            insertImageUri()
        }
    }

    /***
     * Insert a JPEG image entry into MediaStore and return its URI,
     * falling back to a FileProvider URI when the insert fails
     */
    private fun insertImageUri(): Uri {
        val directoryPath = pathToImageTempDirectory
        val fileName = galleryStorage.generateFileName()
        val filePath = directoryPath + "/" + fileName
        val file = File(filePath)
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.DATA, filePath)
        // SIZE is recorded only when a file already exists at the generated path.
        if (file.exists()) {
            values.put(MediaStore.Images.Media.SIZE, file.length())
        }
        // insert returns null when no row is created; the fallback builds a content URI for the
        // same file under the provider authority.
        return appContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: FileProvider.getUriForFile(appContext.getApp(), "com.lalafo.provider", file)
    }

    /**
     * Computed on every access: the folder is created if missing, and its path is returned only
     * when writable, otherwise an empty string.
     */
    private val pathToImageTempDirectory: String
        get() {
            var file: File = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                TEMP_DIRECTORY_NAME
            )
            if (!file.exists()) {
                file.mkdirs()
            }

            return if (file.canWrite()) file.path else ""
        }

    private companion object {
        const val TEMP_DIRECTORY_NAME = "Marketly_tmp"
    }
}
