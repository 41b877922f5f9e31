package com.obvero.core.devices.device_api.band.e80

import java.util.HashMap

/**
 * 实时数据回调
 */
interface BleRealDataResponse {
    /**
     * @param dataType 测量返回的数据类型
     * @param dataMap 测量结果
     */
    fun onRealDataResponse(dataType: Int, dataMap: HashMap<*, *>?)
}
