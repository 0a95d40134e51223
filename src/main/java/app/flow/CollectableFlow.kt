package app.flow

interface CollectableFlow<T> : Flow<T>
