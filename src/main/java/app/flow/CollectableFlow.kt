package app.flow

import kotlinx.coroutines.flow.Flow

/**
 * Marker subtype of Flow that adds no members of its own.
 */
interface CollectableFlow<T> : Flow<T>
