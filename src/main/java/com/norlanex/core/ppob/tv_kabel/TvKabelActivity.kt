package com.norlanex.core.ppob.tv_kabel

import com.norlanex.core.ppob.pdam.PdamActivity
import com.norlanex.model.PpobCategory
import com.norlanex.model.PpobProduct

/**
 * Cable TV bill: the group ChooseProductActivity listed from category 3 ("product" and its
 * "productPosition"), with the same inquiry and BillActivity flow as PdamActivity.
 */
class TvKabelActivity : PdamActivity() {
    override fun screenTitle(): String = intent.getStringExtra("product") ?: ""

    override fun products(list: List<PpobCategory>): List<PpobProduct>? =
        list[3].groups!![intent.getStringExtra("productPosition")!!.toInt()].products
}
