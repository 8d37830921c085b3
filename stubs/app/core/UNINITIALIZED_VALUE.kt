// Stand-in for the Kotlin stdlib's internal sentinel kotlin.UNINITIALIZED_VALUE, which SafeLazyValue compares against.
package app.core

internal object UNINITIALIZED_VALUE
