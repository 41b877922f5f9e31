/*
 * Extends the Holtek person model so computing body-fat parameters also records lean body mass.
 */
package com.obvero.rpm.data.model

import com.holtek.libHTBodyfat.HTBodyfat
import com.holtek.libHTBodyfat.HTPeopleGeneral

class PeopleGeneral(weight: Double, height: Double, sex: Int, age: Int, resistance: Int) :
    HTPeopleGeneral(weight, height, sex, age, resistance) {
    var leanBodyMass: Double = 0.0

    override fun getBodyfatParameters(): Int {
        // Weight times (100 − CC()) / 100, read before the parent runs; CC() of 25 with 80 kg
        // gives 60.0.
        leanBodyMass = (100 - HTBodyfat.CC()) / 100.0 * (this.htWeightKg)
        return super.getBodyfatParameters()
    }
}
