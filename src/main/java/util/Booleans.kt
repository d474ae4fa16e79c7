/*
 * Reads a null Boolean as false; true and false stay as they are.
 */
package util

fun Boolean?.orFalse() = this ?: false
