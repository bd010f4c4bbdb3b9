/*
 * Implements the mart repository as a pass-through to SmartServicesApi: each method forwards its
 * arguments unchanged and returns the service's Single as is.
 */
package com.norlanex.repository.mart;

import com.norlanex.data.remote.SmartServicesApi;
import com.norlanex.model.Mart;

import io.reactivex.Single;

public final class MartRepositoryImpl implements MartRepository {
   private final SmartServicesApi smartServices;

   public MartRepositoryImpl(SmartServicesApi smartServicesApi) {
      this.smartServices = smartServicesApi;
   }

   @Override
   public Single<Mart.ModelBase<Mart.ModelData>> getItems(String auth, String stickHeader, String uuid) {
      // No "Bearer " prefix is added here, unlike the profile repositories, so auth must already
      // hold the full value the service expects.
      return smartServices.getItems(auth, stickHeader, uuid);
   }

   @Override
   public Single<Mart.ModelBase<Object>> getMartBox(String auth, String stickHeader) {
      return smartServices.getMartBox(auth, stickHeader);
   }

   @Override
   public Single<Mart.ModelBase<Mart.ModelData>> postVoid(String auth, String stickHeader, Mart.ModelPayload<Mart.ModelVoid> payload) {
      return smartServices.postVoid(auth, stickHeader, payload);
   }
}
