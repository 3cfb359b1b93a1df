package ui.dialog

/**
 * The callbacks that run once a schedule is cancelled from the password dialog (from the
 * calendar, the statement or the payments agenda): each closes the dialog, as DismissAction does.
 */
typealias PtrDeletedAction = DismissAction
typealias ExtratoTransferenciaCanceledAction = DismissAction
typealias ExtratoPagamentoCanceledAction = DismissAction
typealias AgendaPagamentoCanceledAction = DismissAction
