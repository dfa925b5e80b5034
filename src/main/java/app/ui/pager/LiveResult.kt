package app.ui.pager

class LiveResult<T> : ValueHolder<Resource<T>>()
