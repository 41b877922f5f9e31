/*
 * Carries EEPROM_ABNORMAL, and its message is that entry's message string.
 */
package com.obvero.core.exceptions

class EepromAbnormalException : BaseException(ErrorCode.EEPROM_ABNORMAL)
