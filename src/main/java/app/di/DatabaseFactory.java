/*
 * Builds the Room AppDatabase stored in a file named database, registering the schema migration
 * chain and a Stream converter backed by the shared Moshi instance. It needs unqualified Context
 * and Moshi definitions in the scope.
 */
package app.di;

import android.content.Context;
import app.epg.AppMigrations;
import app.epg.StreamConverter;
import eu.obvano.data.database.AppDatabase;
import eu.obvano.data.model.Stream;
import androidx.room.RoomDatabase;
import androidx.room.Room;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import functions.Function2;
import org.koin.core.scope.Scope;
import com.squareup.moshi.Moshi;

public final class DatabaseFactory extends Lambda implements Function2 {
    public static final DatabaseFactory INSTANCE = new DatabaseFactory();

    public DatabaseFactory() {
        super(2);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        AppDatabase invoke;
        Scope single = (Scope) o;
        ParametersHolder it = (ParametersHolder) o2;
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder((Context) single.get(Reflection.getOrCreateKotlinClass(Context.class), null, null), AppDatabase.class, "database");
        // Room chains these steps one at a time, so a version 3 file is upgraded through 3_4 and
        // 4_5 and on to 16_17. No destructive fallback is configured, so any version gap without a
        // migration makes Room throw when the database is first opened.
        builder.addMigrations(AppMigrations.MIGRATION_1_2, AppMigrations.MIGRATION_2_3, AppMigrations.MIGRATION_3_4, AppMigrations.MIGRATION_4_5, AppMigrations.MIGRATION_5_6, AppMigrations.MIGRATION_6_7, AppMigrations.MIGRATION_7_8, AppMigrations.MIGRATION_8_9, AppMigrations.MIGRATION_9_10, AppMigrations.MIGRATION_10_11, AppMigrations.MIGRATION_11_12, AppMigrations.MIGRATION_12_13, AppMigrations.MIGRATION_13_14, AppMigrations.MIGRATION_14_15, AppMigrations.MIGRATION_15_16, AppMigrations.MIGRATION_16_17);
        builder.addTypeConverter(new StreamConverter(((Moshi) single.get(Reflection.getOrCreateKotlinClass(Moshi.class), null, null)).adapter(Stream.class)));
        // build() does not open the file; the migrations run on the first access.
        invoke = (AppDatabase) builder.build();
        return invoke;
    }
}
