/*
 * Shows a posting tip in a bottom sheet and implements PostingTipView so PostingTipPresenter can
 * fill in its header, body text, image, link visibility and button text. The dialog builds a
 * PostingTipLayout and sends toolbar, OK and link clicks to the presenter. The bundle is handed to
 * the presenter in setupPresenter, and the presenter reads it in onAttachView. Every close path
 * goes through onBackPressed, which dismisses the dialog; onDismiss then recycles the layout.
 */
package classifieds.yalla.features.ad.postingv2.tips

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.ViewCompat
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.shared.dialog.bottom_sheet.MvpBottomSheetDialog
import classifieds.yalla.shared.glide.GlideControllerSupport
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.recycle
import classifieds.yalla.shared.setVisible
import classifieds.yalla.translations.data.local.ResourceStorage

class PostingTipDialog(
    private val bundle: PostingTipBundle,
    presenter: PostingTipPresenter,
    private val feedUiDataHolder: FeedUiDataHolder,
    private val resStorage: ResourceStorage
) : MvpBottomSheetDialog(presenter, bundle),
    PostingTipView,
    GlideProvider {


    /**
     * Assigned only in inflateDialogView. The setters, click wiring and onDismiss all read it, so
     * none of them may run before inflation.
     */
    private lateinit var layout: PostingTipLayout

    override val glideControllerSupport = GlideControllerSupport(this)

    /**
     * The presenter calls this from its own onBackPressed and from the OK click, so both end in
     * dismiss.
     */
    override fun exit() {
        onBackPressed()
    }

    override fun inflateDialogView(inflater: LayoutInflater, savedViewState: Bundle?): View {
        layout = PostingTipLayout(inflater.context, resStorage)
        return layout
    }

    /**
     * Always consumes the back press and dismisses, whatever the presenter state.
     */
    override fun onBackPressed(): Boolean {
        dismiss()
        return true
    }

    override fun onBindDialogView(view: View, savedViewState: Bundle?) {
        super.onBindDialogView(view, savedViewState)

        layout.toolbar.setOnNavigationClickListener { onBackPressed() }
        // The constructor receives a PostingTipPresenter, so the cast back to that type holds for
        // the instance passed in. The cast is needed to reach the click handlers.
        layout.okButton.setOnClickListener { (presenter as PostingTipPresenter).onOkButtonClick() }
        layout.infoLinkView.setOnClickListener { (presenter as PostingTipPresenter).onInfoLinkClick() }

        // Bottom padding is replaced on every insets pass, with left, top and right forced to 0.
        // PostingTipLayout.onMeasure adds this padding to its height. The same insets object is
        // returned.
        ViewCompat.setOnApplyWindowInsetsListener(layout) { _, insets ->
            layout.setPadding(0, 0, 0, insets.j())
            insets
        }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        setFocusable(true)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal so the layout's views are released only once the dialog is
        // gone.
        recycle(layout)
    }

    override fun setButtonText(resId: Int) {
        layout.okButton.setText(resId)
    }

    override fun setHeader(text: CharSequence?) {
        layout.headerView.text = text
    }

    override fun setImage(resId: Int?) {
        // The image view's visibility follows whether an id was given. When the id is null the
        // view is hidden and nothing is loaded.
        setVisible(layout.stepImage, resId != null)

        if (resId != null) {
            // The override size is the image view's current measured size, which
            // PostingTipLayout.onMeasure sets to full width by the 106dp layout-param height while
            // visible.
            glide
                .k()
                .I0(feedUiDataHolder.imageUrl)
                .i0(feedUiDataHolder.placeholder)
                .override(layout.stepImage.measuredWidth, layout.stepImage.measuredHeight)
                .load(resId)
                .into(layout.stepImage)
        }
    }

    override fun setLinkVisibility(visible: Boolean) {
        setVisible(layout.infoLinkView, visible)
    }

    override fun setText(text: CharSequence) {
        layout.contentView.text = text
    }

    /**
     * The bundle must reach the presenter here because PostingTipPresenter.onAttachView reads its
     * lateinit bundle.
     */
    override fun setupPresenter() {
        super.setupPresenter()
        (presenter as PostingTipPresenter).setBundle(bundle)
    }
}
