/*
 * Declares three mart calls, each taking an auth value and a stick header and returning an RxJava
 * Single of a Mart.ModelBase response.
 */
package com.norlanex.repository.mart;

import com.norlanex.model.Mart;

import io.reactivex.Single;

public interface MartRepository {
   Single<Mart.ModelBase<Object>> getMartBox(String auth, String stickHeader);

   Single<Mart.ModelBase<Mart.ModelData>> getItems(String auth, String stickHeader, String uuid);

   Single<Mart.ModelBase<Mart.ModelData>> postVoid(String auth, String stickHeader, Mart.ModelPayload<Mart.ModelVoid> payload);
}
