/*
 * Stand-in for VValidator's Form (com.afollestad:vvalidator, not served), under the shrunk name
 * g.d the Java code uses: i = useRealTimeValidation, g = submitWith(id), static d =
 * inputLayout$default; inputLayout and submitWith under the real names for Kotlin.
 */
package com.afollestad.vvalidator.g

import android.app.Activity
import android.view.View
import com.afollestad.vvalidator.h.c
import com.google.android.material.textfield.TextInputLayout
import com.afollestad.vvalidator.f.g.d as InputLayoutField

class d(private val container: Activity) {
    private val fields = ArrayList<InputLayoutField>()
    private var submitView: View? = null
    private var debounce = -1
    private var disableSubmit = false

    fun inputLayout(view: TextInputLayout, builder: InputLayoutField.() -> Unit): InputLayoutField {
        val field = InputLayoutField(view).apply(builder)
        fields.add(field)
        if (debounce >= 0) watch(field)
        return field
    }

    /** Validates every field as its text changes; with disableSubmit the submit view is enabled only while all pass. */
    fun i(debounce: Int, disableSubmit: Boolean) {
        this.debounce = debounce
        this.disableSubmit = disableSubmit
        fields.forEach { watch(it) }
    }

    /** onSubmit runs only when every field passes; failing fields show their first error. */
    fun submitWith(view: View, onSubmit: (e_2) -> Unit) {
        submitView = view
        view.setOnClickListener {
            val result = e_2(fields.map { it.validate() }.count { !it })
            if (result.b()) onSubmit(result)
        }
    }

    fun g(id: Int, onSubmit: (e_2) -> Unit) = submitWith(container.findViewById(id), onSubmit)

    private fun watch(field: InputLayoutField) {
        val editText = field.d().editText ?: return
        c.a(editText, debounce) {
            field.validate()
            if (disableSubmit) submitView?.isEnabled = fields.all { it.passes() }
        }
    }

    companion object {
        @JvmStatic
        fun d(form: d, view: TextInputLayout, name: String?, optional: Boolean, builder: (InputLayoutField) -> Unit, mask: Int, marker: Any?): InputLayoutField =
            form.inputLayout(view, builder)
    }
}
