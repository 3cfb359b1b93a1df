package ui.dialog

/** The loading dialog that the screens and callbacks show while a request runs. */
typealias LoadingDialog = CarregandoDialog
