/*
 * Callback that does nothing, for a button that should only dismiss.
 */
package app.dialog

internal val NoOpAction: () -> Unit = {}
