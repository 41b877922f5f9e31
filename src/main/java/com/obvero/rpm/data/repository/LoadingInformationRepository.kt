package com.obvero.rpm.data.repository

/**
 * Log tag, kept within one file by the private modifier.
 */
private const val TAG = "LoadingInformationRepository"
