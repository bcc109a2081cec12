package app.di;

import android.content.ContentResolver;
import app.repository.NotificationRepository;
import kotlinx.coroutines.l0_2;

/**
 * Builds NotificationRepository on the app's content resolver.
 */
public final class ContentResolverProvider extends se.j_2 implements re.p_2 {

    public static final ContentResolverProvider INSTANCE = new ContentResolverProvider();

    public ContentResolverProvider() {
        super(2);
    }

    @Override
    public final Object p(Object scope, Object args) {
        sg.b_2 single = (sg.b_2) scope;
        pg.a_2 it = (pg.a_2) args;
        se.i_2.f(single, "$this$single");
        se.i_2.f(it, "it");
        Object projection = NotificationRepository.PROJECTION;
        ContentResolver contentResolver = nb.h_2.b(single).getContentResolver();
        // This checks the resolver before it is handed to the repository.
        se.i_2.e(contentResolver, "androidContext().contentResolver");
        // The repository runs on l0_2.b, the same background value that the other repositories
        // receive.
        kotlinx.coroutines.scheduling.b_2 background = l0_2.b;
        return new NotificationRepository(contentResolver, background);
    }

}
