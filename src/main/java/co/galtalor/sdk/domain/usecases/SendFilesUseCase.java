/*
 * Binds to DocumentLauncher.INSTANCE at construction; no other upload target can be supplied.
 */
package co.galtalor.sdk.domain.usecases;

import app.document4.DocumentLauncher;

public final class SendFilesUseCase {
    public final DocumentLauncher uploadTarget;

    public SendFilesUseCase() {
        this.uploadTarget = DocumentLauncher.INSTANCE;
    }
}
