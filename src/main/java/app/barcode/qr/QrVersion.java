/*
 * Holds a fixed table of thirty symbol versions, each pairing a version number with width, height,
 * paddingWidth, paddingHeight and an error-correction block layout. The QrVersion constructor
 * walks its EccBlocks and stores the sum of data and error-correction codewords over all blocks as
 * totalCodewords, so callers can read the total size without repeating the arithmetic. EccBlocks
 * groups one or two EccBlock runs that share one ecCodewordsPerBlock value, and each EccBlock
 * gives a block count and the data codewords per block. All objects are immutable after
 * construction, and VERSIONS is built once when the class is initialised.
 */
package app.barcode.qr;

public final class QrVersion {
    /**
     * Entries are ordered by versionNumber, so VERSIONS[n - 1] holds version n; versions 1 to 24
     * have equal width and height, versions 25 to 30 do not, and only version 24 uses the two-run
     * EccBlocks constructor.
     */
    public static final QrVersion[] VERSIONS = new QrVersion[]{
            new QrVersion(1, 10, 10, 8, 8, new EccBlocks(5, new EccBlock(1, 3))),
            new QrVersion(2, 12, 12, 10, 10, new EccBlocks(7, new EccBlock(1, 5))),
            new QrVersion(3, 14, 14, 12, 12, new EccBlocks(10, new EccBlock(1, 8))),
            new QrVersion(4, 16, 16, 14, 14, new EccBlocks(12, new EccBlock(1, 12))),
            new QrVersion(5, 18, 18, 16, 16, new EccBlocks(14, new EccBlock(1, 18))),
            new QrVersion(6, 20, 20, 18, 18, new EccBlocks(18, new EccBlock(1, 22))),
            new QrVersion(7, 22, 22, 20, 20, new EccBlocks(20, new EccBlock(1, 30))),
            new QrVersion(8, 24, 24, 22, 22, new EccBlocks(24, new EccBlock(1, 36))),
            new QrVersion(9, 26, 26, 24, 24, new EccBlocks(28, new EccBlock(1, 44))),
            new QrVersion(10, 32, 32, 14, 14, new EccBlocks(36, new EccBlock(1, 62))),
            new QrVersion(11, 36, 36, 16, 16, new EccBlocks(42, new EccBlock(1, 86))),
            new QrVersion(12, 40, 40, 18, 18, new EccBlocks(48, new EccBlock(1, 114))),
            new QrVersion(13, 44, 44, 20, 20, new EccBlocks(56, new EccBlock(1, 144))),
            new QrVersion(14, 48, 48, 22, 22, new EccBlocks(68, new EccBlock(1, 174))),
            new QrVersion(15, 52, 52, 24, 24, new EccBlocks(42, new EccBlock(2, 102))),
            new QrVersion(16, 64, 64, 14, 14, new EccBlocks(56, new EccBlock(2, 140))),
            new QrVersion(17, 72, 72, 16, 16, new EccBlocks(36, new EccBlock(4, 92))),
            new QrVersion(18, 80, 80, 18, 18, new EccBlocks(48, new EccBlock(4, 114))),
            new QrVersion(19, 88, 88, 20, 20, new EccBlocks(56, new EccBlock(4, 144))),
            new QrVersion(20, 96, 96, 22, 22, new EccBlocks(68, new EccBlock(4, 174))),
            new QrVersion(21, 104, 104, 24, 24, new EccBlocks(56, new EccBlock(6, 136))),
            new QrVersion(22, 120, 120, 18, 18, new EccBlocks(68, new EccBlock(6, 175))),
            new QrVersion(23, 132, 132, 20, 20, new EccBlocks(62, new EccBlock(8, 163))),
            new QrVersion(24, 144, 144, 22, 22, new EccBlocks(new EccBlock(8, 156), new EccBlock(2, 155))),
            new QrVersion(25, 8, 18, 6, 16, new EccBlocks(7, new EccBlock(1, 5))),
            new QrVersion(26, 8, 32, 6, 14, new EccBlocks(11, new EccBlock(1, 10))),
            new QrVersion(27, 12, 26, 10, 24, new EccBlocks(14, new EccBlock(1, 16))),
            new QrVersion(28, 12, 36, 10, 16, new EccBlocks(18, new EccBlock(1, 22))),
            new QrVersion(29, 16, 36, 14, 16, new EccBlocks(24, new EccBlock(1, 32))),
            new QrVersion(30, 16, 48, 14, 22, new EccBlocks(28, new EccBlock(1, 49)))};
    public final EccBlocks ecBlocks;
    public final int height;
    public final int paddingHeight;
    public final int paddingWidth;
    /**
     * Set once by the constructor as the sum over every EccBlock of (ecCodewordsPerBlock +
     * dataCodewords) * count.
     */
    public final int totalCodewords;
    public final int versionNumber;
    public final int width;

    public QrVersion(int versionNumber, int width, int height, int paddingWidth, int paddingHeight, EccBlocks eccBlocks) {
        this.versionNumber = versionNumber;
        this.width = width;
        this.height = height;
        this.paddingWidth = paddingWidth;
        this.paddingHeight = paddingHeight;
        this.ecBlocks = eccBlocks;
        EccBlock[] eccBlockArray = eccBlocks.blocks;
        int total = 0;
        for (EccBlock eccBlock : eccBlockArray) {
            // Worked numbers: version 1 gives (5 + 3) * 1 = 8; version 15 gives (42 + 102) * 2 =
            // 288; version 24 gives (62 + 156) * 8 + (62 + 155) * 2 = 1744 + 434 = 2178.
            total += (eccBlocks.ecCodewordsPerBlock + eccBlock.dataCodewords) * eccBlock.count;
        }
        this.totalCodewords = total;
    }

    @Override
    public final String toString() {
        // Only the number is printed, so version 7 prints as "7".
        return String.valueOf(this.versionNumber);
    }

    /**
     * One run of count blocks, each carrying dataCodewords data codewords plus the
     * error-correction codewords of the enclosing EccBlocks.
     */
    public static final class EccBlock {
        public final int count;
        public final int dataCodewords;

        public EccBlock(int count, int dataCodewords) {
            this.count = count;
            this.dataCodewords = dataCodewords;
        }
    }

    public static final class EccBlocks {
        public final EccBlock[] blocks;
        public final int ecCodewordsPerBlock;

        /**
         * Single-run layout; the caller supplies the error-correction count per block.
         */
        public EccBlocks(int ecCodewordsPerBlock, EccBlock eccBlock) {
            this.ecCodewordsPerBlock = ecCodewordsPerBlock;
            this.blocks = new EccBlock[]{eccBlock};
        }

        /**
         * Two-run layout; both runs get a fixed 62 error-correction codewords per block, whatever
         * their data sizes.
         */
        public EccBlocks(EccBlock eccBlock, EccBlock eccBlock2) {
            this.ecCodewordsPerBlock = 62;
            this.blocks = new EccBlock[]{eccBlock, eccBlock2};
        }
    }
}
