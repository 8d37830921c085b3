// Stand-in for the Kotlin stdlib's internal platform hook (kotlin.internal.PlatformImplementations) that RandomGenerator
// asks for its default generator: only defaultRandom(), and the instance nothing sets yet.
package app.core

interface PlatformSupport {
    fun defaultRandom(): RandomGenerator

    companion object {
        lateinit var instance: PlatformSupport
    }
}
