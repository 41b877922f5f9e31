package com.obvero.rpm.ui.sync_holter

/**
 * A value box of a Holter history row; rows carry none so far.
 */
class BoxValue
