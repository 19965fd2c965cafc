/*
 * Spinner-style adapter that shows each Currency by its currency text. drawText casts every item
 * to Currency, so the list may hold only Currency objects.
 */
package classifieds.yalla.features.ad.postingv2.params

import android.content.Context
import android.widget.TextView
import classifieds.yalla.shared.data.model.Currency
import classifieds.yalla.shared.widget.TextItemAdapter

class CurrencyAdapter
constructor(
        context: Context,
        layoutId: Int,
        objects: ArrayList<Currency>
) : TextItemAdapter(context, layoutId, objects) {

    override fun drawText(textView: TextView, item: Any?) {
        textView.text = (item as Currency).currency
    }
}
