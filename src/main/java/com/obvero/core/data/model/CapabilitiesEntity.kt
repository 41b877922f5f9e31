/*
 * Describes one vital sign that can be supplied, with its source type, three timing fields (ts,
 * tf, tb) and a response time, all mapped by Gson. The optional flag has no @Expose, so a Gson
 * built to require that annotation leaves it out. The secondary constructors take either a raw
 * string or a VSCapability, whose value becomes vitalSign. fromTemplate turns a VitalSignRange
 * into manual entries.
 */
package com.obvero.core.data.model

import com.obvero.omh.schema.advance.VitalSignRange
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CapabilitiesEntity(
    @Expose
    @SerializedName("vitalSign")
    val vitalSign: String,
    @Expose
    @SerializedName("type") var type: String = Type.MEASURED,
    @Expose
    @SerializedName("ts") var ts: Int = 0,
    @Expose
    @SerializedName("tf") var tf: Int = 0,
    @Expose
    @SerializedName("tb") var tb: Int = 0,
    @Expose
    @SerializedName("responseTime") var responseTime: Int = 0,
    var optional: Boolean = false
) {
    /**
     * Fields not passed keep their defaults: type measured, every timing field 0, optional false.
     */
    constructor(vs: String): this(vitalSign = vs)
    constructor(vs: String, ts: Int): this(vitalSign = vs, ts = ts)
    constructor(vs: String, ts: Int, tf: Int, tb: Int, responseTime: Int): this(
        vitalSign = vs, ts = ts, tf = tf, tb = tb, responseTime = responseTime
    )
    constructor(vs: String, ts: Int, type: String): this(vitalSign = vs, type = type, ts = ts)
    /**
     * This differs from the constructor above only in the type of the third argument: an Int sets
     * responseTime and a String sets type.
     */
    constructor(vs: String, ts: Int, responseTime: Int): this(vitalSign = vs, ts = ts, responseTime = responseTime)
    constructor(vs: VSCapability): this(vitalSign = vs.value)
    constructor(vs: VSCapability, ts: Int): this(vitalSign = vs.value, ts = ts)
    constructor(vs: VSCapability, ts: Int, tf: Int, tb: Int, responseTime: Int): this(
        vitalSign = vs.value, ts = ts, tf = tf, tb = tb, responseTime = responseTime
    )
    constructor(vs: VSCapability, ts: Int, type: String): this(vitalSign = vs.value, type = type, ts = ts)
    constructor(vs: VSCapability, ts: Int, responseTime: Int): this(vitalSign = vs.value, ts = ts, responseTime = responseTime)

    /**
     * These are plain string constants rather than an enum, because type is a String and will hold
     * any other string as well.
     */
    object Type {
        const val MEASURED = "measured"
        const val COMPUTED = "computed"
        const val MANUAL = "manual"
    }

    companion object {
        fun fromTemplate(vs: VitalSignRange): List<CapabilitiesEntity> {
            val capabilities = mutableListOf<CapabilitiesEntity>()

            // If the name matches no capability, nothing is added. A null result never equals
            // OXYGEN_SATURATION, so the list comes back empty.
            val vitalSign = VSCapability.fromValue(vs.name)
            vitalSign?.let {
                capabilities.add(CapabilitiesEntity(
                    vitalSign = it.value,
                    type = CapabilitiesEntity.Type.MANUAL,
                    optional = vs.optional
                ))
            }
            // Oxygen saturation also brings an optional perfusion index entry
            if (vitalSign == VSCapability.OXYGEN_SATURATION) {
                // This entry is optional even when the template marks oxygen saturation as
                // required.
                capabilities.add(CapabilitiesEntity(
                    vitalSign = VSCapability.PI.value,
                    type = CapabilitiesEntity.Type.MANUAL,
                    optional = true))
            }

            // The list holds zero, one or two entries.
            return capabilities
        }
    }
}
