/*
 * Drives a full-screen gallery page: the action button's title and the visibility of that button
 * and of a secondary element are state flows set from the bundle's mode. setBundle must run before
 * onCreate, because onCreate reads the mode. Publishing picked images posts a GalleryEvent to a
 * named event-bus queue and then goes back. A back press also goes back and is reported as
 * handled.
 */
package classifieds.yalla.features.gallery

import app.resources4.StringResources
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.gallery.models.GalleryEvent
import classifieds.yalla.features.gallery.models.GalleryItemVM
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.conductor.ui.BaseViewModel
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.navigation.AppRouter
import common.model.Identifiable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FullScreenGalleryViewModel(
	private val appRouter: AppRouter,
	private val eventBus: EventBus,
    private val resStorage: LocalizedResources
) : BaseViewModel(), BackPressHandler {

	/**
	 * Reading this before setBundle throws, and both applyModeState and publishPickedImages read
	 * it.
	 */
	private lateinit var bundle: GalleryBundle

	private val _actionTitle = MutableStateFlow(resStorage.getString(StringResources.all_add))
	val actionTitle: StateFlow<String> = _actionTitle

	private val _buttonVisible = MutableStateFlow(true)
	val buttonVisible: StateFlow<Boolean> = _buttonVisible

	private val _secondaryVisible = MutableStateFlow(true)
	val secondaryVisible: StateFlow<Boolean> = _secondaryVisible

	/**
	 * Mode 1 shows the button with the send title. Mode 6 hides both the button and the secondary
	 * element. The other listed modes hide only the button. Unlisted modes just set the add title
	 * and keep both visibility flows at their true defaults.
	 */
	private fun applyModeState() {
		when (bundle.mode) {
			1 -> {
				_buttonVisible.tryEmit(true)
				_actionTitle.tryEmit(resStorage.getString(StringResources.all_send))
			}
			2, 3, 4, 5, 7, 8 -> {
				_actionTitle.tryEmit(resStorage.getString(StringResources.all_add))
				_buttonVisible.tryEmit(false)
			}
			6 -> {
				_secondaryVisible.tryEmit(false)
				_buttonVisible.tryEmit(false)
				_actionTitle.tryEmit(resStorage.getString(StringResources.all_add))
			}
			else -> {
				_actionTitle.tryEmit(resStorage.getString(StringResources.all_add))
			}
		}
	}

	override fun onBackPressed(): Boolean {
		appRouter.goBack()
		return true
	}

	override fun onCreate() {
		super.onCreate()
		applyModeState()
	}

	fun setBundle(bundle: GalleryBundle) {
		this.bundle = bundle
	}

	fun publishPickedImages(selectedImagesOrder: List<GalleryItemVM>) {
		eventBus.register(
			QueueRegistry.instance.getQueue(
				"GALLERY_IMAGES_PICKED_RESULT",
				GalleryEvent::class.java, true
			), GalleryEvent(selectedImagesOrder, false, bundle.mode)
		)
		appRouter.goBack()
	}
}
