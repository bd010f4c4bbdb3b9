/*
 * Wraps the history endpoints of SmartServicesApi and turns raw mart items into a flat list for
 * display. The API calls add the "Bearer " prefix to auth and pass the other arguments on.
 * getHistoryList maps each page through HistoryPageMapper, which is given this repository.
 * rebuildHistory groups one page of items by the date part of created_at, orders the dates
 * newest-first, and writes a date header followed by that date's items into historyItems. A header
 * is left out when it repeats the last cached date on a later page.
 */
package com.norlanex.history

import com.norlanex.data.remote.SmartServicesApi
import com.norlanex.model.BaseMartMdl
import com.norlanex.model.HistoryDateItemMdl
import com.norlanex.model.HistoryGeneralItemMdl
import com.norlanex.model.HistoryListItemMdl
import com.norlanex.model.HistorySummaryDetailMdl
import com.norlanex.model.HistorySummaryMdl
import com.norlanex.model.MartAssignBoxMdl
import com.norlanex.model.MartItemMdl
import com.norlanex.model.MartResponseAssignBoxMdl
import com.norlanex.model.PayloadRequestBaseMdl
import io.reactivex.Single
import java.util.Collections
import java.util.HashMap
import java.util.TreeMap

class MartHistoryRepository(private val smartServicesApi: SmartServicesApi): HistoryApi {

    /**
     * This list is cleared and refilled by every rebuildHistory call, and it holds date headers
     * and item rows interleaved.
     */
    val historyItems: MutableList<HistoryListItemMdl> = ArrayList()
    private val martItems: MutableList<MartItemMdl> = ArrayList()
    /**
     * In the code here this list is only read, to find the date of the last item already shown.
     */
    val cachedMartItems: MutableList<MartItemMdl> = ArrayList()

    override fun getHistoryList(
        auth: String,
        token: String,
        page: Int,
        limit: Int,
        offset: Int,
        historyType: String?
    ): Single<BaseMartMdl<List<HistoryListItemMdl>>> {
        return smartServicesApi.getHistory(
            "Bearer $auth",
            token,
            limit,
            offset,
            historyType
        ).map(
            HistoryPageMapper<Any, Any>(this, limit)
        )
    }

    override fun getHistorySummary(
        auth: String,
        token: String
    ): Single<BaseMartMdl<HistorySummaryMdl>> {
        return smartServicesApi.getHistorySummary(
            "Bearer $auth",
            token
        )
    }

    override fun getHistorySummaryDetail(
        auth: String,
        token: String
    ): Single<BaseMartMdl<HistorySummaryDetailMdl>> {
        return smartServicesApi.getHistorySummaryDetail(
            "Bearer $auth",
            token
        )
    }

    override fun postAssignBox(
        auth: String,
        token: String,
        data: PayloadRequestBaseMdl<MartAssignBoxMdl>
    ): Single<BaseMartMdl<MartResponseAssignBoxMdl>> {
        return smartServicesApi.postAssignBox(
            "Bearer $auth",
            token,
            data
        )
    }

    /**
     * data must not be null, because the !! throws before historyItems is cleared.
     */
    fun rebuildHistory(data: List<MartItemMdl>?, page: Int) {
        martItems.clear()
        martItems.addAll(data!!)
        historyItems.clear()

        // lastDate is the text before the first space in the last cached item's created_at. It is
        // null on page 1 or when the cache is empty, in which case every date gets a header.
        // created_at must contain a space, because otherwise indexOf returns -1 and substring
        // throws.
        val lastDate = if (cachedMartItems.size > 0 && page != 1) cachedMartItems[cachedMartItems.size - 1].created_at!!.substring(
            0,
            cachedMartItems[cachedMartItems.size - 1].created_at!!.indexOf(" ")
        ) else null
        val groupedByDate: Map<String, MutableList<MartItemMdl>> = groupByDate(martItems)
        // The HashMap from groupByDate has no set order, so copying it into a TreeMap in reverse
        // order sorts the date strings from newest to oldest. This assumes the strings sort
        // chronologically.
        val dates: MutableMap<String, MutableList<MartItemMdl>> =
            TreeMap(Collections.reverseOrder())
        dates.putAll(groupedByDate)

        for ((date, values) in dates) {
            val item = HistoryDateItemMdl()
            item.date = date
            // Skipping the header when the date matches lastDate lets a page that continues the
            // previous page's last day add its items under the header that is already shown.
            if (lastDate != date) {
                historyItems.add(item)
            }
            for (martItem in values) {
                val itemType = HistoryGeneralItemMdl()
                itemType.martItem = martItem
                historyItems.add(itemType)
            }
        }
    }

    /**
     * Items keep their input order within each date bucket. A new list is made for each date the
     * first time that date is seen.
     */
    private fun groupByDate(data: List<MartItemMdl>): HashMap<String, MutableList<MartItemMdl>> {
        val groupedByDate: HashMap<String, MutableList<MartItemMdl>> = HashMap()
        for (item in data) {
            val date = item.created_at!!.substring(0, item.created_at!!.indexOf(" "))
            var values: MutableList<MartItemMdl>? = groupedByDate[date]
            if (values == null) {
                values = ArrayList()
            }
            values.add(item)
            groupedByDate[date] = values
        }
        return groupedByDate
    }
}
