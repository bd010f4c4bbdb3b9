/*
 * Suspends until a block launched once the lifecycle reaches CREATED finishes.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

internal suspend fun LifecycleCoroutineScope.runWhenCreated(block: suspend CoroutineScope.() -> Unit) {
    launchWhenCreated(block).join()
}
