/*
 * Adapts a View to a CalendarTimelineBinding by delegating to the binding's bind call, so it can
 * be passed wherever a View-to-binding function is expected.
 */
package com.norlanex.core.evaluation

import android.view.View
import com.norlanex.binding.CalendarTimelineBinding

private object EvaluationBindingFunction : (@ParameterName(name = "view") View) -> CalendarTimelineBinding {
	override fun invoke(view: View): CalendarTimelineBinding = CalendarTimelineBinding.bind(view)
}
