package app.binding

/** The photo pager's name for the photo confirmation page's binding. */
typealias TrocarFotoConfirmacaoBinding = TrocarFotoBinding
