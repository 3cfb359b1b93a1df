/*
 * Builds a screenshot beacon from the image size and an array of tile strings, and serializes them
 * as the event fields width, height, cols and tiles.
 */
package app.beacon;

import java.io.IOException;

/**
 * Beacon carrying a screenshot as a grid of tiles.
 */
public final class ScreenshotCall extends TypedCall {

    public final int width;

    public final int height;

    public final String[] tiles;

    public final int columns;

    public ScreenshotCall(String crashId,
                   AgentSession session,
                   int width,
                   int height,
                   String[] tiles) {

        super(session, null, "screenshot", crashId);
        this.width = width;
        this.height = height;
        this.tiles = tiles;
        // The column count is fixed at 4 whatever the dimensions or number of tiles, and is
        // reported as cols.
        this.columns = 4;
    }

    @Override
    public final void writeEventFields(JsonWriter out) throws IOException {
        out.name("width");
        out.value(width);

        out.name("height");
        out.value(height);

        out.name("cols");
        out.value(columns);

        out.name("tiles");
        out.beginArray();
        // Tiles are written in array order as plain strings; an empty array gives an empty JSON
        // list.
        for (int i = 0; i < tiles.length; i++) {
            out.stringValue(tiles[i]);
        }
        out.endArray();
    }
}
