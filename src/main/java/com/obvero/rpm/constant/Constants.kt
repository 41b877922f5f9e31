/*
 * Holds app-wide URLs and the preference file name, plus default contact values. The phone numbers
 * and the version are chosen by API environment once, when the object is first accessed.
 */
package com.obvero.rpm.constant

import android.annotation.SuppressLint
import com.obvero.core.data.api.response.CompanyContact
import com.obvero.rpm.helper.EnvironmentHelper

object Constants {
    const val MY_HEALTH_URL = "https://myhealth.example"
    const val PWD_TOOL_URL = "https://portal.example/password-generator"
    const val POTS_URL = "http://dial.example:5099/"
    const val DEXCOM_LOGIN_REQUEST = "https://myhealth.example/login?redirect=/oauth2/dexcom"
    const val DEXCOM_OAUTH = "https://myhealth.example/oauth2/dexcom"
    const val PREFS_NAME = "share_prefs"

    /**
     * Fixed at object initialisation; a later environment change does not alter it.
     */
    private val obveroDefaultPhone = if(EnvironmentHelper.isD2ApiEnvironment()){
        listOf("15550100001","15550100002")
    }else{
        listOf("15550100003","15550100004")
    }

    @SuppressLint("ConstantLocale")
    val DEFAULT_CONTACT_VERSION = if (EnvironmentHelper.isD2ApiEnvironment())
        5
    else if(EnvironmentHelper.isD3ApiEnvironment() || EnvironmentHelper.isD4ApiEnvironment())
        3
    else
        1

    /**
     * Built once from obveroDefaultPhone, so it has the same environment-dependent numbers.
     */
    @SuppressLint("ConstantLocale")
    val DEFAULT_CONTACT = CompanyContact(
        "Example Health",
        obveroDefaultPhone,
        "support@company.example",
        null
    )
}
