/*
 * Reads device images from the media store into albums, creates output locations for camera
 * captures, writes bitmaps to cache or shared picture storage, and deletes its temporary images. A
 * content observer registered at construction emits on a shared flow whenever an image table
 * changes, and getGalleryPhotos re-runs the media store query for each emission after one initial
 * load. A capture is a sequence: createOutputUri records the target in currentUri (and before
 * Android Q the file path in currentPath), then scanMediaFiles turns that into a refresh.
 * Downloaded images go through decodeResponse into a Snapbox_tmp folder that deleteImagesFromDisk
 * later clears.
 */
package classifieds.yalla.features.gallery

import media.ImageResult
import media.Photo
import media.PhotoAlbum
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.SparseArray
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.logging.AppLogger
import app.subscription.event.WalletBalanceChangedEvent
import classifieds.yalla.shared.AppResourceProvider
import classifieds.yalla.shared.createSharedFlow
import classifieds.yalla.shared.core.rx.RxErrorReporter
import dispatchers.CoroutineDispatchers
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.toList
import okhttp3.ResponseBody

class GalleryStorage(
    private val appContext: AppResourceProvider,
    private val coroutineDispatchers: CoroutineDispatchers,
) {

    /**
     * Used only as a change signal: notifyChanged emits into it and getGalleryPhotos reloads
     * albums on each emission; the event value itself is never read here.
     */
    private val imagesChanged = createSharedFlow<WalletBalanceChangedEvent>()
    /**
     * Absolute path of the last file made by createLegacyUri; scanMediaFiles reads it and then
     * clears it.
     */
    private var currentPath: String? = null
    /**
     * Last output uri, exposed through pendingUri; before Android Q the scan callback replaces it
     * with the media store uri of the scanned file.
     */
    private var currentUri: Uri? = null

    init {
        // Refresh the gallery whenever the media store changes
        val observer = object : ContentObserver(null) {
            // With a null handler, this callback runs on the thread that delivers the
            // notification, so notifyChanged has to be callable from any thread.
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                notifyChanged()
            }
        }
        // Passing true also watches descendant uris, so a change to a single image row triggers a
        // reload, not just changes to the table uri.
        appContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer)
        appContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, observer)
    }

    /**
     * onStart collects the one-shot query flow fully and flattens the single list it emits, giving
     * an immediate first result; each later change signal starts a fresh query, run one after
     * another by flatMapConcat. No dispatcher is applied here, so the query runs in the
     * collector's context.
     */
    fun getGalleryPhotos(): Flow<List<PhotoAlbum>> {
        val databaseImages = loadImages(appContext.getContentResolver())
        return imagesChanged.flatMapConcat { databaseImages }.onStart { emit(databaseImages.toList().flatten()) }
    }

    /**
     * Builds one album per bucket id plus an "All Photos" album with id 0. That album is created
     * by the first usable row, so it always comes first when any photo exists; bucket albums
     * follow in the order of their newest photo. For example, rows A(bucket 5), B(bucket 7),
     * C(bucket 5) give All Photos{A,B,C}, 5{A,C}, 7{B}. An empty or null cursor emits an empty
     * list.
     */
    private fun loadImages(resolver: ContentResolver): Flow<List<PhotoAlbum>> {
        return flow {
            var cursor: Cursor? = null
            try {
                val finalAlbums = ArrayList<PhotoAlbum>()
                val pathAlbums = SparseArray<PhotoAlbum>()
                var cameraBucketId: Int? = null
                var allPhotosAlbum: PhotoAlbum? = null

                val columns = arrayOf(
                    MediaStore.Images.Media._ID,
                    MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Images.Media.DATE_MODIFIED,
                    MediaStore.Images.Media.WIDTH,
                    MediaStore.Images.Media.HEIGHT,
                    MediaStore.Images.Media.SIZE
                )

                val selection: String? = null
                cursor = resolver.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, selection, null,
                    MediaStore.Images.Media.DATE_MODIFIED + " DESC"
                )

                cursor?.let {
                    // Only the id column is required to exist; the other columns are looked up
                    // leniently.
                    val pathIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val pathIdIndex = it.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)
                    val nameIndex = it.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                    val dateIndex = it.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
                    val widthIndex = it.getColumnIndex(MediaStore.Images.Media.WIDTH)
                    val heightIndex = it.getColumnIndex(MediaStore.Images.Media.HEIGHT)
                    val sizeIndex = it.getColumnIndex(MediaStore.Images.Media.SIZE)

                    while (it.moveToNext()) {
                        val path = it.getLong(pathIndex)
                        // The row id appended to the external images uri forms the content uri
                        // each Photo stores as a string.
                        val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, path)
                        val pathId = it.getInt(pathIdIndex)
                        val name = it.getString(nameIndex) ?: ""
                        val date = it.getLong(dateIndex)
                        val width = it.getInt(widthIndex)
                        val height = it.getInt(heightIndex)
                        val size = it.getLong(sizeIndex)

                        // Rows without a width or height are dropped before any album is created
                        // for them, so a bucket holding only such rows never appears.
                        if (width == 0 || height == 0) continue

                        val photo = Photo(path, pathId, date, uri.toString(), width, height, size)

                        if (allPhotosAlbum == null) {
                            allPhotosAlbum = PhotoAlbum(0, "All Photos", photo)
                            finalAlbums.add(allPhotosAlbum)
                        }
                        allPhotosAlbum.addPhoto(photo)

                        var albumForPhoto = pathAlbums.get(pathId)
                        if (albumForPhoto == null) {
                            albumForPhoto = PhotoAlbum(pathId, name, photo)
                            pathAlbums.put(pathId, albumForPhoto)
                            if (cameraBucketId == null && name.contains("Camera")) {
                                cameraBucketId = pathId
                            }
                            finalAlbums.add(albumForPhoto)
                        }
                        albumForPhoto.addPhoto(photo)
                    }
                }

                // Sorts each album newest first: the comparator returns 1 when o1 is older, which
                // moves older photos later in the list.
                for (album in finalAlbums) {
                    // Newest photos first
                    album.photos.sortWith(Comparator { o1, o2 ->
                        if (o1.dateModified < o2.dateModified) 1 else if (o1.dateModified > o2.dateModified) -1 else 0
                    })
                }

                emit(finalAlbums)
            } finally {
                // Runs even if emit throws, for example when the collector is cancelled, so the
                // cursor is always released; a failure while closing is logged rather than
                // rethrown.
                try {
                    cursor?.close()
                } catch (ex: Exception) {
                    AppLogger.logThrowable(ex)
                }
            }
        }
    }

    /**
     * On Android Q and later this inserts a media store row under Pictures/Snapbox; on older
     * versions it creates an empty file and wraps it in a FileProvider uri. In both cases the
     * result becomes currentUri so a later pendingUri read returns it.
     */
    fun createOutputUri(): Uri {
        val newUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            createMediaStoreUri()
        } else {
            createLegacyUri()
        }
        currentUri = newUri
        return newUri
    }

    private fun createMediaStoreUri(): Uri {
        val resolver = appContext.getApp().contentResolver
        val imageValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, generateFileName())
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(
                MediaStore.MediaColumns.RELATIVE_PATH,
                Environment.DIRECTORY_PICTURES + File.separator + "Snapbox"
            )
        }

        // insert may return null, and the !! turns that into a NullPointerException for the
        // caller.
        return resolver.insert(
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
            imageValues)!!
    }

    /**
     * An existing file with the same name is deleted first, so createNewFile always leaves a fresh
     * empty file; its path is kept for scanMediaFiles.
     */
    private fun createLegacyUri(): Uri {
        val imagePath = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Snapbox")
        imagePath.mkdirs()
        val image = File(imagePath, generateFileName())
        if (image.exists()) {
            image.delete()
        }
        image.createNewFile()
        currentPath = image.absolutePath

        // The authority string has to match a FileProvider declared in the app manifest, otherwise
        // getUriForFile throws.
        return FileProvider.getUriForFile(appContext.getApp(), "com.snapbox.provider", image)
    }

    fun generateFileName(): String {
        // The timestamp goes down to milliseconds, and Locale.US keeps the digits ASCII whatever
        // the device locale is.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date())
        return "IMG_${timestamp}.jpeg"
    }

    fun notifyChanged() {
        // tryEmit does not suspend, which lets the observer callback and the scanner callback call
        // it directly.
        imagesChanged.tryEmit(WalletBalanceChangedEvent())
    }

    /**
     * Writes a full-quality JPEG into the app's cache images folder. Errors are only logged and
     * the path is returned anyway, so the file at that path may be missing or incomplete.
     */
    fun saveToFile(bitmap: Bitmap): String {
        val file = createImageFile()
        try {
            if (!file.exists()) {
                file.createNewFile()
            }
            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: Exception) {
            RxErrorReporter.logException(e)
        }
        return file.absolutePath
    }

    private fun createImageFile(): File {
        return createTimestampedFile(getImageDirectory())
    }

    /**
     * Names use a .jpg extension, unlike generateFileName; two calls within the same millisecond
     * produce the same name, and the second write replaces the first.
     */
    private fun createTimestampedFile(directory: File): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(Date())
        val filename = "IMG_$timeStamp.jpg"
        return File(directory, filename)
    }

    private fun getImageDirectory(): File {
        val cacheDir = File(getCacheDirectory(appContext.getApp()), "images")
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return cacheDir
    }

    /**
     * Prefers the external cache when storage is mounted or its state could not be read, then
     * falls back to the internal cache, and finally to a File built from an empty path.
     */
    private fun getCacheDirectory(context: Context): File {
        var externalStorageState: String? = null
        try {
            externalStorageState = Environment.getExternalStorageState()
        } catch (e: Exception) {
            AppLogger.logThrowable(e)
        }

        var appCacheDir: File?
        if (externalStorageState == null || externalStorageState == Environment.MEDIA_MOUNTED) {
            try {
                appCacheDir = context.externalCacheDir
                if (appCacheDir != null) {
                    return appCacheDir
                }
            } catch (e: Exception) {
                AppLogger.logThrowable(e)
            }
        }

        try {
            appCacheDir = context.cacheDir
            if (appCacheDir != null) {
                return appCacheDir
            }
        } catch (e: Exception) {
            AppLogger.logThrowable(e)
        }

        return File("")
    }

    /**
     * From Android Q the media store row already exists, so only a refresh is signalled. On older
     * versions the saved file is scanned, and the asynchronous callback stores the resulting media
     * store uri and signals a refresh. currentPath is cleared as soon as the scan is requested,
     * not when it completes.
     */
    fun scanMediaFiles() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            notifyChanged()
        } else {
            MediaScannerConnection.scanFile(
                appContext.getApp(),
                arrayOf(currentPath),
                arrayOf("image/jpeg", "image/png", "image/jpg"),
                { _, uri ->
                    if (uri != null) {
                        currentUri = uri
                        notifyChanged()
                    }
                })
            currentPath = null
        }
    }

    fun decodeResponse(response: ResponseBody): ImageResult {
        // decodeStream returns null for data it cannot decode, and the !! then throws before
        // saveBitmap's own error handling is reached.
        val bitmap = BitmapFactory.decodeStream(response.byteStream())
        return saveBitmap(bitmap!!)
    }

    /**
     * Before Android Q, writes to public Pictures/Snapbox_tmp and returns both the file path and a
     * FileProvider uri. From Q, it inserts a row with IS_PENDING set to 1, writes the bytes, then
     * sets the flag to 0 so the image becomes visible; only the uri is returned. The bitmap is
     * recycled in every case, so callers must not use it afterwards.
     */
    private fun saveBitmap(bitmap: Bitmap): ImageResult {
        var uri: Uri? = null
        return try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                val path = "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)}${File.separator}Snapbox_tmp"
                val imagePath = File(path)
                if (!imagePath.exists()) {
                    imagePath.mkdirs()
                }
                val file = createTimestampedFile(imagePath)
                FileOutputStream(file).use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }
                uri = FileProvider.getUriForFile(appContext.getApp(), "com.snapbox.provider", file)
                ImageResult(file.absolutePath, uri?.toString() ?: "")
            } else {
                val contentResolver = appContext.getApp().contentResolver
                val contentValues = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, generateFileName())
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                    put(MediaStore.MediaColumns.WIDTH, bitmap.width)
                    put(MediaStore.MediaColumns.HEIGHT, bitmap.height)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Snapbox_tmp")
                    put(MediaStore.Images.Media.IS_PENDING, 1)
                }
                // A rejected insert is turned into null, and the following check returns an empty
                // result; the bitmap is still recycled by the finally block.
                uri = try {
                    contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                } catch (ex: IllegalArgumentException) {
                    null
                }

                if (uri == null) return ImageResult(null, "")

                contentResolver.openOutputStream(uri)?.use {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                }

                // Clearing the values before the update means only the pending flag is changed on
                // the inserted row.
                contentValues.clear()
                contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                contentResolver.update(uri, contentValues, null, null)
                ImageResult(null, uri.toString())
            }
        } catch (e: Throwable) {
            RxErrorReporter.logException(e)
            // From Android Q, a row inserted before the failure is deleted so no pending entry is
            // left behind; on older versions any uri that was already built is still returned.
            val insertedUri = uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && insertedUri != null) {
                try {
                    appContext.getApp().contentResolver.delete(insertedUri, null, null)
                } catch (ex: Exception) {
                    AppLogger.logThrowable(ex)
                }
                ImageResult(null, "")
            } else {
                ImageResult(null, uri?.toString() ?: "")
            }
        } finally {
            bitmap.recycle()
        }
    }

    /**
     * Runs on the IO dispatcher. It first gathers the ids of every image in a bucket named
     * Snapbox_tmp and deletes them one by one, skipping rows it may not delete, then issues a bulk
     * delete with the same selection. Query errors are logged, and deletion goes ahead with
     * whatever ids were collected.
     */
    suspend fun deleteImagesFromDisk() =
        withContext(coroutineDispatchers.io) {
            val uris = mutableListOf<Uri>()
            var cursor: Cursor? = null
            try {
                val projection = arrayOf(MediaStore.Images.ImageColumns._ID)
                val selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + "=?"
                val selectionArgs = arrayOf("Snapbox_tmp")
                cursor = appContext.getContentResolver()
                    .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null)
                cursor?.apply {
                    val columnId = getColumnIndexOrThrow(MediaStore.Images.ImageColumns._ID)
                    while (moveToNext()) {
                        val id = getLong(columnId)
                        uris.add(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id))
                    }
                }
            } catch (e: Exception) {
                RxErrorReporter.logException(e)
            } finally {
                try {
                    cursor?.close()
                } catch (ex: java.lang.Exception) {
                    AppLogger.logThrowable(ex)
                }
            }
            for (uri in uris) {
                try {
                    appContext.getContentResolver().delete(uri, null, null)
                } catch (e1: SecurityException) {
                    // We don't have permission to remove this file.
                }
            }
            try {
                appContext.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + "=?", arrayOf("Snapbox_tmp"))
            } catch (e: Exception) {
                RxErrorReporter.logException(e)
            }
        }

    fun hasCamera(): Boolean {
        // FEATURE_CAMERA_ANY is true for a camera facing in any direction.
        return appContext.getApp().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    /**
     * Returns true only when an extension is found and it is not jpg, jpeg, png or webp; an empty
     * result counts as an image. For a content uri with type image/webp, the extension is webp, so
     * the result is false.
     */
    fun isNonImageUri(uri: String): Boolean {
        val resolver: ContentResolver = appContext.getContentResolver()
        val parsedUri = Uri.parse(uri)
        val ext = getFileExtension(resolver, parsedUri)
        return (!ext.endsWith("jpg", ignoreCase = true) && !ext.endsWith("jpeg", ignoreCase = true)
                && !ext.endsWith("png", ignoreCase = true) && !ext.endsWith("webp", ignoreCase = true) && ext.isNotEmpty())
    }

    private fun getFileExtension(resolver: ContentResolver, uri: Uri): String {
        let {
            // For non-content uris this branch returns a mime type, not an extension: a .png url
            // yields "image/png", which still ends with "png", so the suffix checks in
            // isNonImageUri still hold.
            return if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
                MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri))
            } else {
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.toString()).lowercase(Locale.getDefault()))
            } ?: ""
        }
    }

    /**
     * Both sides must be at least 320 pixels: 320x240 is too small, and 320x320 is not.
     */
    fun isTooSmall(width: Int, height: Int): Boolean = width < 320 || height < 320

    /**
     * The limit is 20 * 1024 * 1024 = 20,971,520 bytes; a file of exactly that size is not too
     * large.
     */
    fun isTooLarge(bytes: Long): Boolean = bytes > 20 * 1024 * 1024

    /**
     * Reads and writes the same currentUri that createOutputUri and the scan callback update, so a
     * value set here is replaced by the next capture.
     */
    var pendingUri: Uri?
        get() = currentUri
        set(uri) {
            currentUri = uri
        }

    companion object
}
