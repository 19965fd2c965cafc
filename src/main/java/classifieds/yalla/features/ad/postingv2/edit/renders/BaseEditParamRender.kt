/*
 * Shared base for the edit-screen parameter rows: it inflates one layout, binds the divider,
 * title, edit field and arrow in setUpView, and gives subclasses setTitle and updateState.
 * Subclasses must run super.setUpView before touching these fields, since they are lateinit and
 * only assigned there. After that, updateState recolours the row from the current text length, the
 * param's required flag and the shared set of ids to flag.
 */
package classifieds.yalla.features.ad.postingv2.edit.renders

import android.graphics.BitmapFactory
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.renderer.Renderer
import app.resources2.ColorIds
import app.resources2.DrawableIds
import analytics.events.Ids
import analytics.events.Layouts
import classifieds.yalla.features.ad.postingv2.params.models.PostingParam
import classifieds.yalla.shared.dpToPxInt
import classifieds.yalla.shared.getUbuntuRegularTypeface
import classifieds.yalla.shared.loadTintedDrawable
import classifieds.yalla.shared.resolveColor
import classifieds.yalla.shared.setDrawablesWithIntrinsicBounds
import java.util.HashSet

/**
 * showRequiredParamIds is held by reference, so ids its owner adds or removes take effect on the
 * next updateState call of every row sharing it.
 */
abstract class BaseEditParamRender<T : PostingParam>(private val showRequiredParamIds: HashSet<Long>) : Renderer<T>() {

    /**
     * Assigned only in setUpView; reading any of these four before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var divider: View
    protected lateinit var paramTv: TextView
    protected lateinit var paramEdt: EditText
    protected lateinit var arrow: ImageView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(Layouts.view_edit_param, parent, false)
    }

    protected fun setTitle(name: String) {
        // The trailing "%" is replaced by a check-mark image
        val spannableString = SpannableString("$name %")
        val imageBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_check_mark)
        val imageSpan = ImageSpan(context, imageBitmap, ImageSpan.ALIGN_BASELINE)
        // The span covers only the last character: for name "Brand" the text is "Brand %" and the
        // span runs from 6 to 7.
        spannableString.setSpan(imageSpan, name.length + 1, spannableString.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        paramTv.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    override fun setUpView(rootView: View) {
        divider = rootView.findViewById(Ids.divider)
        paramTv = rootView.findViewById(Ids.param_title)
        paramEdt = rootView.findViewById(Ids.param_edit)
        arrow = rootView.findViewById(Ids.arrow)
        arrow.setImageDrawable(loadTintedDrawable(rootView.context, DrawableIds.ic_arrow_right, resolveColor(rootView.context, ColorIds.blue_grey)))
        paramEdt.typeface = rootView.context.getUbuntuRegularTypeface()
        paramTv.typeface = rootView.context.getUbuntuRegularTypeface()
    }

    /**
     * Colours are reset to the defaults first, so a view reused from a flagged row does not keep
     * red. The checks then run in order. Example: length 0, required and id in the set gives a
     * hidden title, a red point and red divider and hint. Length 3 gives a visible title and
     * default colours.
     */
    protected fun updateState(textLength: Int) {
        divider.setBackgroundColor(resolveColor(context, ColorIds.grey_light))
        paramEdt.setHintTextColor(resolveColor(context, ColorIds.blue_grey))

        if (paramTv.visibility != View.VISIBLE) {
            paramTv.visibility = View.VISIBLE
            // Drawables are cleared only on the hidden-to-visible switch; if the text is still
            // empty the red point is set again just below.
            paramEdt.setDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }

        if (textLength == 0) paramTv.visibility = View.GONE
        // content is cast to the bound type so isRequired and id can be read for any subclass's T.
        if (textLength == 0 && (content as PostingParam).isRequired) {
            paramEdt.compoundDrawablePadding = 5.dpToPxInt()
            paramEdt.setDrawablesWithIntrinsicBounds(0, 0, DrawableIds.red_point, 0)
        }
        if (textLength == 0 && showRequiredParamIds.contains((content as PostingParam).id)) {
            divider.setBackgroundColor(resolveColor(context, ColorIds.red_1))
            paramEdt.setHintTextColor(resolveColor(context, ColorIds.red_1))
        }
    }
}
