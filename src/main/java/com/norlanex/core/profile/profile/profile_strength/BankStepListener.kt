package com.norlanex.core.profile.profile.profile_strength

/**
 * The bank-step fragment whose presenter BankValidationCoroutine calls.
 */
class BankStepListener(val fragment: ProfileStrengthBankFragment)
