@file:JvmName("SyncedFileKt")

package com.obvero.core.data.local.db.entity

/*
 * SyncedFile
 */
const val SYNC_FILES_TABLE_NAME = "synced_files"
