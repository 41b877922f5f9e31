/*
 * Every method parses the text with one shared PhoneNumberUtil, using US as the fallback region,
 * then either validates or reformats the parsed number.
 */
package com.obvero.core.helper

import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil

/**
 * Phone numbers of the login and profile forms, through libphonenumber. A number typed without a
 * country code is read as a US number.
 */
object PhoneNumberUtils {
    private const val DEFAULT_REGION = "US"
    private val util: PhoneNumberUtil = PhoneNumberUtil.getInstance()

    /**
     * Text that cannot be read as a number throws NumberParseException, which counts as invalid. A
     * number starting with + is read by its own country code, not as US.
     */
    fun isPhoneNumberValid(phoneNumber: String): Boolean = try {
        util.isValidNumber(util.parse(phoneNumber, DEFAULT_REGION))
    } catch (e: NumberParseException) {
        false
    }

    /** The number in the given format, or the input unchanged when it can't be parsed. */
    fun getPhoneNumberFormat(phoneNumber: String, format: PhoneNumberUtil.PhoneNumberFormat): String = try {
        util.format(util.parse(phoneNumber, DEFAULT_REGION), format)
    } catch (e: NumberParseException) {
        // Because of this fallback, getE164PhoneNumber can return text that is not E.164; check
        // isPhoneNumberValid first when that matters.
        phoneNumber
    }

    /** E.164 form, e.g. "(201) 555-0123" gives "+12015550123". */
    fun getE164PhoneNumber(phoneNumber: String): String =
        getPhoneNumberFormat(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164)
}
