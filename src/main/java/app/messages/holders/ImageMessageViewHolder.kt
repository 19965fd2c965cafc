/*
 * Renders an image chat message. The constructor builds one Glide request template from
 * FeedUiDataHolder; inflate creates the ImageMessageView, hookListeners forwards taps and long
 * presses to MessageListener, and render fills the view and loads the first media. inflate must
 * run before hookListeners and render, which both use the stored view.
 */
package app.messages.holders

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.logging.AppLogger
import app.renderer.Renderer
import classifieds.yalla.features.messenger.messages.MessageListener
import classifieds.yalla.features.messenger.messages.viewmodels.MediaVM
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.features.messenger.messages.widgets.ImageMessageView
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.glide.GlideController
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import ad.renderer.FeedUiDataHolder
import javax.inject.Inject

internal class ImageMessageViewHolder
@Inject constructor(
        private val glideProvider: GlideController,
        private val feedUiDataHolder: FeedUiDataHolder,

        private val messageActionDelegate: MessageListener,

        private val resStorage: LocalizedResources)
    : Renderer<MessageVM>() {

    private lateinit var imageMessageView: ImageMessageView
    private val glideRequestBuilder: RequestBuilder<Drawable>

    // Built once per holder and reused on every render; the color placeholder shows while loading
    // and on error, the other placeholder when the model is null.
    init {
        val placeholder = feedUiDataHolder.createPlaceholder()
        val colorPlaceholder = feedUiDataHolder.createColorPlaceholder()
        glideRequestBuilder = glideProvider.glide
                .asDrawable()
                .placeholder(colorPlaceholder)
                .error(colorPlaceholder)
                .fallback(placeholder)
                .transform(feedUiDataHolder.transitionFactory, feedUiDataHolder.roundedCornersSmall)
    }

    private fun onItemClicked(v: View) {
        // Drops the tap when isAdapterPositionValid is false, so content is not read for a row
        // without a valid position.
        if (isAdapterPositionValid) {
            messageActionDelegate.onMessageLongClick(content)
        }
    }

    private fun onItemLongClicked(v: View): Boolean {
        if (isAdapterPositionValid) {
            // Forwards only for the user's own messages that are not deleted.
            if (content.isMyMessage && !content.isDeleted) {
                messageActionDelegate.onMessageClick(content)
            }
        }

        // Returning true consumes the long press, so the tap listener does not also fire, even
        // when nothing was forwarded.
        return true
    }

    override fun hookListeners(rootView: View) {
        imageMessageView.setOnClickListener({this.onItemClicked(it)})
        imageMessageView.setOnLongClickListener({this.onItemLongClicked(it)})
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        imageMessageView = ImageMessageView(parent.context, resStorage)
        return imageMessageView
    }

    override fun setUpView(rootView: View) {

    }

    override fun render() {
        AppLogger.logDebug("Render with status " + content.sendStatus.name)

        // Only the first media is shown; an empty medias list throws here.
        val media = content.medias[0] as MediaVM
        imageMessageView.setData(
                media.width,
                media.height,
                content.formattedDate,
                content.isMyMessage,
                content.sendStatus,
                content.seen)

        // Sizes the request to the media dimensions, caches the transformed result on disk and
        // skips the animation when the image is set into the target.
        glideRequestBuilder.diskCacheStrategy(DiskCacheStrategy.RESOURCE).override(media.width, media.height).load(media.imageUri()).dontAnimate().into(imageMessageView.messageImageTarget)
    }

}
