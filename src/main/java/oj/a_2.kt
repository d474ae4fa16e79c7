package oj

import org.koin.core.KoinApplication

/** Koin's application under a scrambled name: [a] is the real KoinApplication, [a()] creates its eager instances. */
class a_2 {
    val a: KoinApplication = KoinApplication.init()

    fun a() = a.createEagerInstances()
}
