package api.client

/** The PIX key-type sheet's name for the listener that opens the key form with the picked type. */
typealias OptionsDialogClickListener = KeyTypeClickListener
