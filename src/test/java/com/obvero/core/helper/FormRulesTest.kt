/*
 * Asserts the input rules of DateValidator and PhoneNumberUtils. Dates are MMddyyyy, with or
 * without slashes, and must be real calendar days. Times are 24-hour HHmm, with or without a
 * colon. Phone numbers without a country code are read as US numbers, and getE164PhoneNumber
 * returns text it cannot parse unchanged.
 */
package com.obvero.core.helper

import com.google.i18n.phonenumbers.PhoneNumberUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The date, time and phone-number rules behind the login, activation and profile forms. */
class FormRulesTest {

    @Test
    fun datesMustBeRealCalendarDaysInMMddyyyy() {
        // 2000 is a leap year, so February 29 passes, while the same day in 2001 fails below.
        assertTrue(DateValidator.isDateInputValid("02292000"))
        assertTrue(DateValidator.isDateInputValid("12/31/1999"))
        assertFalse(DateValidator.isDateInputValid("02292001")) // not a leap year
        assertFalse(DateValidator.isDateInputValid("02302000"))
        assertFalse(DateValidator.isDateInputValid("13012000"))
        assertFalse(DateValidator.isDateInputValid("0101200")) // incomplete
        // The day itself is real, so the refusal comes from the year being too early.
        assertFalse(DateValidator.isDateInputValid("01011799"))
    }

    @Test
    fun timesAre24HourHHmm() {
        assertTrue(DateValidator.isTimeInputValid("0000"))
        assertTrue(DateValidator.isTimeInputValid("23:59"))
        assertFalse(DateValidator.isTimeInputValid("2400"))
        assertFalse(DateValidator.isTimeInputValid("1260"))
    }

    @Test
    fun phoneNumbersAreCheckedAndFormattedAsUsNumbersByDefault() {
        assertTrue(PhoneNumberUtils.isPhoneNumberValid("(201) 555-0123"))
        // Seven digits have no area code, so they do not make a valid US number.
        assertFalse(PhoneNumberUtils.isPhoneNumberValid("555-0123"))
        assertFalse(PhoneNumberUtils.isPhoneNumberValid("not a number"))
        assertEquals("+12015550123", PhoneNumberUtils.getE164PhoneNumber("(201) 555-0123"))
        // A leading + and a country code override the US default, here giving the UK format.
        assertEquals("+44 20 7946 0958",
            PhoneNumberUtils.getPhoneNumberFormat("+442079460958", PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL))
        assertEquals("garbage", PhoneNumberUtils.getE164PhoneNumber("garbage"))
    }
}
