/*
 * Renders diagnose results as list rows. Each Boolean result is paired with the label at the same
 * index in the name array and gets a success icon when true or an error icon when false. Rows 0 to
 * 2 also toggle a detail line: permissions or connection help when row 0 or 1 is false, and a
 * rooted notice when row 2 is true. The row count comes from the result list, so the name array
 * must be at least as long.
 */
package com.norlanex.core.diagnose

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.norlanex.R

/**
 * Only context and resource reach the superclass, so its own item list stays empty; getItem and
 * getCount are overridden to read results instead.
 */
class DiagnoseResultAdapter(context: Context, resource: Int, description: List<Boolean>, name: Array<String>, status: String): ArrayAdapter<Boolean>(context, resource) {

    private var results: List<Boolean>? = description
    private var items: Array<String>? = name
    private var status: String = status

    override fun getItem(position: Int): Boolean? = results?.get(position)

    override fun getCount(): Int = results?.size ?: 0

    override fun getItemId(position: Int): Long =  position.toLong()

    @SuppressLint("InflateParams")
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {

        // A recycled row comes back with whatever detail state it last had, so every position
        // below must set the detail visibility again.
        val itemView: View = view ?: run {
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.diagnose_result_item,
                null
            )
        }

        val item: String = items!![position]
        val result: Boolean = results!![position]

        val textView: TextView = itemView.findViewById(R.id.tvDiagnose)
        val detail: TextView = itemView.findViewById(R.id.tvDetailDiagnose)
        val image: ImageView = itemView.findViewById(R.id.ivDiagnose)

        textView.text = item

        if (position == 0) {
            if (!result) {
                detail.visibility = View.VISIBLE
                detail.text = context.getString(R.string.diagnose_detail_permissions)
            } else
                detail.visibility = View.GONE
        }

        if (position == 1) {
            if (!result) {
                detail.visibility = View.VISIBLE
                // The check is case-sensitive: a status such as "No Connection" picks the
                // no-internet text, and anything else picks the generic connection hint.
                detail.text = if (status.contains("Connection"))
                    context.resources.getString(R.string.diagnose_no_internet)
                else
                    context.resources.getString(R.string.diagnose_detail_connection)
            } else
                detail.visibility = View.GONE
        } else if (position != 0)
            detail.visibility = View.GONE

        if (position == 2) {
            if (result) {
                detail.visibility = View.VISIBLE
                detail.text = context.getString(R.string.diagnose_rooted)
            } else
                detail.visibility = View.GONE
        }

        image.setImageDrawable(
            if (result)
                context.resources.getDrawable(R.drawable.success)
            else
                context.resources.getDrawable(R.drawable.error)
        )

        return itemView
    }
}
