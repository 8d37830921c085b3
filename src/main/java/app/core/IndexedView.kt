package app.core

/** A pair of values (e.g. an office's latitude and longitude): the standard Pair under the name its callers use. */
typealias IndexedView<A, B> = Pair<A, B>

/** The first value under the name the question page uses (the index of a pending answer). */
val <A, B> IndexedView<A, B>.index: A
    get() = first

/** The second value under the name the question page uses (the view of a pending answer). */
val <A, B> IndexedView<A, B>.view: B
    get() = second
