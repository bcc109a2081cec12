/*
 * QR code login screen backed by a QrLoginViewModel resolved through Koin. As a BaseLoginFragment
 * it reports Screen.QrCodeLogin on each resume. The layout is inflated in onCreateView, and its
 * views are bound lazily by LoginQrBindingFactory through a lifecycle-aware delegate.
 * onViewCreated clips the image to its outline and starts LoginQrBindUiCoroutine in the view
 * lifecycle scope.
 */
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
import app.databinding.ProgressCardBinding;
import eu.obvano.tv.views.ProviderTintedProgressBar;
import app.viewmodel.QrLoginViewModel;

import br.darkflix.darkflixplus.tv.R;

import by.kirich1409.viewbindingdelegate.LifecycleViewBindingProperty;

import internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import internal.Reflection;

import functions.Function0;
import functions.Function1;

import kotlinx.coroutines.BuildersKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import org.koin.core.scope.Scope;
import org.koin.androidx.viewmodel.GetViewModelKt;
import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import by.kirich1409.viewbindingdelegate.FragmentViewBindings;

public final class LoginQrFragment extends BaseLoginFragment {

  public static final KProperty<Object>[] viewBindingProperties;
  /**
   * Field initializer: the delegate exists before the constructor body runs, but views are bound
   * only on the first getViewBinding while a view exists.
   */
  public final LifecycleViewBindingProperty viewBinding =
          (LifecycleViewBindingProperty) FragmentViewBindings.viewBindingFragment(this, new LoginQrBindingFactory());
  public final Lazy viewModel;
  public final Screen.QrCodeLogin screen;

  static {
    KProperty[] kPropertyArr = new KProperty[1];
    PropertyReference1Impl fragmentProp = new PropertyReference1Impl(LoginQrFragment.class,
            "viewBinding", "getViewBinding()Leu/obvano/tv/databinding/FragmentLoginQrBinding;", 0);
    Reflection.property1(fragmentProp);
    kPropertyArr[0] = fragmentProp;
    viewBindingProperties = kPropertyArr;
  }

  public LoginQrFragment() {
    LoginQrOwnerProvider provider = new LoginQrOwnerProvider(this);
    // NONE lazy: the view model is resolved on first read, from this fragment's own store.
    viewModel = LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, new LoginQrViewModelProvider(this, provider));
    screen = Screen.QrCodeLogin.INSTANCE;
  }

  @Override
  @Nullable
  public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
          @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_login_qr, container, false);
  }

  @Override
  public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    // This is the first binding access, so the views are bound here; the image is clipped to its
    // outline shape.
    getViewBinding().image.setClipToOutline(true);

    // The coroutine belongs to the view lifecycle, so it is cancelled when the view is destroyed.
    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
            new LoginQrBindUiCoroutine(this, null));
  }

  @Override
  public final Screen getScreen() {
    return screen;
  }

  /**
   * Goes through the delegate; the factory calls requireView, which throws IllegalStateException
   * while the fragment has no view.
   */
  public final ProgressCardBinding getViewBinding() {
    KProperty<Object> property = viewBindingProperties[0];
    return (ProgressCardBinding) viewBinding.getValue(this, property);
  }

  public static final class LoginQrBindingFactory extends Lambda<ProgressCardBinding>
          implements Function1<LoginQrFragment, ProgressCardBinding> {

    public LoginQrBindingFactory() {
      super(1);
    }

    // Binds the views; a missing one fails with its resource name.
    @NonNull
    @Override
    public ProgressCardBinding invoke(LoginQrFragment fragment) {
      View view = fragment.requireView();
      // id always holds the resource of the view being looked up, so the exception names the first
      // view that is missing.
      int id = R.id.imageViewQrCode;
      ImageView imageViewQrCode = (ImageView) ViewBindings.findChildViewById(view, R.id.imageViewQrCode);
      if (imageViewQrCode != null) {
        id = R.id.linearLayoutMessage;
        // The message layout is only checked for presence; the binding does not keep it.
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayoutMessage) != null) {
          id = R.id.progressBar;
          ProviderTintedProgressBar progressBar =
                  (ProviderTintedProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
          if (progressBar != null) {
            id = R.id.qrContent;
            ConstraintLayout qrContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.qrContent);
            if (qrContent != null) {
              id = R.id.textViewCode;
              TextView textViewCode = (TextView) ViewBindings.findChildViewById(view, R.id.textViewCode);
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
   * Returns the fragment itself, so the view model lives in this fragment's ViewModelStore.
   */
  public static final class LoginQrOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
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

  /**
   * Resolves QrLoginViewModel through Koin using the owner's store, the fragment's default
   * creation extras and its Koin scope, with no qualifier or parameters.
   */
  public static final class LoginQrViewModelProvider extends Lambda<QrLoginViewModel> implements Function0<QrLoginViewModel> {
    public final Fragment fragment;
    public final Function0 ownerProvider;

    public LoginQrViewModelProvider(Fragment fragment, LoginQrOwnerProvider provider) {
      super(0);
      this.fragment = fragment;
      this.ownerProvider = provider;
    }

    @Override
    public QrLoginViewModel invoke() {
      ViewModelStore store = ((ViewModelStoreOwner) ownerProvider.invoke()).getViewModelStore();
      Fragment owner = fragment;
      CreationExtras extras = owner.getDefaultViewModelCreationExtras();
      Scope scope = AndroidKoinScopeExtKt.getKoinScope(owner);
      return (QrLoginViewModel) GetViewModelKt.resolveViewModel(
              Reflection.getOrCreateKotlinClass(QrLoginViewModel.class), store, null, extras, null, scope, null);
    }
  }
}
