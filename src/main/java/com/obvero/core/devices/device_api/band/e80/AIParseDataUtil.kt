/*
 * Turns raw ECG byte triples into smoothed display values, then rescales a collected list by a
 * gain derived from peak-to-peak statistics. The state is a single shared object, so init must run
 * before each session. parseData appends values and records ranges, and aicheck reads those ranges
 * afterwards.
 */
package com.obvero.core.devices.device_api.band.e80

import com.yucheng.ycbtsdk.AITools

object AIParseDataUtil {

    private var ecgDataCnt: Int = 0
    private var preData = 0f
    private var prePreData = 0f
    private val vppArray = ArrayList<Int>()
    private var maxVal = 0
    private var minVal = 0

    // 初始化
    @JvmStatic
    fun init() {
        vppArray.clear()
        // Starts the counter at 1 and sets sentinel extremes so the first real sample replaces
        // them.
        ecgDataCnt = 1
        maxVal = -500
        minVal = 500
    }

    // 收到心电原始数据转心电值
    @JvmStatic
    fun parseData(dataByte0: Int, dataByte8: Int, dataByte16: Int, datas: MutableList<Int>) {
        val d0 = dataByte0 and 0xff
        val d8 = dataByte8 and 0xff
        val d16 = dataByte16 and 0xff
        var vv = d0 + (d8 shl 8) + (d16 shl 16)
        // Sign-extends the 24-bit value: bytes 0xFF, 0xFF, 0xFF give 0xFFFFFF, and bit 23 is set,
        // so the result is -1.
        if ((dataByte16 and 0x80) != 0) vv = -0x1000000 or vv
        val rdata = AITools.getInstance().makeValue(vv)
        var currData = rdata

        // 开始 过滤数据  平滑处理 为无效数据添加 去噪
        if (ecgDataCnt % 3 == 0) {
            val clude: Float = (currData + prePreData + preData) / 3f
            val rr: Double = clude * 0.007
            currData = rr.toInt()
            if (currData > 400) currData = 400
            if (currData < -400) currData = -400
            datas.add(currData)
            if (currData > maxVal) {
                maxVal = currData
            } else if (currData < minVal) {
                minVal = currData
            }
        }

        prePreData = preData
        preData = currData.toFloat()
        ecgDataCnt++
        if (ecgDataCnt % 400 == 0) {
            val vpp = maxVal - minVal
            if (vpp > 0) {
                vppArray.add(vpp)
            }
            maxVal = -500
            minVal = 500
        }
    }

    // 校准心形 将原始数据转为更清晰的数据
    @JvmStatic
    fun aicheck(blist: List<Int>): List<Int> {
        val alist = ArrayList<Int>()
        var avgVPP = 0f
        // Sorts the shared list in place.
        vppArray.sort()
        // 去掉最小的5个和最大的10个峰峰值后取平均
        if (vppArray.size > 11) {
            var cnt = 0
            var vpp = 0
            var i = 5
            while (i < vppArray.size - 10) {
                vpp += vppArray[i]
                cnt++
                i++
            }
            if (cnt != 0) {
                avgVPP = vpp * 1.0f / cnt
            }
        }
        var mul = 1f
        // Only boosts weak signals: average 60 gives a gain of 2, so sample 150 becomes 300.
        if (avgVPP < 120f && avgVPP != 0f) {
            mul = 120 / avgVPP
        }
        for (i in 0 until blist.size) {
            var temp = (blist[i].toFloat() * mul).toInt()
            if (temp > 400) temp = 400
            if (temp < -400) temp = -400
            alist.add(temp)
        }
        return alist
    }

}
