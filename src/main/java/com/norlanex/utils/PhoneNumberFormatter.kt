package com.norlanex.utils

open class PhoneNumberFormatter protected constructor() {

    // Separates the leading non-digit part, the digit part and the trailing non-digit part with spaces
    fun formatPhoneNumber(phoneNumber: String, isNotEdited: Boolean): String {
        // Only spaces are removed; other separators such as dashes stay.
        var strippedPhoneNumber = phoneNumber.trim().replace(" ", "")

        // When isNotEdited is true, or the input has no digit (an empty one included), the
        // space-stripped string is returned without splitting.
        if (strippedPhoneNumber.contains("\\d".toRegex()) && !isNotEdited) {
            val charsNumberRegex = "\\d".toRegex()
            val firstAlphaNumericIndex = strippedPhoneNumber.indexOfFirst { it.toString().matches(charsNumberRegex) }
            // The +1 makes this an exclusive end index for substring.
            val lastAlphaNumericIndex = strippedPhoneNumber.indexOfLast { it.toString().matches(charsNumberRegex) } + 1

            // Example: "+62812abc" splits into "+", "62812" and "abc", giving "+ 62812 abc".
            // "0812" becomes " 0812 ".
            val firstString = strippedPhoneNumber.take(
                    if (firstAlphaNumericIndex == -1) strippedPhoneNumber.lastIndex else firstAlphaNumericIndex
            )
            val middleString = strippedPhoneNumber.substring(
                    if (firstAlphaNumericIndex == -1) strippedPhoneNumber.lastIndex else firstAlphaNumericIndex,
                    if (lastAlphaNumericIndex == -1) strippedPhoneNumber.lastIndex else lastAlphaNumericIndex
            )
            val lastString = strippedPhoneNumber.substring(lastAlphaNumericIndex)

            strippedPhoneNumber = "$firstString $middleString $lastString"
            timber.log.Timber.d(strippedPhoneNumber)
        }
        return strippedPhoneNumber
    }
}
