/*
 * Renders a measurements param row; a tap passes the bound ProfileMeasurementsParamVM to the
 * listener, but only while the adapter position is valid.
 */
package classifieds.yalla.features.profile.efficiency.renderers

import classifieds.yalla.features.profile.efficiency.models.ProfileMeasurementsParamVM
import classifieds.yalla.shared.adapter.BaseFeedParamRenderer

class ProfileMeasurementsParamRenderer(
    private val listener: MeasurementsClickListener,
) : BaseFeedParamRenderer() {

    interface MeasurementsClickListener {
        fun onMeasurementsClick(measurementsParam: ProfileMeasurementsParamVM)
    }

    override fun onClick(): () -> Unit = {
        if (isAdapterPositionValid()) {
            listener.onMeasurementsClick(content as ProfileMeasurementsParamVM)
        }
    }

    override fun render() {
        // The base render runs first so the selected title, when present, overwrites the
        // placeholder; a null selection or title leaves the placeholder unchanged.
        super.render()
        (content as ProfileMeasurementsParamVM).selectedValue?.title?.let { placeholder.value = it }
    }


}
