/*
 * Saves profile details by looking up the presenter of the scope's activity through
 * EditProfileActivityV2.presenterOf and passing it the validator.
 */
package com.norlanex.core.profile.profile

import com.norlanex.model.ProfileValidatorMdl

internal class SaveProfileValidatorJob(
    private val outerScope: EditProfileActivityV2.ViewActionScope, // 当前是 <this> 外部的对象

    private val validator: ProfileValidatorMdl
) {

    suspend fun invoke() {

        EditProfileActivityV2.presenterOf(outerScope.activity).updateProfileDetails(validator)

    }

}
