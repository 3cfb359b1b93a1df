package app.clicks2

/** The schedule pager's name for the date listener. */
typealias DateSetDispatcher = DateSetListener
