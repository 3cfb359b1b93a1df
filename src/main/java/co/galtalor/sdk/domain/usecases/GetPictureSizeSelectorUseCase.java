/*
 * Keeps the DocType given at construction in a public final field, fixed for the object's life.
 */
package co.galtalor.sdk.domain.usecases;

import co.galtalor.toolkit.core.DocType;

public final class GetPictureSizeSelectorUseCase {
    public final DocType pictureSizeSelector;

    public GetPictureSizeSelectorUseCase(DocType pictureSizeSelector) {
        this.pictureSizeSelector = pictureSizeSelector;
    }
}
