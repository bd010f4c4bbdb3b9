package com.norlanex.repository.register;

import com.norlanex.model.base.BaseMdlAuthV2;
import com.norlanex.model.profile.DriverProfileMdl;

import h.c.z;

import l.p1;

/**
 * auth is the bare token, because RegisterRepositoryImpl adds the "Bearer " prefix.
 */
public interface RegisterRepository {
   z<BaseMdlAuthV2<DriverProfileMdl>> registerProfile(
      String auth,
      p1 nameBody,
      p1 phoneBody,
      p1 cityBody,
      p1 vehicleTypeBody,
      p1 vehicleNumberBody
   );
}
