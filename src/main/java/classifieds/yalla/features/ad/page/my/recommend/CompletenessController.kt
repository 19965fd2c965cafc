/*
 * Hosts the completeness screen: it builds the layout, sets up a two-type RecyclerView adapter,
 * and gives the bundle to the presenter, which sends back a list of feed items through setModel.
 * The adapter is created in onContextAvailable and attached in onBindView, so the context callback
 * must run before the view is bound. Row type 26 draws the summary title and type 27 draws each
 * tip. Any other item class or type number throws IllegalArgumentException.
 */
package classifieds.yalla.features.ad.page.my.recommend

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import classifieds.yalla.features.ad.page.CompletenessTipItem
import classifieds.yalla.features.ad.page.CompletenessTitleItem
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.payment.dpf.v2.utils.BBUtils
import app.renderer.BaseRVAdapter
import app.renderer.RendererBuilder
import classifieds.yalla.shared.conductor.MvpController
import classifieds.yalla.shared.glide.ControllerGlideProvider
import classifieds.yalla.shared.glide.GlideController
import classifieds.yalla.translations.data.local.ResourceStorage

class CompletenessController(
    private val bundle: CompletenessBundle,
    presenter: CompletenessPresenter,
    private val bbUtils: BBUtils,
    private val resStorage: ResourceStorage
) : MvpController<CompletenessPresenter>(presenter, bundle), CompletenessView, GlideController {

    override val glideControllerSupport = ControllerGlideProvider(this)

    private lateinit var layout: CompletenessLayout

    private lateinit var adapter: BaseRVAdapter

    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?) =
            CompletenessLayout(parent.context).also { layout = it }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        // view type 26 is the single title row
        layout.list.recycledViewPool.setMaxRecycledViews(26, 1)
        layout.list.adapter = adapter
        // The presenter's onBackPressed routes back through AppRouter and reports the press as
        // handled.
        layout.toolbar.setNavigationOnClickListener { (presenter as CompletenessPresenter).onBackPressed() }
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        adapter = BaseRVAdapter(object : RendererBuilder<FeedItem>() {

            // Item types and renderer types must stay paired: the number returned here is the
            // viewType that createRenderer receives, so a new row kind needs a branch in both.
            override fun getItemViewType(content: FeedItem): Int {
                @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
                return when (content) {
                    is CompletenessTitleItem -> 26
                    is CompletenessTipItem -> 27
                    else -> throw IllegalArgumentException("getItemViewType ${content.javaClass.simpleName}")
                }
            }

            override fun createRenderer(viewType: Int) = when (viewType) {
                26 -> CompletenessTitleRenderer(bbUtils, resStorage)
                // Tip rows receive this controller itself, which exposes glideControllerSupport
                // through GlideController.
                27 -> CompletenessTipRenderer(this@CompletenessController)
                else -> throw IllegalArgumentException("createRenderer $viewType")
            }

        })
    }

    override fun onDestroyView(view: View) {
        // Detaching the adapter lets the destroyed RecyclerView release its renderers. The adapter
        // object itself is kept and reattached on the next bind.
        layout.list.adapter = null
        super.onDestroyView(view)
    }

    override fun setModel(model: List<FeedItem>) = adapter.set(model)

    /**
     * loadAd in the presenter reads the lateinit bundle set here. If it runs before this call, it
     * throws UninitializedPropertyAccessException.
     */
    override fun setupPresenter() {
        (presenter as CompletenessPresenter).setBundle(bundle)
    }

}
