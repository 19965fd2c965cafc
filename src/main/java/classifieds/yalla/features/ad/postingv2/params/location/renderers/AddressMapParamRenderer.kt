/*
 * Renders an android.location.Address as a full-width, 60dp GeocodingItemView row that shows the
 * locality and the country name. Tapping the row hands the bound item to the AddressClickListener.
 */
package classifieds.yalla.features.ad.postingv2.params.location.renderers

import android.location.Address
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import callbacks.AddressClickListener
import classifieds.yalla.features.location.set.widget.GeocodingItemView
import app.renderer.BaseRenderer
import classifieds.yalla.shared.dp

class AddressMapParamRenderer(private val clickListener: AddressClickListener) : BaseRenderer<Any>() {

    lateinit var view: GeocodingItemView

    override fun hookListeners(rootView: View) {
        view.setOnClickListener {
            // The listener fires only while isAdapterPositionValid() is true, and it receives the
            // currently bound content.
            if (isAdapterPositionValid()) clickListener.invoke(content)
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = GeocodingItemView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, dp(60))
        }
        return view
    }

    override fun render() {
        view.apply {
            // content must be an Address, because any other item makes this cast throw
            // ClassCastException.
            firstAddressTextViewCell.text = (content as Address).locality

            secondAddressTextViewCell.text = (content as Address).countryName
        }
    }
}
