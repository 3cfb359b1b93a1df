/*
 * Holds a DocumentLauncher passed in as its files repository and declares no operations of its
 * own.
 */
package co.galtalor.sdk.domain.usecases

import app.document4.DocumentLauncher

class DeleteLocalFileUseCase(private val filesRepository: DocumentLauncher)
