/*
 * Maps a raw data-type code from the scale to a fixed set of states, such as locked, processing,
 * overweight, shutdown warning and user groups P0 to P9, each with a readable description. Lookup
 * scans the entries in declaration order and falls back to UNDEFINED_DATA_TYPE when no code
 * matches.
 */
package com.obvero.core.devices.device_api.scale.uni.bean

enum class DataType(var value:Int,var description:String)
{
    DATA_LOCK(0,"Locked data. Ready to read"),
    DATA_PROCESSING(1,"Processing data. Not ready to read"),
    OVER_WEIGHT(2,"Overweight"),
    SHUTDOWN_SOON(53,"Scale will shut down soon"),
    BODY_AGE_NOT_CALC(54,"Body age is not calculated"),
    SCALE_UP_CMD(55,"Scale up command"),
    SCALE_DOWN_CMD(56,"Scale down command"),
    USER_GROUP_P0(32,"User group P0"),
    USER_GROUP_P1(33,"User group P1"),
    USER_GROUP_P2(34,"User group P2"),
    USER_GROUP_P3(35,"User group P3"),
    USER_GROUP_P4(36,"User group P4"),
    USER_GROUP_P5(37,"User group P5"),
    USER_GROUP_P6(38,"User group P6"),
    USER_GROUP_P7(39,"User group P7"),
    USER_GROUP_P8(40,"User group P8"),
    USER_GROUP_P9(41,"User group P9"),
    UNDEFINED_DATA_TYPE(255,"Undefined data");

    companion object
    {
        // For example 0x120 masks to 0x20, which is 32, and returns USER_GROUP_P0.
        fun getDataTypeByValue(value:Int):DataType
        {
            for(item in DataType.values())
            {
                // The raw value is compared as an unsigned byte
                if(item.value == (value and 0xff))
                {
                    return item
                }
            }
            return UNDEFINED_DATA_TYPE
        }
    }

}
