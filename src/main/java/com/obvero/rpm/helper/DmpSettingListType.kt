/*
 * Gives Gson a concrete type token for deserializing a list of DmpSetting.
 */
package com.obvero.rpm.helper

import com.obvero.core.data.api.response.DmpSetting
import com.google.gson.reflect.TypeToken

class DmpSettingListType : TypeToken<List<DmpSetting>>()
