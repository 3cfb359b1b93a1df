/*
 * Holds the repository passed in; FileSource must be assignable to FileRepository for this to
 * compile.
 */
package co.galtalor.sdk.domain.usecases;

import repository.FileSource;
import repository.FileRepository;

public final class GetFileUseCase {
    public final FileRepository fileRepository;

    public GetFileUseCase(FileSource fileRepository) {
        super();
        this.fileRepository = fileRepository;
    }
}
