/*
 * Shows one confirmation item as a page of ad-style content blocks in a RecyclerView. Adapters are
 * built once a context is available and reused for every view the controller inflates. onBindView
 * wires the toolbar and change button to the presenter and attaches the adapter, and onDestroyView
 * detaches it. The presenter receives the bundle in setupPresenter and pushes content back through
 * showItems.
 */
package classifieds.yalla.features.freedom.details

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.ad.page.AdPageImagesContent
import classifieds.yalla.features.ad.page.AdPageUnknownContent
import classifieds.yalla.features.ad.page.AdPageVideoContent
import classifieds.yalla.features.ad.page.ImagesAdapter
import classifieds.yalla.features.ad.page.renderer.AdPageContentRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageDescriptionRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageImagesRenderer
import classifieds.yalla.features.ad.page.renderer.AdPageVideoRenderer
import classifieds.yalla.features.feed.FeedItem
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.features.freedom.details.widget.FreedomItemPageLayout
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.glide.GlideControllerSupport
import classifieds.yalla.shared.glide.GlideProvider
import recycler.AdapterItem
import recycler.DefaultItemProvider
import recycler.ItemAdapter
import recycler.ItemProvider
import systembars.SystemBars

class FreedomItemController(
        bundle: FreedomItemBundle,
        presenter: FreedomItemPresenter,
        private val feedUiDataHolder: FeedUiDataHolder) :
        BaseController<FreedomItemPresenter, FreedomItemView>(presenter, bundle),
        FreedomItemView, GlideProvider {

    override val glideControllerSupport = GlideControllerSupport(this)
    lateinit private var imagesAdapter: ImagesAdapter
    lateinit private var adapter: ItemAdapter<FeedItem>
    lateinit private var layout: FreedomItemPageLayout
    private val bundle = bundle

    /**
     * Needs onContextAvailable to have run first, since the adapter is lateinit and reading it
     * earlier throws.
     */
    override fun showItems(model: MutableList<FeedItem>) {
        adapter.set(model)
    }

    override fun onContextAvailable(context: Context) {
        super.onContextAvailable(context)
        imagesAdapter = ImagesAdapter(
                DefaultItemProvider {
                    AdPageContentRenderer(feedUiDataHolder, presenter::onImageClick, this)
                })

        adapter =
                ItemAdapter(object : ItemProvider<FeedItem> {
                    // Each content class maps to a numeric view type, which createRenderer must
                    // map back to the matching renderer; any other content throws.
                    override fun getItemViewType(content: FeedItem): Int =
                            when (content) {
                                is AdPageImagesContent -> 50
                                is AdPageVideoContent -> 193
                                is AdPageUnknownContent -> 51
                                else -> throw IllegalArgumentException("getItemViewType ${content.javaClass.simpleName}")
                            }

                    override fun createRenderer(viewType: Int): AdapterItem<*> = when (viewType) {
                        // The image renderer shares the one imagesAdapter built above.
                        50 -> AdPageImagesRenderer(feedUiDataHolder, imagesAdapter, presenter, false)
                        51 -> AdPageDescriptionRenderer()
                        193 -> AdPageVideoRenderer()
                        else -> throw IllegalArgumentException("createRenderer $viewType")
                    }

                })
    }

    /**
     * A new layout is built for each inflation and kept in layout for use by onBindView and
     * onDestroyView.
     */
    override fun inflateView(inflater: LayoutInflater, parent: ViewGroup, savedViewState: Bundle?): View {
        layout = FreedomItemPageLayout(parent.context)
        return layout
    }

    override fun onApplyWindowTheme() {
        activity?.let { SystemBars.applyTheme(it, 3, 1) }
    }

    override fun onBindView(view: View, savedViewState: Bundle?) {
        layout.toolbar.setOnNavigationClickListener { presenter.onBackPressed() }
        layout.changeBtn.setOnClickListener { presenter.onChangeClick() }
        // At most one spare view per type is kept, using the same view type numbers as the
        // adapter.
        layout.list.recycledViewPool.setMaxRecycledViews(50, 1)
        layout.list.recycledViewPool.setMaxRecycledViews(193, 1)
        layout.list.recycledViewPool.setMaxRecycledViews(51, 1)
        layout.list.adapter = adapter
    }

    /**
     * Hands the arguments this controller was created with to the presenter.
     */
    override fun setupPresenter() {
        presenter.setup(bundle)
    }

    /**
     * The adapter outlives the view, so it is detached before teardown to cut the link between it
     * and the destroyed list.
     */
    override fun onDestroyView(view: View) {
        layout.list.adapter = null
        super.onDestroyView(view)
    }
}
