/*
 * Collects a four-digit PIN on a TV keypad and checks it against the value a subclass returns from
 * getCorrectPin. Digit buttons and remote key presses feed onDigitEntered, which appends to the
 * shared pin string and fills the matching circle in indicatorsContainer. deleteLastDigit undoes
 * one digit and empties its circle, so the pin and the filled circles move together. A match calls
 * onPinCorrect, while a fourth wrong digit shakes the indicator row and clears every digit shortly
 * after. The binding, the animator and both edit methods read views, so they need the fragment's
 * view to exist.
 */
package app.tv.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import analytics.Screen;
import app.databinding.FragmentPinBinding;
import br.darkflix.darkflixplus.tv.R;
import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

import eu.obvano.tv.views.KeyInterceptFrameLayout;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import androidx.navigation.fragment.NavHostFragment;
import androidx.fragment.app.FragmentKt;
import androidx.viewbinding.ViewBindings;

public abstract class BasePinFragment extends BaseLoginFragment {

    /**
     * Built on first use from the binding's indicator container, so it must not be read before the
     * view exists. The single instance is reused, which lets onDigitEntered skip starting it while
     * a shake is still running.
     */
    public final kotlin.Lazy shakeAnimator;
    /**
     * Digits entered so far, from zero to four characters. onDigitEntered and deleteLastDigit
     * change it together with the filled circles, so its length matches the count of filled
     * indicators.
     */
    public String pin;
    /**
     * One listener is shared by all ten digit buttons. onViewCreated gives the clear button a
     * separate instance built with 1 instead of 0.
     */
    public final ActionClickListener clickListener;
    public final LifecycleViewBindingProperty viewBinding;

    /**
     * Property reference handed to the binding delegate in getViewBinding; index 0 describes the
     * viewBinding property.
     */
    public static final KProperty<Object>[] viewBindingProperties;
    static {
        viewBindingProperties = new KProperty[1];
        viewBindingProperties[0] = new kotlin.jvm.internal.PropertyReference1Impl(BasePinFragment.class,
                "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/FragmentPinBinding;", 0);
    }

    public final FragmentPinBinding getViewBinding() { return (FragmentPinBinding)viewBinding.getValue(this, viewBindingProperties[0]); }

    /**
     * Value returned by getScreen, fixed to the PIN screen for every subclass.
     */
    public final Screen.Pin uiState;

    /**
     * Compared for equality with the entered string after every press, not only once four digits
     * are in.
     */
    public abstract String getCorrectPin();

    /**
     * Publishes an empty result under the key BasePinFragment.onPinCorrect so that a fragment
     * listening for that key can react. It then pops this screen off the navigation back stack.
     * Subclasses may override it.
     */
    public void onPinCorrect() {
        FragmentKt.setFragmentResult(this, "BasePinFragment.onPinCorrect", Bundle.EMPTY);
        NavHostFragment.findNavController(this).popBackStack();
    }

    public final void onDigitEntered(final String digit) {
        // Digits past the fourth are ignored. The new length minus one picks the circle to fill:
        // pin "12" plus "3" gives "123" and fills child 2, so indicatorsContainer needs at least
        // four children.
        if (pin.length() < 4) {
            final String pin = this.pin + digit;
            this.pin = pin;
            final View childAt = getViewBinding().indicatorsContainer.getChildAt(pin.length() - 1);
            childAt.setBackgroundResource(R.drawable.pin_indicator_circle_filled);
        }
        // Runs even when the press was ignored above, so a match is checked on every press.
        if (Intrinsics.areEqual(pin, getCorrectPin())) {
            onPinCorrect();
        } else if (pin.length() == 4) {
            if (!((ObjectAnimator) shakeAnimator.getValue()).isRunning()) {
                ((ObjectAnimator) shakeAnimator.getValue()).start();
            }
            // Without a view there is nothing to post to, and the four digits stay entered.
            final View view = getView();
            if (view != null) {
                // Wrong PIN: clear all entered digits shortly after the shake starts.
                view.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        // Deletes one digit per call so each filled circle is emptied too. A press
                        // arriving during the 200 ms wait is ignored while four digits are
                        // present, but it posts another clear.
                        while (BasePinFragment.this.pin.length() > 0) {
                            deleteLastDigit();
                        }
                    }
                }, 200L);
            }
        }
    }

    /**
     * Empties the circle at the last filled position before shortening pin, so the index still
     * points at that digit. Nothing happens on an empty pin.
     */
    public final void deleteLastDigit() {
        if (pin.length() > 0) {
            final int index = pin.length() - 1;
            getViewBinding().indicatorsContainer.getChildAt(index).setBackgroundResource(R.drawable.pin_indicator_circle);
            final String current = pin;
            pin = current.substring(0, current.length() - 1);
        }
    }

    public BasePinFragment() {
        // Moves the indicator row left and right with shrinking pixel offsets (25, 15, 6) over 500
        // ms. It ends at 0 so the row comes back to rest.
        shakeAnimator = kotlin.LazyKt.lazy(new Function0<Object>() {
            @Override
            public final Object invoke() {
                return ObjectAnimator.ofFloat(BasePinFragment.this.getViewBinding().indicatorsContainer, "translationX", new float[]{0.0f, 25.0f, -25.0f, 25.0f, -25.0f, 15.0f, -15.0f, 6.0f, -6.0f, 0.0f }).setDuration(500L);
            }
        });
        clickListener = new ActionClickListener(this, 0);
        // Binds the PIN layout, failing with the first missing view's resource name.
        viewBinding = (LifecycleViewBindingProperty) by.kirich1409.viewbindingdelegate.FragmentViewBindings.viewBindingFragment(this, new Function1<Fragment, FragmentPinBinding>() {
            @Override
            public final FragmentPinBinding invoke(final Fragment fragment) {
                // requireView throws when there is no view, so the binding can only be built after
                // onCreateView has returned one.
                final View view = fragment.requireView();
                int id = R.id.button0;
                final Button button = (Button)ViewBindings.findChildViewById(view, R.id.button0);
                if (button != null) {
                    id = R.id.button1;
                    final Button button2 = (Button)ViewBindings.findChildViewById(view, R.id.button1);
                    if (button2 != null) {
                        id = R.id.button2;
                        final Button button3 = (Button)ViewBindings.findChildViewById(view, R.id.button2);
                        if (button3 != null) {
                            id = R.id.button3;
                            final Button button4 = (Button)ViewBindings.findChildViewById(view, R.id.button3);
                            if (button4 != null) {
                                id = R.id.button4;
                                final Button button5 = (Button)ViewBindings.findChildViewById(view, R.id.button4);
                                if (button5 != null) {
                                    id = R.id.button5;
                                    final Button button6 = (Button)ViewBindings.findChildViewById(view, R.id.button5);
                                    if (button6 != null) {
                                        id = R.id.button6;
                                        final Button button7 = (Button)ViewBindings.findChildViewById(view, R.id.button6);
                                        if (button7 != null) {
                                            id = R.id.button7;
                                            final Button button8 = (Button)ViewBindings.findChildViewById(view, R.id.button7);
                                            if (button8 != null) {
                                                id = R.id.button8;
                                                final Button button9 = (Button)ViewBindings.findChildViewById(view, R.id.button8);
                                                if (button9 != null) {
                                                    id = R.id.button9;
                                                    final Button button10 = (Button)ViewBindings.findChildViewById(view, R.id.button9);
                                                    if (button10 != null) {
                                                        id = R.id.buttonClear;
                                                        final ImageButton imageButton = (ImageButton)ViewBindings.findChildViewById(view, R.id.buttonClear);
                                                        if (imageButton != null) {
                                                            id = R.id.indicatorView1;
                                                            // The four indicator circles and the keyboard are
                                                            // only checked for presence. The binding keeps their
                                                            // container, not the individual views.
                                                            if (ViewBindings.findChildViewById(view, R.id.indicatorView1) != null) {
                                                                id = R.id.indicatorView2;
                                                                if (ViewBindings.findChildViewById(view, R.id.indicatorView2) != null) {
                                                                    id = R.id.indicatorView3;
                                                                    if (ViewBindings.findChildViewById(view, R.id.indicatorView3) != null) {
                                                                        id = R.id.indicatorView4;
                                                                        if (ViewBindings.findChildViewById(view, R.id.indicatorView4) != null) {
                                                                            id = R.id.indicatorsContainer;
                                                                            final LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, R.id.indicatorsContainer);
                                                                            if (linearLayout != null) {
                                                                                // The layout root itself serves as the key-intercept
                                                                                // frame, so fragment_pin must use that class as its
                                                                                // root element or this cast fails.
                                                                                final KeyInterceptFrameLayout keyInterceptFrameLayout = (KeyInterceptFrameLayout)view;
                                                                                id = R.id.keyboard;
                                                                                if ((LinearLayout)ViewBindings.findChildViewById(view, R.id.keyboard) != null) {
                                                                                    id = R.id.textViewMessage;
                                                                                    final TextView textView = (TextView)ViewBindings.findChildViewById(view, R.id.textViewMessage);
                                                                                    if (textView != null) {
                                                                                        id = R.id.textViewPlayerMessage;
                                                                                        final TextView textView2 = (TextView)ViewBindings.findChildViewById(view, R.id.textViewPlayerMessage);
                                                                                        if (textView2 != null) {
                                                                                            return new FragmentPinBinding(button, button2, button3, button4, button5, button6, button7, button8, button9, button10, imageButton, linearLayout, keyInterceptFrameLayout, textView, textView2);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                final String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        });
        // Starts empty, so the first digit fills indicator 0.
        pin = "";
        uiState = Screen.Pin.PIN;
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated without attaching to the container. The binding delegate later looks up its
        // views under this root.
        return inflater.inflate(R.layout.fragment_pin, container, false);
    }

    @Override
    public void onStart() {
        // Gives the root focus so remote key presses reach it and its key intercept listener.
        super.onStart();
        final View view = getView();
        if (view != null) {
            view.requestFocus();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        view.setBackgroundResource(R.color.background);
        // All ten digit buttons route through the same clickListener.
        for (final Button button : (List<Button>) kotlin.collections.CollectionsKt.listOf(new Button[] { getViewBinding().button0, getViewBinding().button1, getViewBinding().button2, getViewBinding().button3, getViewBinding().button4, getViewBinding().button5, getViewBinding().button6, getViewBinding().button7, getViewBinding().button8, getViewBinding().button9 })) {
            button.setOnClickListener(clickListener);
        }
        final ImageButton clearButton = getViewBinding().buttonClear;
        clearButton.setOnClickListener(new ActionClickListener(this, 1));
        final TextView textView = getViewBinding().textViewMessage;
        // Only the player message is shown; the general message view stays hidden.
        textView.setVisibility(View.GONE);
        final TextView textView2 = getViewBinding().textViewPlayerMessage;
        textView2.setVisibility(View.VISIBLE);
        // Hardware key presses on the root go to a KeyEventDispatcher built with 0, a path
        // separate from button clicks.
        getViewBinding().rootView.setOnKeyInterceptListener(new KeyEventDispatcher(this, 0));
    }

    @Override
    public Screen getScreen() {
        return uiState;
    }
}
