/*
 * Builds in code a rounded dark-indigo card holding the chat_error_loading_more_msgs text and a
 * retry button; tapping retry calls MessageListener.onRetryClick with no arguments.
 */
package app.messages.holders

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.renderer.BaseRenderer
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.resources4.StringResources
import classifieds.yalla.features.messenger.messages.MessageListener
import classifieds.yalla.shared.DimensionUtils
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dpToPx
import classifieds.yalla.shared.dpToPxFloat
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.widgets.RoundBorderDrawable
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import javax.inject.Inject

class MessageErrorViewHolder
@Inject constructor(
    private val messageActionDelegate: MessageListener,

		private val resStorage: LocalizedResources)
	: BaseRenderer<Any>() {

	override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
		val context = parent.context
		// 16 dp in pixels, reused as the card's outer margin and the side margins of the text and
		// the button.
		val margin = DimensionUtils.dpToPxInt(16)

		// LinearLayout defaults to horizontal orientation, so the text and the button sit side by
		// side in that order.
		val root = LinearLayout(context)
		val rootLayoutParams = LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				context.dpToPx(64f)
		)
		rootLayoutParams.setMargins(margin, margin, margin, margin)
		root.layoutParams = rootLayoutParams
		// A 6 dp corner radius gives the card its rounded shape.
		root.background = RoundBorderDrawable()
				.apply {
					setFillColor(ColorIds.dark_indigo)
					setRadius(context.dpToPxFloat(6f))
				}

		val loadingMessagesTV = MaterialTextView(context)
		val textLP = LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		)
		// Weight 1 lets the text take all the width the button leaves free, which pushes the
		// button to the end of the row.
		textLP.weight = 1f
		textLP.setMargins(margin, 0, margin, 0)
		textLP.gravity = Gravity.CENTER_VERTICAL
		loadingMessagesTV.layoutParams = textLP
		loadingMessagesTV.textSize = 14f
		loadingMessagesTV.typeface = getUbuntuRegularTypeface(context)
		loadingMessagesTV.text = resStorage.getString(StringResources.chat_error_loading_more_msgs)
		loadingMessagesTV.setTextColor(context.resolveColor(ColorIds.white))
		root.addView(loadingMessagesTV)

		val retryBTN = MaterialButton(context)
		val retryBTNLP = LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				context.dpToPx(40f)
		)
		// Used as the button's left and right inner padding, 8 dp each, while its outer margin is
		// 16 dp on the end side only.
		val retryBTNMargin = DimensionUtils.dpToPxInt(8)
		retryBTN.setPadding(retryBTNMargin, 0, retryBTNMargin, 0)
		retryBTNLP.setMargins(0, 0, margin, 0)
		retryBTNLP.gravity = Gravity.CENTER_VERTICAL
		retryBTN.layoutParams = retryBTNLP
		retryBTN.background = context.loadDrawable(DrawableIds.round_white_corner_btn_selector)
		retryBTN.setTextColor(context.resolveColor(ColorIds.white))
		retryBTN.text = resStorage.getString(StringResources.all_retry)
		retryBTN.textSize = 14f
		retryBTN.typeface = getUbuntuMediumTypeface(context)
		// Keeps the retry label in the case the string resource gives instead of forcing upper
		// case.
		retryBTN.setSupportAllCaps(false)
		retryBTN.setOnClickListener { retryClicked(it) }
		root.addView(retryBTN)

		return root
	}

	private fun retryClicked(v: View) {
		messageActionDelegate.onRetryClick()
	}

}
