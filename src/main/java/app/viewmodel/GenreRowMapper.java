/*
 * VodScreenPager specialisation that turns each Genre into a Genre2 of its id and name, and each
 * RecommendationRow into a HomeRowModel through AppUtilsKt.toHomeRowModel.
 */
package app.viewmodel;

import app.model.rows.HomeRowModel;
import app.repository.VodRepository;
import app.vod.VodScreenPager;
import eu.obvano.data.model.Genre;
import eu.obvano.data.model.RecommendationRow;
import kotlin.jvm.internal.Intrinsics;
import app.util.AppUtilsKt;

public final class GenreRowMapper extends VodScreenPager<HomeRowModel, Genre2> {
    @Override
    public final Genre2 genreFlow(Genre genre) {
        // A null genre stops here, before its id or name is read.
        Intrinsics.checkNotNullParameter(genre, "genre");
        return new Genre2(genre.id, genre.name);
    }

    public GenreRowMapper(Long id, VodRepository vodRepository) {
        super(id, vodRepository);
    }

    @Override
    public final HomeRowModel mapRow(RecommendationRow row) {
        return AppUtilsKt.toHomeRowModel(row);
    }
}
