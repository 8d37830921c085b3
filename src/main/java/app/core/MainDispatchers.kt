package app.core

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

// when set, a failed main dispatcher creation is wrapped instead of rethrown
val recoveryEnabled: Boolean = true

/**
 * Wraps the failure of the main dispatcher creation, or rethrows it when recovery is disabled.
 */
fun createMissingDispatcher(e: Throwable? = null, s: String? = null): MissingMainDispatcher {
    // With recovery off this never returns: it rethrows e, or throws the missing-module error when
    // there is none.
    if (!recoveryEnabled) {
        e?.let { throw it } ?: missingMainError()
    }
    return MissingMainDispatcher(e, s)
}

private fun missingMainError(): Nothing {
    throw IllegalStateException(
        "Module with the Main dispatcher is missing. " +
                "Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' " +
                "and ensure it has the same version as 'kotlinx-coroutines-core'"
    )
}

@OptIn(InternalCoroutinesApi::class)
fun createDispatcher(factory: MainDispatcherFactory, list: List<MainDispatcherFactory>): MainCoroutineDispatcher =
    try {
        factory.createDispatcher(list)
    } catch (e: Throwable) {
        createMissingDispatcher(e, factory.hintOnError())
    }
