package classifieds.yalla.shared.crop

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import java.io.IOException

/**
 * Writes a bitmap as JPEG into the given content uri.
 */
object BitmapSaver {

    fun save(context: Context, uri: Uri, bitmap: Bitmap) {
        val stream = context.contentResolver.openOutputStream(uri) ?: throw IOException("Cannot open $uri")
        stream.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    }
}
