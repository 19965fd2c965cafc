/*
 * Shows a "hide phone number" checkbox row built with Compose inside a plain list renderer.
 * inflate creates an empty ComposeView. render fills it with an AppTheme-wrapped checkbox whose
 * first state comes from the HidePhoneVm item. Each toggle updates the local state and is
 * forwarded to the delegate's onHidePhoneChecked.
 */
package classifieds.yalla.features.ad.page.my.edit.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import app.renderer.BaseRenderer
import app.resources4.StringResources
import localization.localizedString
import app.theme2.AppTheme
import classifieds.yalla.features.ad.page.SellerAdPageDelegate
import classifieds.yalla.features.ad.page.my.edit.models.HidePhoneVm
import classifieds.yalla.shared.compose.widgets.CheckBoxItem

class HidePhoneRenderer(val delegate: SellerAdPageDelegate) : BaseRenderer<Any>() {

    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        composeView = ComposeView(parent.context)
        return composeView
    }

    override fun render() {
        composeView.setContent {
            AppTheme {
                // remember has no keys, so isChecked is read from content only when this slot is
                // first composed. Later recompositions keep the locally toggled value.
                var checked by remember { mutableStateOf((content as HidePhoneVm).isChecked) }
                // The two trailing false values are passed by position after onClick.
                CheckBoxItem(
                    name = localizedString(StringResources.ad_edit_hide_phone_number_in_the_ad),
                    checked = checked,
                    onClick = {
                        checked = it
                        delegate.onHidePhoneChecked(it)
                    },
                    false,
                    false,
                )
            }
        }
    }
}
