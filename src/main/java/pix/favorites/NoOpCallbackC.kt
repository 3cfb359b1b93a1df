package pix.favorites

/** The delete-favourite sheet's name for the no-op back action. */
internal typealias NoOpCallbackC = NoOpCallback
