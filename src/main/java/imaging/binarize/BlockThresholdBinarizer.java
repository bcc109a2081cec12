/*
 * Turns a grayscale LuminanceSource into black and white bits for ZXing decoding. getBlackRow
 * thresholds one row: it fills a 32-bucket histogram, gets a threshold from estimateBlackPoint,
 * then sharpens each pixel against its neighbours. getBlackMatrix handles images of at least 40 by
 * 40 with per-block thresholds averaged over a 5 by 5 block neighbourhood, and smaller ones with a
 * single threshold taken from sampled rows. rowBuffer and bucketHistogram are reused from call to
 * call, and the first matrix is cached and returned again on every later call.
 */
package imaging.binarize;

import com.google.zxing.Binarizer;

import com.google.zxing.NotFoundException;

import com.google.zxing.LuminanceSource;

import com.google.zxing.common.BitArray;
import com.google.zxing.common.BitMatrix;

public final class BlockThresholdBinarizer extends Binarizer {
    /**
     * Zero-length starting buffer, so the first call that needs a row always allocates one of the
     * right width.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Filled by the first getBlackMatrix call and never reset, so later calls return the same
     * matrix.
     */
    public BitMatrix cachedMatrix;
    /**
     * 32 buckets of 8 luminance levels each, indexed by value >> 3.
     */
    public final int[] bucketHistogram;
    /**
     * Grows to the widest row requested and is never shrunk.
     */
    public byte[] rowBuffer;

    public BlockThresholdBinarizer(LuminanceSource source) {
        super(source);
        this.rowBuffer = EMPTY_BYTES;
        this.bucketHistogram = new int[32];
    }

    @Override
    public BlockThresholdBinarizer createBinarizer(LuminanceSource source) {
        // Each new instance starts with its own buffers and an empty cache.
        return new BlockThresholdBinarizer(source);
    }

    @Override
    public BitArray getBlackRow(int row, BitArray buffer) {
        BitArray output;

        LuminanceSource source = getLuminanceSource();
        int columns = source.getWidth();
        // A caller's buffer is reused only if it is wide enough; it is cleared because the code
        // below only sets black bits and never clears white ones.
        if (buffer != null && buffer.getSize() >= columns) {
            buffer.clear();
            output = buffer;
        } else {
            output = new BitArray(columns);
        }

        if (this.rowBuffer.length < columns) {
            this.rowBuffer = new byte[columns];
        }

        int[] histogram = this.bucketHistogram;
        for (int i = 0; i < 32; i++) {
            histogram[i] = 0;
        }

        byte[] rowBytes = source.getRow(row, this.rowBuffer);
        for (int x = 0; x < columns; x++) {
            // For example a luminance of 200 lands in bucket 200 >> 3 = 25.
            histogram[(rowBytes[x] & 255) >> 3]++;
        }

        // Can throw NotFoundException when the histogram lacks two well-separated peaks; the
        // exception leaves getBlackRow unchanged.
        int threshold = estimateBlackPoint(histogram);
        int x2 = 0;
        // Rows narrower than 3 pixels have no neighbour pair, so each pixel is compared with the
        // threshold directly.
        if (columns < 3) {
            while (x2 < columns) {
                if ((rowBytes[x2] & 255) < threshold) {
                    output.set(x2);
                }
                x2++;
            }
        } else {
            // Sharpen each pixel against its two neighbours before thresholding.
            int left = rowBytes[0] & 255;
            int center = rowBytes[1] & 255;
            int x3 = 1;
            // The first and last pixels are never set on this path, because each of them lacks one
            // neighbour.
            while (x3 < columns - 1) {
                int right = rowBytes[x3 + 1] & 255;
                // Computes (4c - l - r) / 2, so a pixel darker than its neighbours is pushed
                // darker still: left 120, centre 80, right 120 gives (320 - 240) / 2 = 40.
                if ((((center * 4) - left) - right) / 2 < threshold) {
                    output.set(x3);
                }
                x3++;
                left = center;
                center = right;
            }
        }

        return output;
    }

    @Override
    public BitMatrix getBlackMatrix() {
        BitMatrix cached = this.cachedMatrix;
        if (cached != null) {
            return cached;
        }

        LuminanceSource source = getLuminanceSource();
        int width = source.getWidth();
        int height = source.getHeight();
        // 40 pixels is 5 blocks of 8, the least that fits the 5 by 5 neighbourhood used below.
        if (width >= 40 && height >= 40) {
            // Large images: threshold each 8x8 block against the average of its 5x5 block neighbourhood.
            byte[] pixels = source.getMatrix();
            // Rounds up to count a partial block: a width of 45 gives 5 full blocks plus remainder
            // 5, so 6 blocks.
            int blocksX = width >> 3;
            if ((width & 7) != 0) {
                blocksX++;
            }

            int blocksY = height >> 3;
            if ((height & 7) != 0) {
                blocksY++;
            }

            // The last row and column of blocks are moved back so all 8 by 8 pixels stay inside
            // the image: with width 45, block 5 would start at 40, which is clamped to 37,
            // overlapping block 4.
            int maxStartY = height - 8;
            int maxStartX = width - 8;
            int[][] blackPoints = new int[blocksY][blocksX];

            for (int blockY = 0; blockY < blocksY; blockY++) {
                int startY = blockY << 3;
                if (startY > maxStartY) {
                    startY = maxStartY;
                }

                for (int blockX = 0; blockX < blocksX; blockX++) {
                    int startX = blockX << 3;
                    if (startX > maxStartX) {
                        startX = maxStartX;
                    }

                    int sum = 0;
                    int minValue = 255;
                    int maxValue = 0;
                    int offset = startY * width + startX;

                    for (int y = 0; y < 8; y++) {
                        for (int x = 0; x < 8; x++) {
                            int value = pixels[offset + x] & 255;
                            sum += value;
                            if (value < minValue) {
                                minValue = value;
                            }
                            if (value > maxValue) {
                                maxValue = value;
                            }
                        }

                        // Once max minus min passes 24 the block counts as high-contrast; min and
                        // max then reflect only the rows read so far, which is enough because the
                        // range can only grow.
                        if (maxValue - minValue > 24) {
                            // Contrast is already high enough; only the sum of the remaining rows is needed.
                            offset += width;
                            for (y++; y < 8; y++) {
                                for (int x = 0; x < 8; x++) {
                                    sum += pixels[offset + x] & 255;
                                }
                                offset += width;
                            }
                            break;
                        }
                        offset += width;
                    }

                    // Dividing by 64 (>> 6) gives the mean of the block's 8 by 8 pixels.
                    int average = sum >> 6;
                    int contrast = maxValue - minValue;
                    if (contrast <= 24) {
                        // Low-contrast block: assume it is background unless its neighbours suggest otherwise.
                        average = minValue / 2;
                        if (blockY > 0 && blockX > 0) {
                            // Weights the left neighbour twice. For example, above 80, left 60 and
                            // above-left 40 give (80 + 120 + 40) / 4 = 60; a block with minimum 50
                            // then takes 60. Blocks in the first row or column keep minValue / 2.
                            int neighborhood = (blackPoints[blockY - 1][blockX] + (blackPoints[blockY][blockX - 1] * 2) + blackPoints[blockY - 1][blockX - 1]) / 4;
                            if (minValue < neighborhood) {
                                average = neighborhood;
                            }
                        }
                    }

                    blackPoints[blockY][blockX] = average;
                }
            }

            BitMatrix output = new BitMatrix(width, height);
            // Because both sides are at least 40 pixels there are at least 5 blocks each way, so
            // this is 2, and centreY is kept between 2 and blocksY - 3 so that rows centreY - 2 to
            // centreY + 2 always exist.
            int minBlockY = Math.min(blocksY - 3, 2);
            for (int blockY = 0; blockY < blocksY; blockY++) {
                int startY = blockY << 3;
                if (startY > maxStartY) {
                    startY = maxStartY;
                }

                // With 6 block rows, block rows 0 and 1 use centre 2, and rows 3, 4 and 5 all use
                // centre 3.
                int centerY = blockY < 2 ? minBlockY : Math.min(blockY, blocksY - 3);
                int minBlockX = Math.min(blocksX - 3, 2);
                for (int blockX = 0; blockX < blocksX; blockX++) {
                    int startX = blockX << 3;
                    if (startX > maxStartX) {
                        startX = maxStartX;
                    }

                    int centerX = blockX < 2 ? minBlockX : Math.min(blockX, blocksX - 3);
                    int blackPoint = 0;
                    for (int dy = -2; dy <= 2; dy++) {
                        int[] row = blackPoints[centerY + dy];
                        blackPoint = blackPoint + row[centerX - 2] + row[centerX - 1] + row[centerX] + row[centerX + 1] + row[centerX + 2];
                    }

                    // Mean black point of the 25 blocks around the centre.
                    int threshold = blackPoint / 25;
                    int offset = startY * width + startX;
                    for (int y = 0; y < 8; y++) {
                        for (int x = 0; x < 8; x++) {
                            // Here a pixel equal to the threshold counts as black, while the row
                            // path and the small-image path use a strict less-than.
                            if ((pixels[offset + x] & 255) <= threshold) {
                                output.set(startX + x, startY + y);
                            }
                        }
                        offset += width;
                    }
                }
            }

            this.cachedMatrix = output;
            return output;
        }

        // Small images: one global threshold from a histogram of sampled rows.
        BitMatrix output = new BitMatrix(width, height);
        if (this.rowBuffer.length < width) {
            this.rowBuffer = new byte[width];
        }

        int[] histogram = this.bucketHistogram;
        for (int i = 0; i < 32; i++) {
            histogram[i] = 0;
        }

        // Samples the rows at 1/5, 2/5, 3/5 and 4/5 of the height, using only the middle three
        // fifths of each: with height and width 30 that is rows 6, 12, 18 and 24, columns 6 to 23.
        for (int sample = 1; sample < 5; sample++) {
            byte[] rowBytes = source.getRow((height * sample) / 5, this.rowBuffer);
            for (int x = width / 5; x < (width * 4) / 5; x++) {
                histogram[(rowBytes[x] & 255) >> 3]++;
            }
        }

        // As in getBlackRow this can throw NotFoundException, and in that case nothing is cached.
        int threshold = estimateBlackPoint(histogram);
        byte[] pixels = source.getMatrix();
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                if ((pixels[row + x] & 255) < threshold) {
                    output.set(x, y);
                }
            }
        }

        this.cachedMatrix = output;
        return output;
    }

    /**
     * Finds the tallest bucket, then a second peak scored as count times squared distance from it,
     * requires them to be more than length / 16 buckets apart, and returns the deepest valley
     * between them scaled back to luminance. Despite the names, maxIndex holds the top count and
     * maxCount holds its bucket index.
     */
    public static int estimateBlackPoint(int[] histogram) {
        try {
            int maxIndex = 0;
            int maxCount = 0;
            int maxValue = 0;
            int length = histogram.length;
            for (int i = 0; i < length; i++) {
                int count = histogram[i];
                // Strict comparison keeps the first bucket when two tie for the top.
                if (count > maxIndex) {
                    maxCount = i;
                    maxIndex = count;
                }
                if (count > maxValue) {
                    maxValue = count;
                }
            }

            int weightedIndex = 0;
            int weightedMax = 0;
            for (int i = 0; i < length; i++) {
                int distance = i - maxCount;
                int weighted = histogram[i] * distance * distance;
                if (weighted > weightedMax) {
                    weightedIndex = i;
                    weightedMax = weighted;
                }
            }

            int start;
            int end;
            if (maxCount > weightedIndex) {
                start = weightedIndex;
                end = maxCount;
            } else {
                start = maxCount;
                end = weightedIndex;
            }

            // With 32 buckets the limit is 2, so peaks in buckets 4 and 6 are too close and throw,
            // while 4 and 7 pass.
            if (end - start <= length / 16) {
                throw NotFoundException.getNotFoundInstance();
            }

            int bestIndex = end - 1;
            int bestScore = -1;
            // Start is excluded; a bucket scores higher when it is emptier, further from start and
            // closer to neither end, so it lies in the dip between the peaks.
            for (int i = end - 1; i > start; i--) {
                int distance = i - start;
                // For example with start 4, end 20, maxValue 50 and bucket 12 at count 5: (50 - 5)
                // * (8 * 64) = 23040.
                int score = (maxValue - histogram[i]) * ((end - i) * (distance * distance));
                if (score > bestScore) {
                    bestIndex = i;
                    bestScore = score;
                }
            }

            // Converts a bucket back to its lowest luminance: bucket 12 gives 96.
            return bestIndex << 3;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
