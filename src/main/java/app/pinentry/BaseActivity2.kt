package app.pinentry

/**
 * The PIX charge, refund, limits and transfer screens, the statement, the calendar and the loan
 * start name their base screen BaseActivity2: it is BaseActivity (same status-bar flags, header
 * binding and dialog bridge).
 */
typealias BaseActivity2 = BaseActivity
