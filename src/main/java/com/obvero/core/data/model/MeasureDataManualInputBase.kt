/*
 * Marks manual-input measurement models as one type; it declares no members.
 */
package com.obvero.core.data.model

interface MeasureDataManualInputBase
