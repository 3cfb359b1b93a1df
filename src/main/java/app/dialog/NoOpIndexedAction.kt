/*
 * Two-argument callback that ignores the index and value it receives.
 */
package app.dialog

internal val NoOpIndexedAction: (index: Int, value: String) -> Unit =
    { index, value -> }
