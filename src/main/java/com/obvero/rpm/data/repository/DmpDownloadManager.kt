package com.obvero.rpm.data.repository

/**
 * Log tag for this file.
 */
private const val TAG = "DmpDownloadManager"
