/*
 * Maps the scale's raw weight-unit code to a unit entry and turns that entry into a HealthUnits
 * value for use outside the scale code.
 */
package com.obvero.core.devices.device_api.scale.uni.bean

import com.obvero.omh.HealthUnits

enum class UniWeightUnit(val value:Int, val description:String)
{
    KG(0,"Kilogram(Kg)"),
    LB(1,"Pound(Lb)"),
    ST(2,"stone(St)"),
    CATTY(3,"Catty(china)"),
    GRAM(4,"Gram(g)"),
    LB_OZ(5,"Pound+ Ounces(LB:OZ)"),
    OZ(6,"Ounces(Oz)"),
    MILILIT_WATER(7,"Mililit water"),
    MILILIT_MILK(8,"Mililit milk"),
    UNDEFINED_WEIGHT(0xFF,"Undefined unit");

    companion object
    {
        // Codes that match no entry return UNDEFINED_WEIGHT, and masking means 0x105 becomes 5 and
        // returns LB_OZ.
        fun getWeightUnitByValue(value:Int):UniWeightUnit
        {
            for(item in UniWeightUnit.values())
            {
                // The raw value is compared as an unsigned byte
                if(item.value == (value and 0xff))
                {
                    return item
                }
            }
            return UNDEFINED_WEIGHT
        }
    }

    /**
     * Because stone, grams, LB_OZ and UNDEFINED_WEIGHT all yield KG, the returned unit alone
     * cannot tell them apart from a true kilogram reading.
     */
    fun toUnit():HealthUnits
    {
        // Units other than pounds fall back to kilograms
        return when(this){
            KG -> HealthUnits.KG
            LB -> HealthUnits.LBS
            else -> HealthUnits.KG
        }
    }
}
