package app.ui.pager

/** The options that [ChannelInjector] is built with; the message list's injector takes none. */
class ChannelOptions
