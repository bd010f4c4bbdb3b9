/*
 * Shows a dialog of language radio buttons, checks the one that matches the code it was given, and
 * on the positive button passes the checked language's code to the onSetLang callback and then
 * dismisses. onCreate builds the view, checks the current language and wires the listeners, and
 * show() then sizes the window. The !! lookups assume the layout defines every radio and button id
 * used here.
 */
package com.norlanex.account

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.norlanex.R

class LanguageDialog(context: Context
                     , private val currentLang: String
                     , private val onSetLang: (lang: String) -> Unit) : AppCompatDialog(context) {

    /**
     * Lets outside code apply the current selection by the same path the positive button uses, but
     * without dismissing the dialog.
     */
    companion object {
        @JvmStatic
        fun onPositiveClick(dialog: LanguageDialog) = dialog.applySelectedLanguage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setCancelable(true)

        setContentView(R.layout.layout_dialog_language)
        checkCurrentLanguage()
        setupListeners()
    }

    override fun show() {
        super.show()
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay

        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        // Runs after super.show(), which creates the dialog on first show, and sets the width to
        // 80% of the screen width; a display 1080 pixels wide gives a dialog 864 pixels wide.
        window?.setLayout((0.80 * outMetrics.widthPixels).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun checkCurrentLanguage() {
        timber.log.Timber.d("current lang: " + this.currentLang)
        // A code other than these eight leaves every radio unchecked. applySelectedLanguage then
        // falls to its else value unless the user picks a language.
        when (this.currentLang) {
            "en" -> findViewById<RadioButton>(R.id.radio_english)!!.isChecked = true
            "in" -> findViewById<RadioButton>(R.id.radio_bahasa)!!.isChecked = true
            "zh" -> findViewById<RadioButton>(R.id.radio_chinese)!!.isChecked = true
            "tl" -> findViewById<RadioButton>(R.id.radio_filipino)!!.isChecked = true
            "ms" -> findViewById<RadioButton>(R.id.radio_malay)!!.isChecked = true
            "my" -> findViewById<RadioButton>(R.id.radio_myanmar)!!.isChecked = true
            "th" -> findViewById<RadioButton>(R.id.radio_thai)!!.isChecked = true
            "vi" -> findViewById<RadioButton>(R.id.radio_vietnam)!!.isChecked = true
        }
        findViewById<TextView>(R.id.tv_dialog_negative)!!.visibility = View.VISIBLE
    }

    private fun applySelectedLanguage() {
        // Takes the first checked radio in this order and maps it to the same code
        // checkCurrentLanguage reads, so reopening the dialog with the chosen code checks that
        // radio again.
        val selectedLang = when {
            findViewById<RadioButton>(R.id.radio_bahasa)!!.isChecked -> "in"
            findViewById<RadioButton>(R.id.radio_chinese)!!.isChecked -> "zh"
            findViewById<RadioButton>(R.id.radio_english)!!.isChecked -> "en"
            findViewById<RadioButton>(R.id.radio_filipino)!!.isChecked -> "tl"
            findViewById<RadioButton>(R.id.radio_malay)!!.isChecked -> "ms"
            findViewById<RadioButton>(R.id.radio_myanmar)!!.isChecked -> "my"
            findViewById<RadioButton>(R.id.radio_thai)!!.isChecked -> "th"
            findViewById<RadioButton>(R.id.radio_vietnam)!!.isChecked -> "vi"
            else -> ""
        }
        timber.log.Timber.d("selected lang: " + selectedLang)
        onSetLang(selectedLang)
    }

    private fun setupListeners() {
        findViewById<TextView>(R.id.tv_dialog_negative)!!.setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.tv_dialog_positive)!!.setOnClickListener {
            // The selection is read and passed on before the dialog is dismissed.
            applySelectedLanguage()
            dismiss()
        }
    }
}
