/*
 * Builds one confirmation list item by inflating a layout and exposing its child views for callers
 * to fill. Each constructor adds a group selector to the buttons container. Kotlin runs the init
 * block and property initializers in declaration order before any secondary constructor body, so
 * the selector already exists when it is added. setGroupSelectionMode binds two or three radio
 * buttons from ItemGroups, loadImage loads the picture through Glide, and setOrganization shows or
 * hides the organization label.
 */
package classifieds.yalla.features.freedom.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import classifieds.yalla.features.filter.widgets.ConfirmationGroupSelectionView
import classifieds.yalla.features.freedom.model.ItemGroup
import classifieds.yalla.features.freedom.model.Organization
import classifieds.yalla.shared.dp
import classifieds.yalla.shared.glide.GlideRequests
import classifieds.yalla.shared.setVisible

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lalafo.R

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ConfirmationItemView : FrameLayout {

    /**
     * Both transforms are created once and reused by every loadImage call; the corners are rounded
     * with a 6 dp radius.
     */
    private val bitmapTransform = CenterCrop()
    private val cornerTransform = RoundedCorners(dp(6))

    // The layout has to be inflated before the child views below are looked up.
    init {
        inflate(getContext(), R.layout.layout_confirmation_item, this)
    }

    internal val image: ImageView = findViewById(R.id.image)
    internal val price: TextView = findViewById(R.id.tvPrice)
    internal val btnOptions: ImageView = findViewById(R.id.btnReturn)
    internal val description: TextView = findViewById(R.id.tvDescription)
    private val organization: TextView = findViewById(R.id.tvOrganization)
    internal val smoothView: View = findViewById(R.id.smoothView)
    internal val btnActivate: Button = findViewById(R.id.btnActivate)
    private val buttonsContainer: ViewGroup = findViewById(R.id.buttonsContainer)
    internal val tvGroupName: TextView = findViewById(R.id.tvGroupName)
    private val groupSelection = ConfirmationGroupSelectionView(context)

    constructor(context: Context) : super(context) {
        // Each of the three constructors adds the selector, so every instance gets it whichever
        // inflation path is used.
        buttonsContainer.addView(groupSelection)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        buttonsContainer.addView(groupSelection)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        buttonsContainer.addView(groupSelection)
    }

    /**
     * Takes the label from group.action and checks the button only when its id equals selectedId,
     * so an id not in the list leaves every button unchecked.
     */
    private fun bindRadioButton(button: RadioButton, group: ItemGroup, selectedId: Int) {
        button.apply {
            setText(group.action)
            setChecked(group.id == selectedId)
        }
    }

    /**
     * The requested size is read from the image view's measured size at call time, and the crop is
     * applied before the rounded corners.
     */
    fun loadImage(url: String?, glide: GlideRequests, placeholder: Drawable) {
        glide.load(url)
                .placeholder(placeholder)
                .transform(bitmapTransform, cornerTransform)
                .override(image.measuredWidth, image.measuredHeight)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(image)
    }

    fun getBtnGroupSelection(): ConfirmationGroupSelectionView {
        return groupSelection
    }

    /**
     * Two groups hide the middle button and bind the first to the left and the last to the right.
     * Three groups bind all three buttons in list order. Zero or one group hides the whole
     * selector and rebinds nothing.
     */
    fun setGroupSelectionMode(availableGroups: List<ItemGroup>, selectedId: Int) {
        groupSelection.setVisible(availableGroups.size > 1)

        groupSelection.middleRadioButton.setVisible(availableGroups.size > 2)

        if (availableGroups.size == 2) {
            bindRadioButton(groupSelection.leftRadioButton, availableGroups.first(), selectedId)
            bindRadioButton(groupSelection.rightRadioButton, availableGroups.last(), selectedId)
        } else if (availableGroups.size == 3) {
            bindRadioButton(groupSelection.leftRadioButton, availableGroups.first(), selectedId)
            bindRadioButton(groupSelection.middleRadioButton, availableGroups[1], selectedId)
            bindRadioButton(groupSelection.rightRadioButton, availableGroups.last(), selectedId)
        }
    }

    /**
     * A null model hides the label. A model whose name is null keeps the label visible with
     * whatever text it already had.
     */
    fun setOrganization(organizationModel: Organization?) {
        organizationModel?.let {
            it.name?.let {
                organization.text = it
            }
        }
        organization.setVisible(organizationModel != null)
    }
}
