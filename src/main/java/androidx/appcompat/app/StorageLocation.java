package androidx.appcompat.app;

import java.io.File;

/**
 * The directory where the agent keeps its files.
 */
public final class StorageLocation {
    public final File directory;

    public StorageLocation(File directory) {
        this.directory = directory;
    }
}
