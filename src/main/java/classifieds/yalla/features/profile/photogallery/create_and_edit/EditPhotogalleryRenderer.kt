/*
 * Binds one row of the photo-gallery editor: a thumbnail, a description field, a delete button and
 * a "first photo" label. inflate looks up the views and setUpView builds the Glide target over the
 * photo's image view. hookListeners wires the clicks and the description flow, and render copies
 * the current content into the views. render and hookListeners rely on the lateinit fields that
 * inflate and setUpView assign, so those two must run first. Clicks send the holder's adapter
 * position to the constructor callbacks, while typed text goes back into content.description
 * through DescriptionCollector.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import classifieds.yalla.app.App
import classifieds.yalla.features.profile.photogallery.image_upload.ImageUploadStatus
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.shared.glide.GlideDrawableViewTarget
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.textChangesFlow
import app.resources2.ColorIds
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ad.renderer.FeedUiDataHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import app.renderer.BaseRenderer
import analytics.events.Ids
import analytics.events.Layouts
import app.resources4.StringResources
import kotlinx.coroutines.SupervisorJob

class EditPhotogalleryRenderer(
    private val photoClickListener: (Int) -> Unit,
    private val deleteClickListener: (Int) -> Unit,
    private val glideProvider: GlideController,
    private val feedUiDataHolder: FeedUiDataHolder
) : BaseRenderer<EditPhotogalleryVM>() {

    private lateinit var photoView: EditPhotogalleryImageView
    private lateinit var descriptionInput: KeyboardAwareInputEditText
    private lateinit var deleteButton: TextView
    private lateinit var firstPhotoLabel: TextView
    private lateinit var imageTarget: GlideDrawableViewTarget

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope. Main.immediate
     * runs collection on the main thread without re-dispatching when it is already there.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.Main.immediate)

    /**
     * 120dp converted to pixels, used both as Glide's override size and as the dimensions passed
     * to photoView.setData.
     */
    private val imageSize = DimensionUtils.dpToPxInt(120)
    /**
     * Built once per renderer and reused by each render call with a different load source.
     * RESOURCE caching stores the transformed, resized result rather than the original data.
     */
    private val glideRequest = glideProvider.glide
        .asDrawable()
        .placeholder(feedUiDataHolder.createColorPlaceholder())
        .error(feedUiDataHolder.createColorPlaceholder())
        .fallback(feedUiDataHolder.createPlaceholder())
        .transform(feedUiDataHolder.transitionFactory, RoundedCorners(DimensionUtils.dpToPxInt(8)))
        .override(imageSize, imageSize)
        .dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    override fun hookListeners(rootView: View) {
        photoView.setOnClickListener {
            if (isAdapterPositionValid) photoClickListener.invoke(holder.adapterPosition)
        }
        // debounce(300) passes on only the last value after a 300 ms pause, so typing "cat"
        // quickly reaches the collector once as "cat", not as "c", "ca" and "cat".
        scope.launch {
            descriptionInput.textChangesFlow()
                .debounce(300)
                .collect(DescriptionCollector(this@EditPhotogalleryRenderer))
        }
        deleteButton.setOnClickListener {
            if (isAdapterPositionValid) deleteClickListener.invoke(holder.adapterPosition)
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(Layouts.photogallery_edit_item, parent, false)
        photoView = view.findViewById(Ids.ivPhoto)
        descriptionInput = view.findViewById(Ids.etDescription)
        deleteButton = view.findViewById(Ids.btnDelete)
        firstPhotoLabel = view.findViewById(Ids.tvFirstPhoto)
        return view
    }

    override fun render() {
        firstPhotoLabel.text = App.getInstance().appComponent().resourceStorage().getString(StringResources.photogallery_first_photo)
        descriptionInput.hint = App.getInstance().appComponent().resourceStorage().getString(StringResources.photogallery_describe_your_photo)
        deleteButton.text = App.getInstance().appComponent().resourceStorage().getString(StringResources.all_delete)
        // A row with no image is the empty "add photo" slot. It gets the tinted choose-image
        // placeholder and upload status COMPLETE, and both the delete button and the label are
        // hidden.
        if (content.hasNoImageUri()) {
            photoView.setData(imageSize, imageSize, ImageUploadStatus.COMPLETE, false)
            val roundBorder = feedUiDataHolder.getChooseImagePlaceholder().apply {
                setFillColor(photoView.context.resolveColor(ColorIds.user_icon_bg))
            }
            val requestBuilder = glideRequest.load(roundBorder)
            requestBuilder.into(imageTarget)
            deleteButton.visibility = View.GONE
            firstPhotoLabel.visibility = View.GONE
        } else {
            // The main photo shows the "first photo" label and offers no delete button here; every
            // other photo shows delete instead.
            if (content.isMain) {
                deleteButton.visibility = View.GONE
                firstPhotoLabel.visibility = View.VISIBLE
            } else {
                deleteButton.visibility = View.VISIBLE
                firstPhotoLabel.visibility = View.GONE
            }
            // A row without upload info is drawn as if its upload had completed.
            val status = content.photogalleryUpload?.imageUploadStatus ?: ImageUploadStatus.COMPLETE
            photoView.setData(imageSize, imageSize, status, content.isMain)
            glideRequest.load(content.imageUri)
                .into(imageTarget)
        }
        // Comparing first avoids replacing text the user is editing on every rebind, which would
        // move the cursor and fire another text change into the flow.
        if (descriptionInput.text.toString() != content.description) {
            descriptionInput.setText(content.description)
        }
    }

    override fun setUpView(rootView: View) {
        // Needs photoView from inflate, since the target wraps photoView.image.
        imageTarget = GlideDrawableViewTarget(photoView.image, photoView, Ids.glide_user_image_request)
    }
}
