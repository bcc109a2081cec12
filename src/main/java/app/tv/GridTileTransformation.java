/*
 * Cuts one tile out of a bitmap laid out as a grid of columns by rows, numbering tiles row by row
 * from the top left, and gives Coil a cache key that tells each tile and grid shape apart.
 */
package app.tv;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import coil.transform.Transformation;

/**
 * A transformation to get one tile out of a grid image
 */
public final class GridTileTransformation implements Transformation {

    public final int tileIndex;
    public final int columns;
    public final int rows;

    public GridTileTransformation(int tileIndex, int columns, int rows) {
        this.tileIndex = tileIndex;
        this.columns = columns;
        this.rows = rows;
    }

    @Override
    public Bitmap transform(Bitmap input, coil.size.Size size, kotlin.coroutines.Continuation<? super Bitmap> continuation) {
        if (input.getWidth() == 0 || input.getHeight() == 0) {
            return input;
        }
        // An index past the last tile leaves the image untouched; with 3 columns and 2 rows, valid
        // indexes are 0 to 5.
        if (this.tileIndex >= columns * rows) {
            return input;
        }

        // Tile 4 in a 3-column grid lies in column 1 of row 1.
        int column = this.tileIndex % this.columns;
        int row = this.tileIndex / this.columns;

        // Integer division drops leftover pixels at the right and bottom edges; a 1000 px wide
        // image in 3 columns gives 333 px tiles starting at x = 0, 333 and 666.
        int tileWidth = input.getWidth() / this.columns;
        int tileHeight = input.getHeight() / this.rows;

        int x = column * tileWidth;
        int y = row * tileHeight;

        Bitmap outBitmap = Bitmap.createBitmap(
                input,
                x,
                y,
                tileWidth,
                tileHeight
        );

        return outBitmap;
    }

    @NonNull
    @Override
    public String getCacheKey() {
        return GridTileTransformation.class.getName()
                + "|" + tileIndex
                + "|" + columns
                + "|" + rows;
    }
}
