/*
 * Lists the DMP response kinds with string codes and keys 0 to 3, with UNDEFINED at key 0.
 */
package com.obvero.core.devices.enums

/**
 * A options for DMP
 */
enum class DMPResponseType(val code: String, val key: Int){
    UNDEFINED("undefined", 0),
    BOOLEAN("boolean", 1),
    CHOICES("choices", 2),
    TEXT("text", 3)
}
