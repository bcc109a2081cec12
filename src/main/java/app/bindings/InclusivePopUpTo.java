/*
 * A single shared function object that takes a PopUpToBuilder and sets inclusive to true, so a
 * popUpTo call using it also removes the named destination from the back stack; NavigateToRoute
 * passes INSTANCE.
 */
package app.bindings;

import internal.Intrinsics;
import internal.Lambda;

import functions.Function1;

import androidx.navigation.PopUpToBuilder;

import kotlin.Unit;

public final class InclusivePopUpTo extends Lambda implements Function1 {
    public static final InclusivePopUpTo INSTANCE = new InclusivePopUpTo();

    public InclusivePopUpTo() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        PopUpToBuilder popUpToBuilder = (PopUpToBuilder) o;
        Intrinsics.checkNotNullParameter(popUpToBuilder, "$this$popUpTo");
        popUpToBuilder.setInclusive(true);
        return Unit.INSTANCE;
    }
}
