/*
 * Declares suspending data access for ItemFeatures: insert one entry, delete all entries, and find
 * one by channel id, each finishing through a Continuation.
 */
package app.epg;

import app.model.ItemFeatures;

public abstract class EpgUpdateDao {
    public abstract Object insert(final ItemFeatures entry, final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    public abstract Object deleteAll(final kotlin.coroutines.Continuation<? super kotlin.Unit> $completion);

    public abstract Object findByChannelId(final long channelId, final kotlin.coroutines.Continuation<? super ItemFeatures> $completion);
}
