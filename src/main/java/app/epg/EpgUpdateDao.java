package app.epg;

import model.ItemFeatures;

/**
 * Each method takes $completion last and returns Object, not the result type.
 */
public abstract class EpgUpdateDao {
    public abstract Object insert(final ItemFeatures entry, final je.d<? super fe.i_2> $completion);

    public abstract Object deleteAll(final je.d<? super fe.i_2> $completion);

    public abstract Object findByChannelId(final long channelId, final je.d<? super ItemFeatures> $completion);
}
