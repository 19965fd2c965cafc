/*
 * Shows a fixed empty state saying no business profiles are available. The icon and both localized
 * texts are set once in inflate, and no render override here updates them from content.
 */
package classifieds.yalla.features.payment.ppv.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.renderer.BaseRenderer
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.widgets.EmptyView

class NoBusinessProfilesRenderer(
	private val resStorage: LocalizedResources
) : BaseRenderer<Any>() {

	private lateinit var emptyView: EmptyView

	/**
	 * Texts are read from resStorage only when inflate runs.
	 */
	override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View =
		EmptyView(parent.context).apply {
			setIcon(DrawableIds.ic_business_plan)
			setTitle(resStorage.getString(StringResources.business__no_available_business_profiles))
			setMessage(resStorage.getString(StringResources.business__you_will_see_available_packages_here))
			emptyView = this
		}
}
