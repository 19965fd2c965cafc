/*
 * Binds a BusinessListItem to a BusinessAccountView inside an adapter. inflate creates and stores
 * the view. setUpView prepares loading drawables and two reusable Glide requests sized from
 * FeedUiDataHolder. hookListeners wires clicks. render fills the text and starts both image loads
 * for the current content. setUpView reads view.context, so it relies on inflate having run first.
 * Clicks and render reports reach BusinessProfileDelegate only for LoadedBusinessProfileItem
 * content.
 */
package classifieds.yalla.features.business.render

import adapter.AdapterItem
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.business.BusinessListItem
import classifieds.yalla.features.business.BusinessProfileDelegate
import classifieds.yalla.features.business.drawable.BannerLoadingDrawable
import classifieds.yalla.features.business.view.BusinessAccountView
import ad.renderer.FeedUiDataHolder
import classifieds.yalla.shared.LazyUtils
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.dpToPixelsPrecise
import classifieds.yalla.shared.getColorCompat
import classifieds.yalla.shared.getUbuntuBoldFont
import classifieds.yalla.shared.glide.GlideProvider
import classifieds.yalla.shared.glide.GlideRequest
import classifieds.yalla.shared.glide.GlideTarget
import classifieds.yalla.shared.widgets.LoadingDrawable
import classifieds.yalla.shared.widgets.LoadingDrawable.LoadingDrawableBuilder
import com.lalafo.R

class BusinessProfileVMRenderer(private val delegate: BusinessProfileDelegate,
                                private val glideProvider: GlideProvider,
                                private val uiDataHolder: FeedUiDataHolder) : AdapterItem<BusinessListItem>() {

	/**
	 * Assigned in inflate; setUpView and the lazy targets dereference it, so it must not be read
	 * earlier.
	 */
	lateinit var view: BusinessAccountView
	private lateinit var logoRequest: GlideRequest<Drawable>
	private lateinit var bannerRequest: GlideRequest<Drawable>
	private lateinit var logoLoadingDrawable: LoadingDrawable
	private lateinit var logoLoadingDrawableBuilder: LoadingDrawableBuilder
	private lateinit var bannerLoadingDrawable: BannerLoadingDrawable

	/**
	 * Created on first access during render and kept afterwards, so every later render loads into
	 * the same target with its fixed resource id.
	 */
	private val logoTargetLazy = LazyUtils.create { GlideTarget(view.logoDrawable, view, R.id.glide_pro_account_logo_image_request) }
	private val bannerTargetLazy = LazyUtils.create { GlideTarget(view.bannerDrawable, view, R.id.glide_pro_account_banner_image_request) }

	private val bannerTarget get() = bannerTargetLazy.value
	private val logoTarget get() = logoTargetLazy.value

	override fun setUpView(rootView: View) {
		val accountLogoSize = dpToPixels(context, 68f)
		val logoLoadingDrawableColor = getColorCompat(rootView.context, R.color.contact_background)
		// The builder is kept rather than a drawable, because render builds a new LoadingDrawable
		// from it for each item, with that item's initial as text.
		logoLoadingDrawableBuilder = LoadingDrawableBuilder()
			.backgroundColor(logoLoadingDrawableColor)
			.textColor(uiDataHolder.logoTextColor)
			.textSize(dpToPixelsPrecise(context, 32f).toInt())
			.typeface(getUbuntuBoldFont(context))
			.width(accountLogoSize)
			.height(accountLogoSize)
		// A single banner placeholder instance, shared by every render and passed to Z, j and k
		// alike.
		bannerLoadingDrawable = BannerLoadingDrawable(
			uiDataHolder.bannerCornerRadius,
			view.context
		)

		// The logo request is sized to an accountLogoSize square. Its loading drawables are
		// attached per item in render because they carry the item's initial.
		logoRequest = glideProvider.glide
			.k()
			.Y(accountLogoSize, accountLogoSize)
			.p1(
				uiDataHolder.logoBorderWidth,
				uiDataHolder.logoBorderColor,
				uiDataHolder.drawBorder
			)

		bannerRequest = glideProvider.glide
			.k()
			.Y(
				uiDataHolder.bannerWidth,
				uiDataHolder.bannerHeight
			)
			.p1(
				uiDataHolder.bannerTransformation
			)
			.Z(bannerLoadingDrawable)
			.j(bannerLoadingDrawable)
			.k(bannerLoadingDrawable)
	}

	override fun hookListeners(rootView: View) {
		view.setOnClickListener {
			// Ignores clicks while the item has no valid adapter position or the content is not a
			// loaded profile. The type check also lets content.id be read.
			if (isAdapterPositionValid && (content is BusinessListItem.LoadedBusinessProfileItem)) {
				delegate.onBusinessProfileClicked(content.id)
			}
		}
	}

	override fun inflate(inflater: LayoutInflater, parent: ViewGroup) = BusinessAccountView(parent.context).also { view = it }

	override fun render() {
		with(view) {
			title = content.title.orEmpty()
			logoLoadingDrawable = logoLoadingDrawableBuilder
				.text((content.title.orEmpty().firstOrNull() ?: ' ').toUpperCase().toString())
				.build()
			description = context.getString(R.string.pro_account_ads_count, content.adsCount)
			// Changes the shared logoRequest to use this item's drawable, then loads logoUrl into
			// the lazy logoTarget.
			logoRequest.Z(logoLoadingDrawable).j(logoLoadingDrawable).k(logoLoadingDrawable).G0(content.logoUrl).x0(logoTarget)
			bannerRequest.G0(content.bannerUrl).x0(bannerTarget)
		}

		// Only loaded profiles are reported, so other BusinessListItem kinds render without
		// notifying the delegate.
		if (content is BusinessListItem.LoadedBusinessProfileItem) {
			delegate.onBusinessProfileRendered()
		}
	}
}
