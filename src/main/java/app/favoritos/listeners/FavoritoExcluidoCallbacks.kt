package app.favoritos.listeners

import pix.favorites.EmptyCallback

/**
 * The deletions of a favourite's accounts and keys need no answer: the list screen closes once every
 * delete is sent.
 */
internal typealias ContaExcluidaCallback = EmptyCallback
internal typealias ChaveExcluidaCallback = EmptyCallback
