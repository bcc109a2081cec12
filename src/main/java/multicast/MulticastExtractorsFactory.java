package multicast;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.ts.TsExtractor;

/**
 * Extractors for a multicast stream: an MPEG transport stream. The stream's RTP and FEC settings
 * are kept with the factory.
 */
public final class MulticastExtractorsFactory implements ExtractorsFactory {
    public final boolean rtp;
    public final boolean fec;

    public MulticastExtractorsFactory(boolean rtp, boolean fec) {
        this.rtp = rtp;
        this.fec = fec;
    }

    @Override
    public Extractor[] createExtractors() {
        return new Extractor[] {new TsExtractor()};
    }
}
