/*
 * Leanback guided step for QR code login, backed by a QrScanViewModel resolved through Koin.
 * onCreateGuidance builds a title and two numbered steps. A custom actions stylist copies the
 * digits typed into action 1 into the view model's state flow when editing ends, and draws action
 * 2 with a processing layout. Clicking action 3 launches the view model's submit coroutine, and
 * clicking action 5 navigates up. onViewCreated starts the UI binding coroutine in the view
 * lifecycle scope.
 */
package app.tv.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.Action;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import analytics.Screen;
import app.viewmodel.QrScanScreenState;
import app.viewmodel.QrScanSubmitCoroutine;
import app.viewmodel.QrScanViewModel;

import br.darkflix.darkflixplus.tv.R;

import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;

import functions.Function0;
import navigation.NavUtils;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.GetViewModelKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

public final class LoginGuidedStepFragment extends BaseGuidedStepFragment {

    public static final int DEFAULT_FILTER;
    public final Lazy<QrScanViewModel> viewModel;
    public final Screen.QrCodeLogin screen;

    static {
        DEFAULT_FILTER = 0;
    }

    public LoginGuidedStepFragment() {
        LoginGuidedStepOwnerProvider provider = new LoginGuidedStepOwnerProvider(this);
        // NONE lazy: the view model is resolved on first getValue, from the fragment's own store,
        // and that first read is on the main thread.
        this.viewModel = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new LoginGuidedStepViewModelProvider(this, provider));
        // Returned by getScreenInfo, which identifies this step as the QR code login screen.
        this.screen = Screen.QrCodeLogin.INSTANCE;
    }

    @Override
    public final GuidanceStylist.Guidance onCreateGuidance() {
        String title = getString(R.string.label_qr_login);

        // Yields, for example, "1. <step one>\n2. <step two>", with each step text taken from
        // string resources.
        String description = "1. " + getString(R.string.label_qr_code_step_one) + "\n2. " + getString(R.string.label_qr_code_step_two);
        Intrinsics.checkNotNullExpressionValue(description, "StringBuilder().apply(builderAction).toString()");

        return new GuidanceStylist.Guidance(title, description, null, null);
    }

    @Override
    public final void onGuidedActionClicked(@Nullable GuidedAction guidedAction) {
        // A null action maps to -1, which matches no handled id, so nothing happens.
        long id;
        if (guidedAction != null) {
            id = guidedAction.getId();
        } else {
            id = -1;
        }

        // Only ids 3 and 5 are handled; any other click is ignored.
        if (id == 3) {
            QrScanViewModel viewModel = (QrScanViewModel) this.viewModel.getValue();
            viewModel.getClass();
            CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
            QrScanSubmitCoroutine submitCoroutine = new QrScanSubmitCoroutine(viewModel, null);
            // The submit runs in the view model's scope on its dispatcher, so leaving the view
            // does not cancel it.
            kotlinx.coroutines.BuildersKt.launch(scope, viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, submitCoroutine);
        } else if (id == 5) {
            NavUtils.findNavController(this).navigateUp();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        CoroutineScope coroutineScope = LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner());
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QrScanBindUiLambda(this, null));
    }

    @Override
    public final GuidedActionsStylist onCreateActionsStylist() {
        Context context = new FragmentContext(this);
        return new ProviderGuidedActionPresenter(context) {
            @Override
            public final int getItemViewType(@Nullable GuidedAction action) {
                long id;
                if (action != null) {
                    id = action.getId();
                } else {
                    id = -1;
                }

                // Only the action with id 2 gets view type 1, which onProvideItemLayoutId maps to
                // the processing layout; every other action keeps the default type.
                return (id == 2L) ? 1 : super.getItemViewType(action);
            }

            @Override
            public final void onEditingModeChange(@NonNull GuidedActionsStylist.ViewHolder vh, boolean editing, boolean withTransition) {
                super.onEditingModeChange(vh, editing, withTransition);

                // Only the end of editing is handled; starting to edit does not touch the state.
                if (!editing) {
                    Action action = vh.getAction();
                    long actionId = -1;
                    if (action != null) {
                        actionId = action.getId();
                    }

                    // Only action 1 feeds the code; editing any other action leaves the state as
                    // it is.
                    if (actionId == 1L) {
                        EditText editText = vh.getEditableTitleView();
                        String text = null;
                        if (editText != null) {
                            Editable editable = editText.getText();
                            if (editable != null) {
                                text = editable.toString();
                            }
                        }

                        // If there is no editable title view or no text, the state is not updated.
                        if (text != null) {
                            QrScanViewModel viewModel = (QrScanViewModel) LoginGuidedStepFragment.this.viewModel.getValue();
                            viewModel.getClass();

                            // Keep only the digits of the entered code.
                            MutableStateFlow state;
                            Object current;
                            QrScanScreenState currentState;
                            String code;
                            // Compare-and-set loop: it reads the current state, builds a copy
                            // holding the filtered code, and retries if another writer changed the
                            // state in between, so no concurrent update is lost. Example: "12-34
                            // 5" becomes "12345". Character.isDigit also accepts non-ASCII Unicode
                            // digits.
                            do {
                                state = viewModel.state;
                                current = state.getValue();
                                currentState = (QrScanScreenState) current;
                                StringBuilder builder = new StringBuilder();
                                int length = text.length();
                                for (int i = 0; i < length; i++) {
                                    char element = text.charAt(i);
                                    if (Character.isDigit(element)) {
                                        builder.append(element);
                                    }
                                }
                                code = builder.toString();
                                Intrinsics.checkNotNullExpressionValue(code, "filterTo(StringBuilder(), predicate).toString()");
                            } while (!state.compareAndSet(current, QrScanScreenState.copy(currentState, code, false, false, null, 14)));
                        }
                    }
                }
            }

            @Override
            public final int onProvideItemLayoutId(int viewType) {
                // View type 1 comes only from getItemViewType for action id 2.
                return (viewType == 1) ? R.layout.guided_item_processing : super.onProvideItemLayoutId(viewType);
            }
        };
    }

    @Override
    public final int onProvideTheme() {
        // Styles this guided step with the LoginGuidedStep theme.
        return R.style.LoginGuidedStep;
    }

    @Override
    public final Screen getScreenInfo() {
        return screen;
    }

    /**
     * Returns the fragment itself, so the view model lives in this fragment's ViewModelStore.
     */
    public static final class LoginGuidedStepOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
        public final Fragment fragment;

        public LoginGuidedStepOwnerProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Fragment invoke() {
            return fragment;
        }
    }

    /**
     * Resolves QrScanViewModel through Koin using the owner's store, the fragment's default
     * creation extras and its Koin scope, with no qualifier or parameters.
     */
    public static final class LoginGuidedStepViewModelProvider extends Lambda<QrScanViewModel> implements Function0<QrScanViewModel> {
        public final Fragment fragment;
        public final Function0 ownerProvider;

        public LoginGuidedStepViewModelProvider(Fragment fragment, LoginGuidedStepOwnerProvider provider) {
            super(0);
            this.fragment = fragment;
            this.ownerProvider = provider;
        }

        @Override
        public QrScanViewModel invoke() {
            ViewModelStore store = ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
            Fragment owner = this.fragment;
            CreationExtras extras = owner.getDefaultViewModelCreationExtras();
            Scope scope = AndroidKoinScopeExtKt.getKoinScope(owner);
            return (QrScanViewModel) GetViewModelKt.resolveViewModel(
                    Reflection.getOrCreateKotlinClass(QrScanViewModel.class),
                    store, null,
                    extras, null,
                    scope,
                    null);
        }
    }
}
