/*
 * Decodes a heart-rate status byte, together with the measured heart-rate value, into one test
 * state by checking bits rather than whole values.
 */
package com.obvero.core.devices.device_api.scale.uni.bean

enum class HeartRateTestStatus(val value:Int, val description:String)
{
    HEART_RATE_TESTING(0x80,"Heart rate is being tested"),
    HEART_RATE_FINISH(0xC0,"Heart rate finish testing"),
    HEART_RATE_TEST_FAILED(0x00,"Heart rate finish testing and get failed.Plz step on the scale with bare foot"),
    HEART_RATE_UNDEFINED(0xFF,"Heart rate is undefined. Plz step on the scale with bare foot");

    companion object
    {
        // For example, status 0xC5 with value 0 gives HEART_RATE_TEST_FAILED, 0x85 gives
        // HEART_RATE_TESTING, and 0x40 has neither bit pattern, so it gives HEART_RATE_UNDEFINED.
        fun getHeartRateTestStatusByValue(hr_status:Int,hr_value:Int):HeartRateTestStatus{
            // The finish bits contain the testing bit, so they are checked first
            if((HEART_RATE_FINISH.value and hr_status) == HEART_RATE_FINISH.value)
            {
                return if(hr_value>0) HEART_RATE_FINISH else HEART_RATE_TEST_FAILED
            }

            return if((hr_status and HEART_RATE_TESTING.value) == HEART_RATE_TESTING.value) HEART_RATE_TESTING else HEART_RATE_UNDEFINED
        }
    }
}
