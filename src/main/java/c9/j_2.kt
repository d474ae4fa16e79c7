package c9

import org.koin.core.error.KoinAppAlreadyStartedException

/** Koin's already-started exception under a scrambled name; the mask of the decompiled call is not used. */
fun j_2(message: String, mask: Int) = KoinAppAlreadyStartedException(message)
