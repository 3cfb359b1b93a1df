package co.galtalor.sdk.domain.usecases;

import selector.PictureSizeSelector;

public final class GetPictureSizeSelectorUseCase {
    public final PictureSizeSelector pictureSizeSelector;

    /**
     * The selector is stored as given, with no null check or copy.
     */
    public GetPictureSizeSelectorUseCase(PictureSizeSelector pictureSizeSelector) {
        this.pictureSizeSelector = pictureSizeSelector;
    }
}
