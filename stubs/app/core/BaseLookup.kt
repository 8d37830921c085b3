// Stand-in for the marker interface (like Kotlin's kotlin.jvm.internal.markers) that Lookup and ExtendedLookup extend: no members.
package app.core

interface BaseLookup
