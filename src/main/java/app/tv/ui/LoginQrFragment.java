package app.tv.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import analytics.Screen;
import binding.AppUtilsKt;
import app.databinding.ProgressCardBinding;
import eu.obvano.tv.views.ProviderTintedProgressBar;
import app.viewmodel.QrLoginViewModel;

import br.darkflix.darkflixplus.tv.R;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

import internal.Lambda;
import internal.PropertyReference1Impl;
import internal.Reflection;

import functions.Function0;
import functions.Function1;

import coroutines.FlowKt;
import scopes.FragmentResults;
import extras.CreationExtras;
import koin.Scope;
import resolver.ViewModelResolver;
import app.util.functional.KProperty;
import util.Lazy;
import lazy.LazyKt;

/**
 * Login screen that shows a QR code and reports itself to analytics as Screen.QrCodeLogin through
 * BaseLoginFragment.
 */
public final class LoginQrFragment extends BaseLoginFragment {

  public static final KProperty<Object>[] viewBindingProperties;
  /**
   * The binding is built from the inflated view by LoginQrBindingFactory, so it can only be read
   * while the fragment has a view.
   */
  public final LifecycleViewBindingProperty viewBinding =
          AppUtilsKt.viewBindingFragment(this, new LoginQrBindingFactory());
  public final Lazy viewModel;
  public final Screen.QrCodeLogin screen;

  static {
    // One-entry property table; getViewBinding passes entry 0 as the property key to the binding
    // delegate.
    KProperty[] kPropertyArr = new KProperty[1];
    PropertyReference1Impl fragmentProp = new PropertyReference1Impl(LoginQrFragment.class,
            "getViewBinding()Leu/obvano/tv/databinding/FragmentLoginQrBinding;");
    Reflection.factory.getClass();
    kPropertyArr[0] = fragmentProp;
    viewBindingProperties = kPropertyArr;
  }

  public LoginQrFragment() {
    LoginQrOwnerProvider provider = new LoginQrOwnerProvider(this);
    // The view model is resolved on first access, with this fragment as its ViewModelStoreOwner,
    // so it lives as long as the fragment.
    viewModel = LazyKt.lazy(3, new LoginQrViewModelProvider(this, provider));
    screen = Screen.QrCodeLogin.INSTANCE;
  }

  @Override
  @Nullable
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
          @Nullable Bundle savedInstanceState) {
    // Not attached to container here; the fragment manager attaches the returned view.
    return inflater.inflate(R.layout.fragment_login_qr, container, false);
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // Clips the QR image to its outline, so its content follows the view's outline shape instead
    // of its rectangular bounds.
    getViewBinding().image.setClipToOutline(true);

    // UI collection runs in the view lifecycle scope, so it is cancelled when the view is
    // destroyed and started again for a new view.
    FlowKt.launch$default(FragmentResults.lifecycleScope(getViewLifecycleOwner()), null, 0,
            new LoginQrBindUiCoroutine(this, null), 3);
  }

  @Override
  public final Screen getScreen() {
    return screen;
  }

  /**
   * Throws if called while the fragment has no view, because the factory calls requireView.
   */
  public final ProgressCardBinding getViewBinding() {
    KProperty<Object> property = viewBindingProperties[0];
    return (ProgressCardBinding) viewBinding.getValue(this, property);
  }

  public static final class LoginQrBindingFactory extends Lambda
          implements Function1<LoginQrFragment, ProgressCardBinding> {

    public LoginQrBindingFactory() {
      super(1);
    }

    // Binds the views; a missing one fails with its resource name.
    @NonNull
    @Override
    public ProgressCardBinding invoke(LoginQrFragment fragment) {
      // id is set before each lookup and the checks run in order, so the exception names the first
      // missing view.
      View view = fragment.requireView();
      int id = R.id.imageViewQrCode;
      ImageView imageViewQrCode = (ImageView) AppUtilsKt.findViewById(view, R.id.imageViewQrCode);
      if (imageViewQrCode != null) {
        id = R.id.linearLayoutMessage;
        if ((LinearLayout) AppUtilsKt.findViewById(view, R.id.linearLayoutMessage) != null) {
          id = R.id.progressBar;
          ProviderTintedProgressBar progressBar =
                  (ProviderTintedProgressBar) AppUtilsKt.findViewById(view, R.id.progressBar);
          if (progressBar != null) {
            id = R.id.qrContent;
            ConstraintLayout qrContent = (ConstraintLayout) AppUtilsKt.findViewById(view, R.id.qrContent);
            if (qrContent != null) {
              id = R.id.textViewCode;
              TextView textViewCode = (TextView) AppUtilsKt.findViewById(view, R.id.textViewCode);
              if (textViewCode != null) {
                FrameLayout root = (FrameLayout) view;
                return new ProgressCardBinding(imageViewQrCode, progressBar, qrContent, textViewCode);
              }
            }
          }
        }
      }
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
      throw new NullPointerException(message);
    }
  }

  /**
   * Supplies this fragment as the ViewModelStoreOwner for the view model lookup.
   */
  public static final class LoginQrOwnerProvider extends Lambda implements Function0<Fragment> {
    public final Fragment fragment;

    public LoginQrOwnerProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
    }

    @Override
    public Fragment invoke() {
      return fragment;
    }
  }

  public static final class LoginQrViewModelProvider extends Lambda implements Function0<QrLoginViewModel> {
    public final Fragment fragment;
    public final Function0 ownerProvider;

    public LoginQrViewModelProvider(Fragment fragment, LoginQrOwnerProvider provider) {
      super(0);
      this.fragment = fragment;
      this.ownerProvider = provider;
    }

    @Override
    public QrLoginViewModel invoke() {
      // Store, creation extras and Koin scope all come from the same fragment, so the view model
      // is shared only within it.
      ViewModelStore store = ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
      Fragment owner = fragment;
      CreationExtras extras = owner.getDefaultViewModelCreationExtras();
      Scope scope = FlowKt.getKoinScope(owner);
      return (QrLoginViewModel) ViewModelResolver.resolve(
              Reflection.getOrCreateKotlinClass(QrLoginViewModel.class), store, extras, scope, null);
    }
  }
}
