package com.norlanex.repository.mart;

import com.norlanex.model.Mart;

import h.c.z;

/**
 * auth is passed on exactly as given, and no "Bearer " prefix is added.
 */
public interface MartRepository {
   z<Mart.ModelBase<Object>> getMartBox(String auth, String stickHeader);

   z<Mart.ModelBase<Mart.ModelData>> getItems(String auth, String stickHeader, String uuid);

   z<Mart.ModelBase<Mart.ModelData>> postVoid(String auth, String stickHeader, Mart.ModelPayload<Mart.ModelVoid> payload);
}
