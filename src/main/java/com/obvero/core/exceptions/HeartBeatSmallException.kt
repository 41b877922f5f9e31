/*
 * Carries HEART_BEAT_SMALL, so its message is "heart_beat_small".
 */
package com.obvero.core.exceptions

class HeartBeatSmallException : BaseException(ErrorCode.HEART_BEAT_SMALL)
