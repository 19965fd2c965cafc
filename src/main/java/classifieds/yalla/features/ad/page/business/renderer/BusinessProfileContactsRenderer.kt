/*
 * Shows a business profile's contact panel as a list item by hosting a Compose panel inside a
 * ComposeView. inflate creates the view with match-parent width and wrap-content height and keeps
 * it in composeView. render must run after inflate, since it reads that field, and it rebuilds the
 * panel from the current BusinesProfileDetails each time. Taps are forwarded to the
 * ExtendedContactsDelegate.
 */
package classifieds.yalla.features.ad.page.business.renderer

import pagination.createFullSpanLayoutParams

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

import app.renderer.BaseRenderer
import app.theme2.AppTheme

import classifieds.yalla.features.ad.page.BusinesProfileDetails
import classifieds.yalla.features.ad.page.business.model.ExtendedContactsDelegate
import classifieds.yalla.features.business.contacts.widget.panel

class BusinessProfileContactsRenderer(
    private val extendedAccountActionsDelegate: ExtendedContactsDelegate
) : BaseRenderer<BusinesProfileDetails>() {

    /**
     * Set only in inflate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return ComposeView(parent.context).apply {
            layoutParams = createFullSpanLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            composeView = this
        }
    }

    override fun render() {
        // setContent replaces any earlier composition, so each render shows the latest content.
        composeView.setContent {
            AppTheme {
                // The click lambdas read content when tapped, not when rendered. Only the phone,
                // WhatsApp and map actions are wired here. The map item passes the city text, and
                // the map passes the coordinates.
                panel(
                    phones = content.extendedContacts.phones,
                    whatsApp = content.extendedContacts.firstWhatsAppPhone,
                    workingTimeTitle = content.extendedContacts.vm.status,
                    workingTimeFirst = content.extendedContacts.vm.dates,
                    workingTimeSecond = content.extendedContacts.vm.times,
                    mapTitle = content.adCity,
                    location = content.adLatLng,
                    onPhonesClick = {
                        extendedAccountActionsDelegate.onDetailsPhoneClicked(
                            content.extendedContacts
                        )
                    },
                    onWhatsAppClick = {
                        extendedAccountActionsDelegate.onWhatsAppClicked(
                            content.extendedContacts
                        )
                    },
                    onMapItemClick = {
                        extendedAccountActionsDelegate.onDetailsLocationClicked(
                            content.adCity
                        )
                    },
                    onMapClick = {
                        extendedAccountActionsDelegate.onMapClicked(content.adLatLng)
                    }
                )
            }
        }
    }
}
