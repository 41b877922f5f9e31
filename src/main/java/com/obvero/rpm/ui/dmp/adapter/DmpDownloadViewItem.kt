/*
 * Holds one row of the download list: the DMP it belongs to, its display name and download
 * details, and the RowType the adapter uses to choose a title or detail layout.
 */
package com.obvero.rpm.ui.dmp.adapter

import com.obvero.core.data.local.db.entity.DmpHeadWithSessionAndProfileInfo
import com.obvero.core.data.local.db.entity.DmpSessionRecord
import com.obvero.core.data.local.db.entity.DmpSessionVersionRecord
import com.obvero.core.data.local.db.models.DownloadCategory
import com.obvero.core.data.local.db.models.DownloadState

data class DmpDownloadViewItem(
        val dmp : DmpHeadWithSessionAndProfileInfo,
        val name : String,
        val session : DmpSessionRecord? = null,
        val sessionVersion :DmpSessionVersionRecord? = null,
        val langCode : String?,
        var state : DownloadState?= null,
        val category: DownloadCategory? = null,
        val type : RowType = RowType.DETAIL_VIEW,
        var progress : Int){
}
