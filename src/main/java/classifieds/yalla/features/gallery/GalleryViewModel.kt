/*
 * Drives a photo-picking gallery screen: it loads albums, keeps the selected items and their
 * content URIs in state flows, and checks each tap against file size, resolution, file type and a
 * selection limit. setBundle must be called before onCreate or any click handler, because they all
 * read the lateinit bundle. onCreate seeds the selection from the bundle and listens on the event
 * bus for selections posted under the picked-result queue and for camera pictures. It then starts
 * loading. After a camera picture event, each album list emitted is searched for the pending
 * camera URI, and a match is selected as if it had been tapped.
 */
package classifieds.yalla.features.gallery

import android.net.Uri
import app.screens.CameraScreen
import cameraevents.PictureTakenEvent
import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.gallery.models.GalleryEvent
import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.features.tracking.analytics.PostingAnalytics
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import dispatchers.CoroutineDispatchers
import media.GalleryAlbum
import galleryitems.GalleryCameraItem
import galleryitems.GalleryLoadResult
import galleryitems.GalleryPickerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import common.model.Identifiable
import com.lalafo.R.string as Strings
import toast.Toaster

class GalleryViewModel(
    private val toaster: Toaster,
    private val galleryOperations: GalleryOperations,
    private val appRouter: AppRouter,
    private val eventBus: EventBus,
    private val resStorage: LocalizedResources,
    private val galleryStorage: GalleryStorage,
    private val postingAnalytics: PostingAnalytics,
    private val coroutineDispatchers: CoroutineDispatchers
) : BaseViewModel() {

    /**
     * Reading this before setBundle throws UninitializedPropertyAccessException.
     */
    private lateinit var bundle: GalleryBundle
    /**
     * Set by the camera event in onCreate and cleared in loadGallery once the new photo has been
     * selected.
     */
    private var pictureTaken: Boolean = false

    /**
     * Kept in step with _selectedItems: every update writes both, so this set holds the contentUri
     * of each selected item and gives the membership test in onItemClick.
     */
    private val _selectedUris = MutableStateFlow(emptySet<String>())
    val selectedUris: StateFlow<Set<String>> get() = _selectedUris
    private val _selectedItems = MutableStateFlow(listOf<GalleryItemVM>())
    val selectedItems: StateFlow<List<GalleryItemVM>> get() = _selectedItems
    private val _galleryItems = MutableStateFlow(listOf<GalleryAlbum>())
    val galleryItems: StateFlow<List<GalleryAlbum>> get() = _galleryItems
    /**
     * Written only by onAlbumPhotoCountChanged, which ignores its album argument.
     */
    private val _selectedCount = MutableStateFlow(0)
    val selectedCount: StateFlow<Int> get() = _selectedCount

    // Looks up the photo just taken with the camera so it can be selected automatically.
    private fun findSelectableItem(list: List<Identifiable>): GalleryItemVM? {
        // Auto-selection happens only while there is room, so with 10 allowed and 10 selected it
        // returns null. Matching compares only the last path segment of each URI.
        if (pictureTaken && galleryStorage.pendingUri != null && _selectedUris.value.size < bundle.maxPhotosForSelect) {
            return list.find {
                it is GalleryItemVM
                        && Uri.parse(it.contentUri).lastPathSegment == galleryStorage.pendingUri!!.lastPathSegment
            } as? GalleryItemVM
        }
        return null
    }

    private suspend fun loadGallery() {
        galleryOperations.getPhotos(bundle.mode)
            .flowOn(coroutineDispatchers.io())
            .map { albums ->
                val allPhotos = albums.first().items
                val selecatbleItem = findSelectableItem(allPhotos)
                return@map GalleryLoadResult(albums, selecatbleItem)
            }
            .catch { t ->
                RxErrorReporter.recordException(t, RxCrimeScene.create())
            }
            .collect {
                // Pending state is cleared before onItemClick so that a later emission does not
                // match the photo again. A second match would toggle it off, since it is already
                // selected.
                if (it.matchingItem != null) {
                    galleryStorage.pendingUri = null
                    pictureTaken = false
                    onItemClick(it.matchingItem)
                }
                _galleryItems.value = it.items
            }
    }

    private fun launchCamera() {
        // The output URI is created before the camera screen opens and is handed to it.
        val uri = galleryStorage.createOutputUri()
        appRouter.openScreen(CameraScreen(uri))
    }

    fun onCameraClick(item: GalleryCameraItem) {
        viewScope.launch {
            // Modes 3 and 6 track with false and mode 7 with true. Other modes are not tracked.
            when (bundle.mode) {
                3, 6 -> postingAnalytics.trackCameraTap(false)
                7 -> postingAnalytics.trackCameraTap(true)
                else -> Unit
            }
            // Without a camera, the tap only records analytics.
            if (galleryStorage.hasCamera()) launchCamera()
        }
    }

    fun onGalleryPickerClick(item: GalleryPickerItem) {
        // This local shadows the field, but inside its own initializer `bundle` still refers to
        // the field. The full-screen gallery therefore gets the same limit and the current
        // selection.
        val bundle = GalleryBundle(
            mode = 3,
            maxPhotosForSelect = bundle.maxPhotosForSelect,
            selectedImages = this._selectedItems.value
        )
        appRouter.navigateToScreen(FullScreenGalleryScreen(bundle))
    }

    fun onAlbumPhotoCountChanged(album: GalleryAlbum, count: Int) {
        _selectedCount.value = count
    }

    fun onItemClick(item: GalleryItemVM) {
        when {
            // The checks run in order: size, then resolution (only when checkMinImageSize is set),
            // then type. Each rejection returns early, so mode 6 posts no event for it. Because
            // the checks come before the toggle, a selected item that fails one cannot be
            // deselected by tapping.
            galleryStorage.isTooLarge(item.imageSize) -> {
                toaster.show(resStorage.getString(Strings.gallery_cant_add_picture_bigger_then_20_mb))
                return
            }
            bundle.checkMinImageSize && galleryStorage.isTooSmall(item.width, item.height) -> {
                toaster.show(resStorage.getString(Strings.gallery_cant_add_picture_with_small_resolution))
                return
            }
            galleryStorage.isNonImageUri(item.contentUri) -> {
                toaster.show(resStorage.getString(Strings.gallery_cant_add_picture_with_unsupported_image))
                return
            }
            // Tapping a selected item removes it, and this path skips analytics and the limit
            // check.
            _selectedUris.value.contains(item.contentUri) -> {
                _selectedUris.value = _selectedUris.value - item.contentUri
                _selectedItems.value = _selectedItems.value - item
            }
            else -> {
                when (bundle.mode) {
                    3, 6 -> postingAnalytics.trackGalleryTap(false)
                    7 -> postingAnalytics.trackGalleryTap(true)
                    else -> Unit
                }
                when {
                    // Analytics has already been recorded by this point. With a limit of 5 and 5
                    // selected, the tap shows a toast and leaves the selection unchanged.
                    _selectedUris.value.size >= bundle.maxPhotosForSelect -> toaster.show(
                        resStorage.formatString(
                            Strings.gallery_cant_add_more_than_n_photos,
                            bundle.maxPhotosForSelect
                        )
                    )
                    else ->  {
                        _selectedUris.value = _selectedUris.value + item.contentUri
                        _selectedItems.value = _selectedItems.value + item
                    }
                }
            }
        }
        // In mode 6, the whole current selection is posted after any tap that passes validation,
        // including a tap refused by the limit.
        if (bundle.mode == 6) {
            eventBus.post(
                QueueRegistry.getQueue("GALLERY_IMAGES_PICKED_RESULT", GalleryEvent::class.java, true),
                GalleryEvent(_selectedItems.value, false, bundle.mode)
            )
        }
    }

    fun setBundle(bundle: GalleryBundle) {
        this.bundle = bundle
    }

    override fun onCreate() {
        super.onCreate()
        with(bundle) {
            // An empty list leaves the initial empty selection in place.
            if (selectedImages.isNotEmpty()) {
                _selectedItems.value = selectedImages
                _selectedUris.value = selectedImages.map(GalleryItemVM::contentUri).toSet()
            }
            // Events marked cleared are ignored. Any other event replaces both the item list and
            // the URI set with its images.
            presenterScope.launch {
                eventBus.observe(QueueRegistry.getQueue("GALLERY_IMAGES_PICKED_RESULT", EventTarget::class.java))
                    .filterIsInstance<GalleryEvent>()
                    .filter { !it.cleared }
                    .collect {
                        _selectedItems.value = it.images
                        _selectedUris.value = it.images.map(GalleryItemVM::contentUri).toSet()
                    }
            }
            presenterScope.launch {
                // The media rescan runs so the new photo can appear in later gallery emissions.
                eventBus.observe(QueueRegistry.getQueue("CAMERA_PICTURE_TAKEN_EVENT", PictureTakenEvent::class.java)).collect {
                    pictureTaken = true
                    galleryStorage.scanMediaFiles()
                }
            }
            // Runs in its own coroutine because loadGallery collects until the flow ends.
            presenterScope.launch { loadGallery() }
        }
    }
}
