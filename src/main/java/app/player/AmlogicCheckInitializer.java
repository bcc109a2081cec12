package app.player;

import androidx.annotation.NonNull;

import java.util.Map;

import yc.e0_2;
import yc.i0_2;

/**
 * Does no device check. INSTANCE is the initializer passed to TvInputs.mapAdapter.
 */
public final class AmlogicCheckInitializer extends se.j_2 implements re.a_2 {
    public static final AmlogicCheckInitializer INSTANCE = new AmlogicCheckInitializer();

    public AmlogicCheckInitializer() {
        super(0);
    }

    @NonNull
    @Override
    public final Object r() {
        e0_2.a_2 builder = new e0_2.a_2();
        return (new e0_2(builder)).b(i0_2.d(Map.class, String.class, Object.class));
    }
}
