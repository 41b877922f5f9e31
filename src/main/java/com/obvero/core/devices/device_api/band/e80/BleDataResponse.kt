package com.obvero.core.devices.device_api.band.e80

import java.util.HashMap

/**
 * A ratio shows progress for a single measurement; resultMap carries a single value during one-tap
 * measuring.
 */
interface BleDataResponse {

    /**
     * 表示对单项数据进行测试时返回的测量进度
     * 表示一键测量时各项数据返回的单项数据
     *
     * @param code 单项健康数据编码
     * @param ratio 测量进度
     * @param resultMap 单项健康测量数据
     *
     */
    fun onDataResponse(code: Int, ratio: Float, resultMap: HashMap<*, *>?)
}
