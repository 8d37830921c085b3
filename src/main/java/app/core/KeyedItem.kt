/*
 * A coroutine context element whose companion object serves as its lookup key.
 */
package app.core

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class KeyedItem : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<KeyedItem>
}
