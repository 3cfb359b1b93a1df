package app.events

/** The dialog factory's name for the button listener that runs the event and closes the dialog. */
typealias DialogEventClickListener = talriza.callbacks.DialogDismissClickListener
