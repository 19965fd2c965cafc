/*
 * Recycler row renderer for the category filter field. inflate builds a FilterDropdownParamView
 * and stores it in view, which hookListeners, setUpView and render then use, so inflate must come
 * first. A tap on the row is forwarded to the CategoryListener. A tap on clear blanks the value at
 * once and pushes a copy of the item, with no selected categories, onto the shared changes subject
 * for the owner to apply.
 */
package classifieds.yalla.features.filter.renderers

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import classifieds.yalla.features.filter.models.FilterCategoryParamVM
import classifieds.yalla.features.filter.models.FilterParam
import classifieds.yalla.features.filter.widgets.FilterDropdownParamView
import classifieds.yalla.shared.dpToPixels
import classifieds.yalla.shared.getColorCompat
import com.lalafo.R
import recycler.BaseItemRenderer
import io.reactivex.subjects.PublishSubject

class FilterCategoryParamRenderer(changes: PublishSubject<FilterParam>,
                                  private val delegate: CategoryListener) : BaseItemRenderer<FilterCategoryParamVM>() {
    private val changes: PublishSubject<FilterParam> = changes
    lateinit var view: FilterDropdownParamView

    override fun hookListeners(rootView: View) {
        view.setOnClickListener {
            // Skips taps that arrive while the holder has no valid adapter position, so content is
            // never read for a stale row.
            if (isAdapterPositionValid()) {
                delegate.onCategoryClicked(content)
            }
        }

        view.setOnClearClickedListener {
            if (isAdapterPositionValid()) {
                // The cell is cleared here rather than waiting for a re-render, so the change
                // shows before the owner reacts to the emitted copy.
                view.valueCell.setValue(null)
                changes.onNext(content.copy(selectedCategories = null))
            }
        }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        val context = parent.context
        view = FilterDropdownParamView(context)
        val paddingHorizontal = dpToPixels(context, 16f)
        val paddingVertical = dpToPixels(context, 12f)
        view.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
        return view
    }

    override fun render(position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            render()
        } else {
            // A payload of 1 means only the selection changed, so just the value cell is redrawn.
            // Any other payload, or none at all, redraws the name, hint and value.
            if (payloads[0] == 1) {
                view.valueCell.setValue(content.getSelectedCategoriesTitle())
            } else {
                render()
            }
        }
    }

    override fun setUpView(rootView: View) {
        // Ellipsizing at the start keeps the end of a long category title visible.
        view.valueCell.textView.setEllipsize(TextUtils.TruncateAt.START)
        view.valueCell.setValueColor(getColorCompat(view.context, R.color.secondary_text))
    }

    override fun render() {
        view.nameCell.setValue(content.name)
        view.valueCell.setHint(content.hint)
        view.valueCell.setValue(content.getSelectedCategoriesTitle())
    }

    interface CategoryListener {
        fun onCategoryClicked(category: FilterCategoryParamVM)
    }
}
