/*
 * Shows a confirmation dialog after an ad is posted and reports the user's choice back through the
 * ResultHandler under the bundle's request code. The styler is configured in onContextAvailable,
 * before inflation, and then supplies the window parameters, shadow background and paddings.
 * Attaching the view tracks posting success. Tapping share also tracks a share event for the ad,
 * then dismisses the dialog and sends a result that carries the ad id; the other buttons send a
 * result without it.
 */
package classifieds.yalla.features.ad.postingv2

import results.ResultHandler
import analytics.events.Ids
import analytics.events.Layouts
import analytics.events.Strings
import analytics.events.Styles
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.resources4.StringResources
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.features.tracking.analytics.AdAnalytics
import classifieds.yalla.features.tracking.analytics.CommonAnalytics
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.dialog.DialogController
import classifieds.yalla.shared.dialog.ShadowDialogStyler
import classifieds.yalla.shared.getUbuntuMediumTypeface
import classifieds.yalla.shared.getUbuntuBoldTypeface
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.navigation.bundles.AdPostedPageBundle
import classifieds.yalla.shared.navigation.results.AdPostedPageResult
import classifieds.yalla.shared.setBackgroundCompat

class AdPostedPageDialog(
    private val bundle: AdPostedPageBundle,
    private val resultHandler: ResultHandler,
    private val commonAnalytics: CommonAnalytics,
    private val adAnalytics: AdAnalytics,
    private val resStorage: LocalizedResources
) : DialogController(bundle) {

    // The rounded card background and window width, as the presenter-driven dialogs get them
    // from BaseDialogController.
    private val styler = ShadowDialogStyler()
    /**
     * Both getters read from the styler on each access, so they reflect whatever configure set up
     * in onContextAvailable.
     */
    private val shadowDrawable get() = styler.shadowDrawable
    private val backgroundPaddings get() = styler.backgroundPaddings

    override fun setupWindow(contentView: View?, window: Window?) = styler.applyWindowParams(contentView, window)

    override fun inflateDialogView(inflater: LayoutInflater, savedViewState: Bundle?): View {
        // Inflated with a null parent, so the root gets no layout params from a container; the
        // styler's window parameters decide the size instead.
        val view = inflater.inflate(Layouts.dialog_ad_posted_page, null).apply {
            fitsSystemWindows = true
            setBackgroundCompat(shadowDrawable)
            // The left, top and right padding are replaced by the shadow insets, but the bottom
            // adds the layout's own bottom padding to the shadow inset.
            setPadding(backgroundPaddings.left, backgroundPaddings.top, backgroundPaddings.right, paddingBottom + backgroundPaddings.bottom)
        }
        return view;
    }

    override fun onAttach(view: View) {
        super.onAttach(view)
        // Runs on every attach rather than once per dialog instance.
        commonAnalytics.trackPostingSuccess()
    }

    override fun onBindDialogView(view: View, savedViewState: Bundle?) {
        val exitBtn = view.findViewById<View>(Ids.exit_btn)
        val primaryBtn = view.findViewById<Button>(Ids.primary_button)
        val secondaryBtn = view.findViewById<Button>(Ids.secondary_button)
        val title = view.findViewById<TextView>(Ids.title)
        val message = view.findViewById<TextView>(Ids.message)

        val context = view.context

        title.text = resStorage.getString(StringResources.ad_posted_congrats)
        message.text = resStorage.getString(StringResources.ad_posted_message)
        primaryBtn.text = resStorage.getString(StringResources.ad_posted_share_listing)
        secondaryBtn.text = context.getString(Strings.ok)

        // The exit button is hidden, yet it keeps a listener below that sends the same result as
        // the OK button.
        exitBtn.visibility = View.GONE

        // The share result carries the ad id with action 2. The dismiss result has action 1 and
        // sets no ad id.
        val shareResult = AdPostedPageResult(adId = bundle.adId, action = 2)
        val dismissResult = AdPostedPageResult(action = 1)

        primaryBtn.setOnClickListener {
            adAnalytics.trackShare("posting_success", "button", "tap", null, AnalyticsOptFields(bundle.adId))
            // The dialog is dismissed before the result is sent, so the receiver handles it after
            // this dialog has closed.
            dismiss()
            resultHandler.sendResult(bundle.requestCode, shareResult)
        }

        secondaryBtn.setOnClickListener {
            dismiss()
            resultHandler.sendResult(bundle.requestCode, dismissResult)
        }

        exitBtn.setOnClickListener {
            dismiss()
            resultHandler.sendResult(bundle.requestCode, dismissResult)
        }

        secondaryBtn.typeface = context.getUbuntuMediumTypeface()
        title.typeface = context.getUbuntuBoldTypeface()
        message.typeface = context.getUbuntuRegularTypeface()
    }

    override fun onContextAvailable(context: Context) {
        // The styler gets the context and this dialog before the base class handles the context.
        styler.configure(context, this)
        super.onContextAvailable(context)
        setStyle(0, Styles.Lalafo_TransparentDialog)
        // Cancelling is turned off, so the button handlers are the only way this code closes the
        // dialog and sends a result.
        isCancelable = false
    }
}
