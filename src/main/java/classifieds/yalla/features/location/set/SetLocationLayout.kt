/*
 * Base layout for choosing a location, which switches between a map mode and a search mode. In map
 * mode the map and my-location button are visible, and a pin drawable is painted over the
 * children. In search mode the result list is visible and the pin is hidden. The searchActivated
 * flag drives both the pin and the saved instance state, so a restored view reopens in search
 * mode. The view fields are read with !!, so they must be set before any mode switch, address
 * update or back-listener call.
 */
package classifieds.yalla.features.location.set

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageButton

import classifieds.yalla.features.location.MapView
import classifieds.yalla.shared.widgets.EmptyView
import classifieds.yalla.shared.widgets.RecyclerListView
import classifieds.yalla.shared.widgets.toolbar.SearchToolbarView

abstract class SetLocationLayout : ViewGroup(null) {

    private var toolbar: SearchToolbarView? = null
    private var myLocationBtn: AppCompatImageButton? = null
    protected var progressBar: ProgressBar? = null
        private set
    protected var emptyView: EmptyView? = null
    private var list: RecyclerListView? = null
    var mapView: MapView? = null
        private set
    protected var pinDrawable: Drawable? = null
        private set
    private var showPin: Boolean = false
    private var searchActivated: Boolean = false
    protected var dimen16dp: Int = 0
        private set
    protected var dimen32dp: Int = 0
        private set
    protected var dimen36dp: Int = 0
        private set
    protected var dimen48dp: Int = 0
        private set

    /**
     * Creates the EmptyView on first access as a full-size child, stores it in emptyView and
     * returns the same instance afterwards, so it is added to the layout only once.
     */
    private val searchEmptyView: EmptyView
        get() {
            if (emptyView == null) {
                val view = EmptyView(context).apply {
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                }
                emptyView = view
                addView(view)
            }
            return emptyView as EmptyView
        }

    fun setOnBackClickListener(l: View.OnClickListener) {
        toolbar!!.setOnBackClickListener(l)
    }

    protected fun getToolbar(): SearchToolbarView? = toolbar

    fun getMyLocationBtn(): AppCompatImageButton? = myLocationBtn

    fun getList(): RecyclerListView? = list

    /**
     * State is wrapped only while search is active; in map mode the plain superclass state is
     * returned, and restore then takes the non-SavedState branch without calling showMapMode.
     */
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        if (searchActivated) {
            return SavedState(superState, searchActivated)
        }
        return superState
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        // Setting the flag first makes the setSearchActivated call inside showSearchMode or
        // showMapMode a no-op, since the value already matches.
        setSearchActivated(state.isSearchActivated)
        if (searchActivated) {
            showSearchMode()
        } else {
            showMapMode()
        }
    }

    fun setAddress(text: String?) {
        // While search is active, the toolbar text is the user's query, so an incoming address is
        // dropped rather than replacing it.
        if (!searchActivated)
            toolbar!!.searchView.setText(text)
    }

    fun setSearchActivated(activated: Boolean) {
        // A repeated value is ignored, so the pin and the redraw only change on a real switch; the
        // pin is shown exactly when search is off.
        if (searchActivated != activated) {
            searchActivated = activated
            setShowPin(!activated)
            invalidate()
        }
    }

    open fun showMapMode() {
        setSearchActivated(false)
        toolbar!!.searchView.collapse(true)
        toolbar!!.searchView.setEnableClearButton(false)
        mapView!!.visibility = View.VISIBLE
        myLocationBtn!!.visibility = View.VISIBLE
        list!!.visibility = View.GONE
        // The empty view exists only after searchEmptyView has created it, so it is hidden only if
        // present; showSearchMode leaves it as it is.
        if (emptyView != null) emptyView!!.visibility = View.GONE
        progressBar!!.visibility = View.GONE
    }

    open fun showSearchMode() {
        setSearchActivated(true)
        toolbar!!.searchView.expand()
        // Clears any address shown in map mode, so the search field starts empty.
        toolbar!!.searchView.setText("")
        toolbar!!.searchView.setEnableClearButton(true)
        mapView!!.visibility = View.GONE
        myLocationBtn!!.visibility = View.GONE
        list!!.visibility = View.VISIBLE
        progressBar!!.visibility = View.GONE
    }

    fun setShowPin(isShowPin: Boolean) {
        if (showPin != isShowPin) {
            showPin = isShowPin
            invalidate()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The pin is drawn after the children, so it sits on top of the map; pinDrawable must be
        // non-null, with bounds set, whenever showPin is true.
        super.dispatchDraw(canvas)
        if (showPin) {
            pinDrawable!!.draw(canvas)
        }
    }

    /**
     * Parcels only the search flag, written as one byte (1 or 0) after the superclass state and
     * read back in the same order.
     */
    private class SavedState : View.BaseSavedState {

        internal val isSearchActivated: Boolean

        constructor(superState: Parcelable?, isClearIconShown: Boolean) : super(superState) {
            this.isSearchActivated = isClearIconShown
        }

        private constructor(`in`: Parcel) : super(`in`) {
            this.isSearchActivated = `in`.readByte().toInt() != 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeByte((if (isSearchActivated) 1 else 0).toByte())
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

}
