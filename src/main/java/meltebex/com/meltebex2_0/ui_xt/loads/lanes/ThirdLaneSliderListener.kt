/*
 * Passes every slider change straight to LaneFormFragment.dispatchThirdSliderChange, together with
 * the stored fragment and the Ref.IntRef it was constructed with.
 */
package meltebex.com.meltebex2_0.ui_xt.loads.lanes

import com.google.android.material.slider.BaseOnChangeListener
import com.google.android.material.slider.Slider
import kotlin.jvm.internal.Ref

class ThirdLaneSliderListener(
    @JvmField val controller: LaneFormFragment,
    @JvmField val callback: Ref.IntRef
) : BaseOnChangeListener<Slider> {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        LaneFormFragment.dispatchThirdSliderChange(controller, callback, slider, value, fromUser)
    }
}
