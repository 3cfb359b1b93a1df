/*
 * Accepts only file names starting with "crash-", whatever directory holds them.
 */
package app.beacon;

import java.io.File;
import java.io.FilenameFilter;

public final class CrashFileFilter implements FilenameFilter {

    @Override
    public final boolean accept(File file, String name) {
        return name.startsWith("crash-");
    }
}
