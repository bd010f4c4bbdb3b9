package com.norlanex.core.evaluation

import android.view.View
import com.norlanex.databinding.FragmentEvaluationBinding

/**
 * Binds a view that is already inflated; it never inflates a layout itself.
 */
private object EvaluationBindingFunction : (@ParameterName(name = "view") View) -> FragmentEvaluationBinding {
	override fun invoke(view: View): FragmentEvaluationBinding = FragmentEvaluationBinding.bind(view)
}
