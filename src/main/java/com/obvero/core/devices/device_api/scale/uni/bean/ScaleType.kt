/*
 * Identifies the kind of scale, or an auto-disconnect notice, from a raw code. getScaleTypeByValue
 * returns the first entry whose value matches and UNDEFINED_SCALE otherwise, so a signed byte such
 * as -49 still matches FAT_SCALE (0xCF).
 */
package com.obvero.core.devices.device_api.scale.uni.bean

enum class ScaleType(val value:Int, val description:String)
{
    FAT_SCALE(0xCF,"Fat Scale Type"),
    BODY_SCALE(0xCE,"Body Scale Type"),
    BABY_SCALE(0xCB,"Baby Scale Type"),
    KITCHEN_SCALE(0xCA,"Kitchen Scale Type"),
    DISCONNECT_BLE(0xF3,"Scale auto disconnect by itself"),
    UNDEFINED_SCALE(0xFF,"Undefined Scale Type");

    companion object
    {
        fun getScaleTypeByValue(value:Int):ScaleType
        {
            for(item in ScaleType.values())
            {
                // The raw value is compared as an unsigned byte
                if(item.value == (value and 0xff))
                {
                    return item
                }
            }
            return UNDEFINED_SCALE
        }
    }
}
