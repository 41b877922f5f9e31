/*
 * Carries PROBE_UNPLUGGED, so its message is "probe_unplugged".
 */
package com.obvero.core.exceptions

class ProbeUnpluggedException : BaseException(ErrorCode.PROBE_UNPLUGGED)
