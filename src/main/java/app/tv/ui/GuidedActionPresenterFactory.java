/*
 * Supplier for the stylist's lazy focus listener. Each invoke builds a new EditTextFocusListener,
 * while the shared INSTANCE itself holds no state.
 */
package app.tv.ui;

import functions.Function0;
import internal.Lambda;

public final class GuidedActionPresenterFactory extends Lambda implements Function0 {
   
    public static final GuidedActionPresenterFactory INSTANCE = new GuidedActionPresenterFactory();
    
    public GuidedActionPresenterFactory() {
        super(0);
    }
    
    @Override
    public final Object invoke() {
        return new EditTextFocusListener();
    }
}
