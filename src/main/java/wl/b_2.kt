package wl

import timber.log.Timber

/** Timber's tree under a scrambled name. */
typealias b_2 = Timber.Tree
