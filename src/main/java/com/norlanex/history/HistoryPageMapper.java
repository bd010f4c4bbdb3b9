/*
 * Maps one server page of items into the owner's history list. It rebuilds the history from the
 * page, adds the page to the owner's cache, then returns the owner's history items wrapped with
 * the response's status, message and meta.
 */
package com.norlanex.history;

import com.norlanex.model.BaseMartMdl;
import com.norlanex.model.HistoryListItemMdl;
import com.norlanex.model.MartItemMdl;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class HistoryPageMapper<T, R> implements Function<BaseMartMdl<List<MartItemMdl>>, BaseMartMdl<List<HistoryListItemMdl>>> {
   final MartHistoryRepository owner;
   final int page;

   HistoryPageMapper(MartHistoryRepository owner, int page) {
      this.owner = owner;
      this.page = page;
   }

   @Override
   public final BaseMartMdl<List<HistoryListItemMdl>> apply(BaseMartMdl<List<MartItemMdl>> it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // Runs before the addAll below, so any read of the cache inside it does not yet include this
      // page. The data passed may be null.
      this.owner.rebuildHistory(it.getData(), this.page);
      List<MartItemMdl> data = it.getData();
      // A null page leaves the cache unchanged.
      if (data != null) {
         this.owner.getCachedMartItems().addAll(data);
      }

      // The data returned is the owner's history items rather than this page alone.
      return new BaseMartMdl<>(it.getStatus(), it.getMessage(), this.owner.getHistoryItems(), it.getMeta());
   }
}
