/*
 * Base for leanback guided-step screens. It logs a Firebase Analytics screen_view on each resume,
 * remembers the id of the focused action and installs its own actions stylist. Analytics is
 * obtained in onCreate and read in onResume, so onResume depends on onCreate having run first. The
 * nested stylist tints editable titles with the current provider's color and masks password input.
 * It also switches text and icon colors between the background color and leanback white, depending
 * on selection or editing. Subclasses must supply getScreenInfo, whose name becomes the
 * screen_name parameter.
 */
package app.tv.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.app.GuidedStepSupportFragment;
import androidx.leanback.widget.GuidanceStylist;
import androidx.leanback.widget.GuidedAction;
import androidx.leanback.widget.GuidedActionsStylist;
import androidx.recyclerview.widget.RecyclerView;

import br.darkflix.darkflixplus.tv.R;

import com.google.firebase.analytics.FirebaseAnalytics;

import eu.obvano.data.model.Profile;
import eu.obvano.data.model.Provider;
import eu.obvano.tv.utils.ProviderManager;
import eu.obvano.tv.views.KeyInterceptFrameLayout;

import activity.DispatchRunnable;
import analytics.ProfileStore;
import analytics.Screen;
import androidx.core.content.ContextCompat;
import com.google.firebase.Firebase;
import androidx.core.graphics.BlendModeColorFilterCompat;
import internal.Intrinsics;
import kotlin.LazyKt;
import com.google.firebase.analytics.ParametersBuilder;
import kotlin.Lazy;

public abstract class BaseGuidedStepFragment extends GuidedStepSupportFragment {
    
    /**
     * Assigned in onCreate; if it is still null in onResume, an uninitialized-property exception
     * is thrown.
     */
    public FirebaseAnalytics firebaseAnalytics;
    /**
     * Null when focus moved to no action, otherwise the id of the action that last received focus.
     */
    public Long selectedActionId;
    public final boolean analyticsEnabled = true;
    /**
     * The profile store is resolved from the Koin scope on first read, and synchronized
     * initialization creates only one instance per fragment.
     */
    public final Lazy profileViewModel = LazyKt.lazy(kotlin.LazyThreadSafetyMode.SYNCHRONIZED, new ProfileViewModelInitializer(this));
    
    /**
     * Removed from the view's message queue in onPause so that it cannot run once the fragment has
     * paused.
     */
    public final DispatchRunnable pendingRunnable = new DispatchRunnable(this, 26);
    
    public abstract Screen getScreenInfo();
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAnalytics = com.google.firebase.analytics.AnalyticsKt.getAnalytics(Firebase.INSTANCE);
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        if (analyticsEnabled) {
            FirebaseAnalytics analytics = firebaseAnalytics;
            if (analytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                throw null;
            }
            ParametersBuilder paramBuilder = new ParametersBuilder();
            // The profile id is added only when a current profile exists, so with no profile the
            // event carries screen_name alone.
            paramBuilder.param("screen_name", getScreenInfo().name);
            Profile profile = ((ProfileStore) profileViewModel.getValue()).getCurrentProfile();
            if (profile != null) {
                paramBuilder.param("profiles_id", Long.valueOf(profile.id).longValue());
            }
            analytics.logEvent("screen_view", paramBuilder.getBundle());
        }
    }
    
    @Override
    public final void onGuidedActionFocused(GuidedAction action) {
        Long l = null;
        if (action != null) {
            l = Long.valueOf(action.getId());
        }
        selectedActionId = l;
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // getView is null before the view is created or after it is destroyed; in that case there
        // is nothing queued on it to remove.
        View view = getView();
        if (view != null) {
            view.removeCallbacks(pendingRunnable);
        }
    }
    
    @Override
    public GuidedActionsStylist onCreateActionsStylist() {
        return new ProviderGuidedActionPresenter(new FragmentContext(this));
    }
    
    @Override
    public int onProvideTheme() {
        return R.style.BaseGuidedStep2;
    }
    
    /**
     * Screens supply their guidance through the no-argument form below.
     */
    @Override
    public GuidanceStylist.Guidance onCreateGuidance(Bundle savedInstanceState) {
        // Forwards to the no-argument form so subclasses override a single method; by default that
        // form returns the framework's guidance for a null bundle.
        return onCreateGuidance();
    }

    public GuidanceStylist.Guidance onCreateGuidance() {
        return super.onCreateGuidance(null);
    }

    public static final int ZERO_INDEX = 0;
    
    /**
     * Stylist shared by every guided-step screen. It applies provider coloring when view holders
     * are created and recolors rows as selection, focus and editing change.
     */
    public static class ProviderGuidedActionPresenter extends GuidedActionsStylist {

        public final Context context;
        public final Lazy focusChangeListener;
        
        public ProviderGuidedActionPresenter(Context context) {
            this.context = context;
            // The focus listener is created by the factory on first use and then reused by every
            // editable title view this stylist creates.
            focusChangeListener = kotlin.LazyKt.lazy(GuidedActionPresenterFactory.INSTANCE);
        }
        
        @Override
        public final int onProvideLayoutId() {
            return R.layout.guided_actions;
        }
        
        @Override
        public final ViewGroup onCreateView(LayoutInflater inflater, ViewGroup parent) {
            ViewGroup view = (ViewGroup) super.onCreateView(inflater, parent);
            // The guided_actions layout must contain a KeyInterceptFrameLayout with this id, or
            // this call fails on a null root.
            KeyInterceptFrameLayout root = view.findViewById(R.id.guidedactions_root);
            root.setOnKeyInterceptListener(new TabKeyListener());
            return view;
        }
        
        @Override
        public final ViewHolder onCreateViewHolder(ViewGroup parent) {
            ViewHolder vh = super.onCreateViewHolder(parent);
            // ProviderManager.shared must be set before any view holder is created, otherwise an
            // uninitialized-property exception is thrown.
            ProviderManager shared = ProviderManager.shared;
            if (shared == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shared");
                throw null;
            }
            Provider provider = (Provider) shared.providerFlow.getValue();
            // With no provider, or a provider without a color, the edit field keeps its default
            // tint and cursor.
            Integer color = (provider != null) ? provider.color : null;
            EditText editText = vh.getEditableTitleView();
            if (editText != null) {
                editText.setOnFocusChangeListener((View.OnFocusChangeListener) focusChangeListener.getValue());
                if (color != null) {
                    editText.setBackgroundTintList(ColorStateList.valueOf(color.intValue()));
                    // getTextCursorDrawable exists only from API 29, so on older devices the
                    // cursor keeps its default color.
                    if (Build.VERSION.SDK_INT >= 29) {
                        Drawable cursorDrawable = editText.getTextCursorDrawable();
                        if (cursorDrawable != null) {
                            cursorDrawable.setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color.intValue(), androidx.core.graphics.BlendModeCompat.SRC_IN));
                        }
                    }
                }
            }
            return vh;
        }
        
        @Override
        public void onBindViewHolder(ViewHolder vh, GuidedAction action) {
            super.onBindViewHolder(vh, action);
            // Setting null explicitly clears any masking left on a holder that was bound to a
            // password action before being reused for a plain one.
            TextView textView = vh.getTitleView();
            if (textView != null) {
                // 0x80 is the password text variation of the input type
                textView.setTransformationMethod((action.getInputType() & 0x80) == 128 ? new PasswordTransformationMethod() : null);
            }
        }
        
        @Override
        public void onEditingModeChange(ViewHolder vh, boolean actionSelected, boolean editing) {
            super.onEditingModeChange(vh, actionSelected, editing);
            // Both description and title take the background color while the action is selected,
            // and leanback white otherwise.
            Context context = this.context;
            TextView textView1 = vh.getDescriptionView();
            if (textView1 != null) {
                textView1.setTextColor(ContextCompat.getColor(context, actionSelected ? R.color.background : R.color.lb_tv_white));
            }
            TextView textView2 = vh.getTitleView();
            if (textView2 != null) {
                textView2.setTextColor(ContextCompat.getColor(context, actionSelected ? R.color.background : R.color.lb_tv_white));
            }
        }
        
        @Override
        public final void onAnimateItemFocused(ViewHolder vh, boolean actionSelected) {
            // vh may be null here, so every access below is guarded separately.
            ImageView imageView = vh != null ? vh.getIconView() : null;
            int primaryColorId = actionSelected ? R.color.background : R.color.lb_tv_white;
            Context context = this.context;
            if (imageView != null) {
                imageView.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(context, primaryColorId)));
            }
            if (vh != null) {
                TextView textView = vh.getDescriptionView();
                if (textView != null) {
                    // A row that is being edited keeps the selected text color even when the focus
                    // animation reports it unselected; the icon tint follows actionSelected only.
                    textView.setTextColor(ContextCompat.getColor(context, (actionSelected || vh.isInEditing()) ? R.color.background : R.color.lb_tv_white));
                }
            }
            if (vh != null) {
                TextView textView = vh.getTitleView();
                if (textView != null) {
                    textView.setTextColor(ContextCompat.getColor(context, (actionSelected || vh.isInEditing()) ? R.color.background : R.color.lb_tv_white));
                }
            }
        }
    }
    
}
