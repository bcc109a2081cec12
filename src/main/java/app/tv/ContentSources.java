/*
 * Bundles eight repository references into one immutable holder, each set once from the
 * constructor and exposed as a public final field.
 */
package app.tv;

import app.repository.ChannelRepository;
import app.repository.CustomerRepository;
import app.repository.EventRepository;
import app.repository.RatingRepository;
import app.repository.RecommendationRepository;
import app.repository.RecordingRepository;
import app.repository.VendorRepository;
import app.repository.VodRepository;

public final class ContentSources {
    /**
     * Each field takes the constructor argument at the same position, so the field's type, not its
     * name, tells which repository it holds: for example, vods is the CustomerRepository and
     * vendors is the VodRepository.
     */
    public final ChannelRepository channels;
    public final CustomerRepository vods;
    public final EventRepository recordings;
    public final RatingRepository events;
    public final RecommendationRepository channelPlaceholders;
    public final RecordingRepository recommendations;
    public final VendorRepository streams;
    public final VodRepository vendors;

    public ContentSources(ChannelRepository channels, CustomerRepository vods, EventRepository recordings, RatingRepository events, RecommendationRepository channelPlaceholders, RecordingRepository recommendations, VendorRepository streams, VodRepository vendors) {
        this.channels = channels;
        this.vods = vods;
        this.recordings = recordings;
        this.events = events;
        this.channelPlaceholders = channelPlaceholders;
        this.recommendations = recommendations;
        this.streams = streams;
        this.vendors = vendors;
    }
}
