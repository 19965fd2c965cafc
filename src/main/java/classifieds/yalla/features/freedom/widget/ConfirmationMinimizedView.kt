/*
 * Inflates a compact summary with four counters and fills each one from a list of group totals
 * matched by group id.
 */
package classifieds.yalla.features.freedom.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

import classifieds.yalla.features.freedom.model.GroupTotal

import com.lalafo.R

class ConfirmationMinimizedView : FrameLayout {

    // The layout has to be inflated before the child views below are looked up.
    init {
        inflate(getContext(), R.layout.layout_confirmation_minimized, this)
    }

    private val donationCount: TextView = findViewById(R.id.tvDonationCount)
    private val recycleCount: TextView = findViewById(R.id.tvRecycleCount)
    private val sellingCount: TextView = findViewById(R.id.tvSellingCount)
    private val returnCount: TextView = findViewById(R.id.tvReturnCount)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Uses the first total whose groupId matches, so later duplicates are ignored. A missing id
     * shows "0".
     */
    private fun findItemsCount(list: List<GroupTotal>, groupId: Int): String {
        val total: GroupTotal? = list.firstOrNull { it.groupId == groupId }
        return (total?.itemsCount ?: 0).toString()
    }

    /**
     * For example, [GroupTotal(groupId = 3, itemsCount = 5)] sets the recycle counter to "5" and
     * the other three to "0". Ids 1, 2 and 4 fill the selling, donation and return counters.
     */
    fun setMinimizedTotal(confirmationTotal: List<GroupTotal>) {

        donationCount.text = findItemsCount(confirmationTotal, 2)

        recycleCount.text = findItemsCount(confirmationTotal, 3)

        sellingCount.text = findItemsCount(confirmationTotal, 1)

        returnCount.text = findItemsCount(confirmationTotal, 4)

    }
}
