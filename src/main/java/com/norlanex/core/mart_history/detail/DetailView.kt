/*
 * What DetailPresenter calls on the mart order screen: show the loaded order, or force a return to
 * login.
 */
package com.norlanex.core.mart_history.detail

import com.norlanex.base.BaseView
import com.norlanex.model.Mart

interface DetailView : BaseView {
    fun showDetail(result: Mart.ModelBase<Mart.ModelData>)

    fun navigateToLogin()
}
