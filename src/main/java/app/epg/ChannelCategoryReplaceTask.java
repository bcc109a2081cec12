/*
 * Adapts the shared replace step to a one-argument suspend block. invoke passes its dao, its
 * categories and the block's continuation to CategoryDao.replaceCategories, and returns Unit or
 * the suspension marker.
 */
package app.epg;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The body of ChannelCategoryDao.replaceCategories, run by withTransaction with the transaction's
 * continuation.
 */
public final class ChannelCategoryReplaceTask implements Function1<Continuation<? super Unit>, Object> {
    public final ChannelCategoryDao dao;
    public final List categories;

    public ChannelCategoryReplaceTask(ChannelCategoryDao dao, List categories) {
        this.dao = dao;
        this.categories = categories;
    }

    @Override
    public Object invoke(Continuation<? super Unit> continuation) {
        return CategoryDao.replaceCategories(dao, categories, continuation);
    }
}
