/*
 * Runs the screen for creating or editing a photo gallery. It binds the views, builds a list
 * adapter that renders photo rows and a description row, and sends each user action to the
 * presenter. The presenter drives the screen back through setSaveEnabled, setUploadEnabled,
 * setProgressVisible and showImages. The adapter is built in onContextAvailable and attached in
 * onBindView, so the context must arrive before the view is bound. Storage permission is awaited
 * in a coroutine: a grant leads to adding a photo, a refusal leads to a permission dialog, and any
 * exception is tracked and logged.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.domain.use_case.PermissionIssueTracker
import classifieds.yalla.features.profile.photogallery.image_viewer.PhotoGalleryBundle
import classifieds.yalla.shared.awaitStoragePermission
import classifieds.yalla.shared.isEdgeToEdgeEnabled
import classifieds.yalla.shared.requestApplyInsetsWhenAttached
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.exception.fail
import classifieds.yalla.translations.data.local.ResourceStorage
import classifieds.yalla.shared.glide.ControllerGlideProvider
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.widgets.SubmitButtonWithPanelView
import classifieds.yalla.shared.widgets.toolbar.Toolbar
import classifieds.yalla.shared.widgets.toolbar.ToolbarTextButton
import ad.renderer.FeedUiDataHolder
import kotlinx.coroutines.launch
import app.logging.AppLogger
import app.permission.ReactivePermissionRequester
import app.renderer.BaseRVAdapter
import app.renderer.Renderer
import app.renderer.RendererBuilder
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import toast.Toaster
import analytics.events.Ids
import analytics.events.Layouts

/**
 * The same bundle goes to the superclass and is kept here so setupPresenter can pass it to the
 * presenter.
 */
class EditPhotogalleryController(
    presenter: EditPhotogalleryPresenter,
    private val bundle: PhotoGalleryBundle,
    private val toaster: Toaster,
    private val rxPermissions: ReactivePermissionRequester,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val trackPermissionIssueUseCase: PermissionIssueTracker,
    private val resStorage: ResourceStorage
) : MvpController<EditPhotogalleryPresenter>(presenter, bundle), EditPhotogalleryView, GlideController {
    /**
     * Casts the generic presenter on every access, so the constructor argument must be an
     * EditPhotogalleryPresenter.
     */
    private val editPresenter get() = presenter as EditPhotogalleryPresenter
    private lateinit var recyclerView: RecyclerView
    private lateinit var toolbar: Toolbar
    private lateinit var adapter: BaseRVAdapter
    private lateinit var saveButton: ToolbarTextButton
    private lateinit var editButton: ToolbarTextButton
    private lateinit var btnAddPhoto: Button
    private lateinit var btnSave: SubmitButtonWithPanelView

    /**
     * The photo renderer gets this controller as its glideProvider, so image loads go through this
     * provider.
     */
    override val glideControllerSupport = ControllerGlideProvider(this)

    override fun setupPresenter() {
        editPresenter.setBundle(bundle)
    }

    override fun setSaveEnabled(enabled: Boolean) {
        btnAddPhoto.isEnabled = enabled
    }

    /**
     * Keeps the bottom save button and the toolbar save button in step: the toolbar one is visible
     * only while saving is enabled.
     */
    override fun setUploadEnabled(enabled: Boolean) {
        btnSave.button.isEnabled = enabled
        saveButton.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        return inflater.inflate(Layouts.edit_photogallery_controller, parent, false)
    }

    @Suppress("DEPRECATION")
    override fun onBindView(view: View, savedViewState: Bundle?) {
        btnAddPhoto = view.findViewById(Ids.btnAddPhoto)
        btnAddPhoto.text = resStorage.getString(StringResources.all_add_photo)
        btnSave = view.findViewById(Ids.btnSave)
        recyclerView = view.findViewById(Ids.recyclerView)
        toolbar = view.findViewById(Ids.toolbar)
        // Starts hidden, and it is not added to the toolbar here; setProgressVisible(false) adds
        // it, and setUploadEnabled decides whether it shows.
        saveButton = ToolbarTextButton(toolbar.context).apply {
            setButtonColor(toolbar.context.resolveColor(ColorIds.accent))
            setTitle(resStorage.getString(StringResources.all_save))
            setOnClickListener(::onSaveClicked)
            visibility = View.GONE
        }
        // Red delete action that opens the delete-gallery dialog; it is added to the toolbar only
        // by setProgressVisible(true).
        editButton = ToolbarTextButton(toolbar.context).apply {
            setButtonColor(toolbar.context.resolveColor(ColorIds.red))
            setTitle(resStorage.getString(StringResources.all_delete))
            setOnClickListener(::onDeleteClicked)
        }
        recyclerView.layoutManager = LinearLayoutManager(view.context)
        // The adapter is a lateinit field set in onContextAvailable; if the view were bound first,
        // this line would throw.
        recyclerView.adapter = adapter
        btnSave.button.setText(resStorage.getString(StringResources.all_save))
        btnSave.setOnClickListener(::onSaveButtonClicked)
        btnAddPhoto.setOnClickListener(::onAddPhotoClicked)
        // The bottom save button stays disabled until the presenter calls setUploadEnabled(true).
        btnSave.button.isEnabled = false
        if (isEdgeToEdgeEnabled()) {
            view.requestApplyInsetsWhenAttached()
            // Captured once so each inset pass adds to the original padding instead of piling up,
            // e.g. a padding of 16 and an inset of 48 give 64 on every pass.
            val defaultPaddingBottom = view.paddingBottom
            // Top inset goes to the root view, bottom inset to the save panel
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets: WindowInsetsCompat ->
                view.setPadding(0, insets.systemWindowInsetTop, 0, 0)
                btnSave.updatePadding(bottom = defaultPaddingBottom + insets.systemWindowInsetBottom)
                // Returns the insets unchanged rather than consuming them.
                return@setOnApplyWindowInsetsListener insets
            }
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        // The numbers 150 and 151 link content classes to renderers, so getItemViewType and
        // createRenderer must use the same values; any other content or view type ends in fail.
        adapter = BaseRVAdapter(object : RendererBuilder<Any>() {
            override fun getItemViewType(content: Any): Int {
                return when (content) {
                    is EditPhotogalleryVM -> 150
                    is PhotoDescription -> 151
                    else -> fail("Unknown content $content")
                }
            }

            override fun createRenderer(viewType: Int): Renderer<*> {
                return when (viewType) {
                    150 -> {
                        // Photo rows send taps to onPhotoClicked and delete taps to the
                        // delete-image dialog.
                        EditPhotogalleryRenderer(
                            photoClickListener = { editPresenter.onPhotoClicked(it) },
                            deleteClickListener = { editPresenter.showDeleteImageDialog(it) },
                            glideProvider = this@EditPhotogalleryController,
                            feedUiDataHolder = feedUiDataHolder
                        )
                    }
                    // The description row pushes each edited text to the presenter through
                    // setDescription.
                    151 -> EditPhotogalleryDescriptionRenderer { descr ->
                        editPresenter.setDescription(descr)
                    }
                    else -> fail("Unknown viewType $viewType")
                }
            }
        })
    }

    override fun showImages(editPhotogalleries: List<*>) {
        // Null entries are dropped before they replace the adapter contents, so the renderer
        // builder only sees non-null items.
        adapter.set(editPhotogalleries.filterNotNull())
    }

    /**
     * Sets the close icon in either case; true shows the edit-album title with the delete button,
     * and false shows the new-album title with the save button.
     */
    override fun setProgressVisible(visible: Boolean) {
        toolbar.setNavigationButton(DrawableIds.ic_close_steel)
        toolbar.setOnNavigationClickListener(::onCloseClicked)
        if (visible) {
            toolbar.setTitle(resStorage.getString(StringResources.photogallery_edit_album))
            toolbar.addButton(editButton)
        } else {
            toolbar.setTitle(resStorage.getString(StringResources.photogallery_new_album))
            toolbar.addButton(saveButton)
        }
    }

    override fun showMessage(message: String?) {
        // A null message is shown as an empty string.
        toaster.show(message.orEmpty())
    }

    override fun requestStoragePermission() {
        // Runs in lifecycleScope, so the wait for permission is tied to this controller's
        // lifecycle.
        lifecycleScope.launch {
            exceptionsHandler({
                // A grant continues to onAddPhotoClicked and a refusal shows the gallery
                // permission dialog; a thrown error goes to both the tracker and the logger.
                if (rxPermissions.awaitStoragePermission()) editPresenter.onAddPhotoClicked()
                else editPresenter.showGalleryPermissionDialog()
            }, { throwable ->
                trackPermissionIssueUseCase.logPermissionIssue(throwable)
                AppLogger.logThrowable(throwable)
            })
        }
    }

    private fun onDeleteClicked(v: View) = editPresenter.showDeleteGalleryDialog()

    private fun onSaveClicked(v: View) = editPresenter.onSaveClicked()

    private fun onCloseClicked(v: View) = editPresenter.showLeaveDialog()

    /**
     * The add-photo button only asks the presenter to refresh the selection.
     */
    private fun onAddPhotoClicked(v: View) = editPresenter.refreshSelection()

    /**
     * The bottom save button and the toolbar save button both end in the presenter's
     * onSaveClicked.
     */
    private fun onSaveButtonClicked(v: View) = editPresenter.onSaveClicked()

    /**
     * Returns true so the back press is consumed, and sends it to the same leave dialog as the
     * close button.
     */
    override fun onBackPressed(): Boolean {
        editPresenter.showLeaveDialog()
        return true
    }

}
