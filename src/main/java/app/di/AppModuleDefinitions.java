/*
 * Fills a Koin module with 42 singleton definitions for the network stack: six unqualified
 * interceptors, six OkHttpClient and seven Retrofit instances told apart by name qualifiers, and
 * 23 API service interfaces. Each registration wraps a BeanDefinition in a SingleInstanceFactory,
 * indexes it by type and qualifier, and queues it for eager creation only if the module was built
 * with createdAtStart. Nothing is built here: each definition lambda runs on the first lookup of
 * its key, so a service interface pulls in its named Retrofit, which pulls in its own
 * dependencies, whatever order the registrations appear in.
 */
package app.di;

import app.api.AppApi;
import app.api.AuthApi;
import app.api.CategoryApi;
import app.api.CustomerApi;
import app.api.RatingApi;
import app.api.ChannelApi;
import app.api.ChannelApi2;
import app.api.ContentApi;
import app.api.DeviceApi;
import app.api.EpgApi;
import app.api.FacebookApi;
import app.api.HomepageApi;
import app.api.LookupApi;
import app.api.VodApi;
import app.api.MwApi;
import app.api.MwProviderApi;
import app.api.OAuthApi;
import app.api.ProfileApi;
import app.api.ProviderApi;
import app.api.RecordingApi;
import app.api.SmsApi;
import app.api.SubscriptionApi;
import app.api.VendorApi;
import analytics.TokenRefreshInterceptor;
import kotlin.Unit;
import org.koin.core.definition.BeanDefinition;
import functions.Function1;
import app.player.HeaderInterceptor;
import okhttp3.OkHttpClient;
import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.instance.SingleInstanceFactory;
import id.HeadersInterceptor;
import id.MwEnvelopeInterceptor;
import id.ProviderErrorInterceptor;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.module.Module;
import network.NetworkInterceptor;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import retrofit2.Retrofit;

import java.util.HashSet;
import org.koin.core.definition.Kind;
import org.koin.core.qualifier.QualifierKt;

public final class AppModuleDefinitions extends Lambda<Unit> implements Function1<Module, Unit> {
    /**
     * Stateless shared instance; AppModuleHolder invokes it to build the default module.
     */
    public static final AppModuleDefinitions INSTANCE = new AppModuleDefinitions();

    /**
     * Arity 1 matches the single Module receiver taken by Function1.
     */
    public AppModuleDefinitions() {
        super(1);
    }

    /**
     * Mutates the module passed in and returns Unit; the module is the only state touched.
     */
    @Override
    public final Unit invoke(Module receiver) {
        Module module = receiver;
        // A null receiver throws here, before any definition is registered.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        // Every definition below lives in the root scope, so each singleton is shared across the
        // whole application rather than tied to a narrower Koin scope.
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Pattern used by every registration: the key combines the class passed to
        // getOrCreateKotlinClass, the optional named qualifier and the root scope qualifier. The
        // lambda builds the object, Kind.Singleton with a SingleInstanceFactory means it runs once
        // on first lookup and the result is reused, and the empty list means no secondary types,
        // so the object is found only under its primary class.
        SingleInstanceFactory networkInterceptorFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(NetworkInterceptor.class), null, HttpClientDefinition.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(networkInterceptorFactory);
        // Fetched once and shared by every conditional add below.
        HashSet eagerInstances = module.getEagerInstances();
        // Read once. With the Module(false) that AppModuleHolder builds this is false, so none of
        // the adds below runs and every singleton is created lazily.
        boolean createdAtStart = module.get_createdAtStart();
        // Singletons of a module created at start are kept for eager creation
        if (createdAtStart) {
            // The factory is queued, not an instance; Koin creates the object from it when eager
            // instances are processed at start.
            eagerInstances.add(networkInterceptorFactory);
        }
        // This envelope interceptor is the one GoogleApiClientDefinition adds to the MwProvider
        // client.
        SingleInstanceFactory envelopeInterceptorFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MwEnvelopeInterceptor.class), null, MetadataMapperDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(envelopeInterceptorFactory);
        if (createdAtStart) {
            eagerInstances.add(envelopeInterceptorFactory);
        }
        // HeadersInterceptor and the following HeaderInterceptor are different classes, so their
        // keys differ even though neither has a qualifier.
        SingleInstanceFactory headersInterceptorFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HeadersInterceptor.class), null, RegistrationDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(headersInterceptorFactory);
        if (createdAtStart) {
            eagerInstances.add(headersInterceptorFactory);
        }
        SingleInstanceFactory headerInterceptorFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HeaderInterceptor.class), null, SimpleServiceDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(headerInterceptorFactory);
        if (createdAtStart) {
            eagerInstances.add(headerInterceptorFactory);
        }
        SingleInstanceFactory providerErrorInterceptorFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ProviderErrorInterceptor.class), null, BillingClientDefinition.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(providerErrorInterceptorFactory);
        if (createdAtStart) {
            eagerInstances.add(providerErrorInterceptorFactory);
        }
        // Last of the unqualified interceptors; each is a single object, so every client that
        // resolves one of them shares the same instance.
        SingleInstanceFactory tokenRefreshInterceptorFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(TokenRefreshInterceptor.class), null, EpgRepositoryDefinition2.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(tokenRefreshInterceptorFactory);
        if (createdAtStart) {
            eagerInstances.add(tokenRefreshInterceptorFactory);
        }
        // From here the same class is registered several times, so the name is the only part that
        // separates the keys: six OkHttpClient entries, GoogleApis, Mw, MwProvider, Provider, Sms
        // and WidevineProxy. An OkHttpClient lookup without a qualifier matches none of them.
        SingleInstanceFactory googleApisClientFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(OkHttpClient.class), QualifierKt.named("GoogleApis"), OkHttpClientDefinition.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(googleApisClientFactory);
        if (createdAtStart) {
            eagerInstances.add(googleApisClientFactory);
        }
        SingleInstanceFactory mwClientFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(OkHttpClient.class), QualifierKt.named("Mw"), OkHttpClientBuilderDefinition.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(mwClientFactory);
        if (createdAtStart) {
            eagerInstances.add(mwClientFactory);
        }
        // The MwProvider client is produced by GoogleApiClientDefinition, which appends the
        // MwEnvelopeInterceptor singleton to its builder.
        SingleInstanceFactory mwProviderClientFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(OkHttpClient.class), QualifierKt.named("MwProvider"), GoogleApiClientDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(mwProviderClientFactory);
        if (createdAtStart) {
            eagerInstances.add(mwProviderClientFactory);
        }
        SingleInstanceFactory providerClientFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(OkHttpClient.class), QualifierKt.named("Provider"), PlayStoreInterceptorDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(providerClientFactory);
        if (createdAtStart) {
            eagerInstances.add(providerClientFactory);
        }
        SingleInstanceFactory smsClientFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(OkHttpClient.class), QualifierKt.named("Sms"), TokenInterceptorDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(smsClientFactory);
        if (createdAtStart) {
            eagerInstances.add(smsClientFactory);
        }
        // WidevineProxy is used once for a client and once for a Retrofit; the classes differ, so
        // the shared name does not make the keys clash.
        SingleInstanceFactory widevineProxyClientFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(OkHttpClient.class), QualifierKt.named("WidevineProxy"), ClientInterceptorsDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(widevineProxyClientFactory);
        if (createdAtStart) {
            eagerInstances.add(widevineProxyClientFactory);
        }
        // Seven Retrofit entries follow, again separated only by name; FacebookApis is a Retrofit
        // name with no OkHttpClient of the same name among these registrations.
        SingleInstanceFactory facebookApisRetrofitFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("FacebookApis"), MwGraphApiDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(facebookApisRetrofitFactory);
        if (createdAtStart) {
            eagerInstances.add(facebookApisRetrofitFactory);
        }
        SingleInstanceFactory googleApisRetrofitFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("GoogleApis"), OAuthApiDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(googleApisRetrofitFactory);
        if (createdAtStart) {
            eagerInstances.add(googleApisRetrofitFactory);
        }
        // This Mw Retrofit is what ApiSourceDefinition, ContentSourceDefinition and
        // UserSourceDefinition look up by name to create AppApi, CategoryApi and ChannelApi.
        SingleInstanceFactory mwRetrofitFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("Mw"), MwClientDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(mwRetrofitFactory);
        if (createdAtStart) {
            eagerInstances.add(mwRetrofitFactory);
        }
        SingleInstanceFactory mwProviderRetrofitFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("MwProvider"), MwApiDefinition2.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(mwProviderRetrofitFactory);
        if (createdAtStart) {
            eagerInstances.add(mwProviderRetrofitFactory);
        }
        // Provider and MwProvider are separate names, so these Retrofit entries and their clients
        // are separate singletons.
        SingleInstanceFactory providerRetrofitFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("Provider"), ProviderApiDefinition2.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(providerRetrofitFactory);
        if (createdAtStart) {
            eagerInstances.add(providerRetrofitFactory);
        }
        SingleInstanceFactory smsRetrofitFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("Sms"), SmsApiDefinition2.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(smsRetrofitFactory);
        if (createdAtStart) {
            eagerInstances.add(smsRetrofitFactory);
        }
        SingleInstanceFactory widevineProxyRetrofitFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), QualifierKt.named("WidevineProxy"), WidevineDrmClientDefinition.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(widevineProxyRetrofitFactory);
        if (createdAtStart) {
            eagerInstances.add(widevineProxyRetrofitFactory);
        }
        // Service interfaces start here. They carry no qualifier, so each is found by its class
        // alone, and the lambda decides which named Retrofit backs it.
        SingleInstanceFactory facebookApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FacebookApi.class), null, FacebookApiDefinition.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(facebookApiFactory);
        if (createdAtStart) {
            eagerInstances.add(facebookApiFactory);
        }
        SingleInstanceFactory oAuthApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(OAuthApi.class), null, GoogleApiDefinition.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(oAuthApiFactory);
        if (createdAtStart) {
            eagerInstances.add(oAuthApiFactory);
        }
        // ApiSourceDefinition creates AppApi from the Mw Retrofit; the singleton then reuses that
        // one proxy on every later lookup.
        SingleInstanceFactory appApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppApi.class), null, ApiSourceDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(appApiFactory);
        if (createdAtStart) {
            eagerInstances.add(appApiFactory);
        }
        // CategoryApi here and ChannelApi next both come from the same Mw Retrofit instance, so
        // they share its client and configuration.
        SingleInstanceFactory categoryApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CategoryApi.class), null, ContentSourceDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(categoryApiFactory);
        if (createdAtStart) {
            eagerInstances.add(categoryApiFactory);
        }
        SingleInstanceFactory channelApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ChannelApi.class), null, UserSourceDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(channelApiFactory);
        if (createdAtStart) {
            eagerInstances.add(channelApiFactory);
        }
        // LookupApi and DeviceApi use lambdas whose names say factory, yet both entries are
        // Kind.Singleton and are created once.
        SingleInstanceFactory lookupApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(LookupApi.class), null, ScopedServiceLookupFactory.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(lookupApiFactory);
        if (createdAtStart) {
            eagerInstances.add(lookupApiFactory);
        }
        SingleInstanceFactory deviceApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(DeviceApi.class), null, ServiceLookupFactory.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(deviceApiFactory);
        if (createdAtStart) {
            eagerInstances.add(deviceApiFactory);
        }
        SingleInstanceFactory authApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AuthApi.class), null, AuthApiDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(authApiFactory);
        if (createdAtStart) {
            eagerInstances.add(authApiFactory);
        }
        // These three are indexed first and then added to the eager set together; the set is a
        // HashSet with no order, so the result matches adding each right after indexing.
        SingleInstanceFactory profileApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ProfileApi.class), null, ProfileApiDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(profileApiFactory);
        SingleInstanceFactory customerApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CustomerApi.class), null, CustomerApiDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(customerApiFactory);
        SingleInstanceFactory ratingApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(RatingApi.class), null, ProvideRatingApi.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(ratingApiFactory);
        if (createdAtStart) {
            eagerInstances.add(profileApiFactory);
            eagerInstances.add(customerApiFactory);
            eagerInstances.add(ratingApiFactory);
        }
        SingleInstanceFactory contentApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ContentApi.class), null, ContentApiDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(contentApiFactory);
        if (createdAtStart) {
            eagerInstances.add(contentApiFactory);
        }
        SingleInstanceFactory channelApi2Factory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ChannelApi2.class), null, ProvideChannelApi.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(channelApi2Factory);
        if (createdAtStart) {
            eagerInstances.add(channelApi2Factory);
        }
        SingleInstanceFactory epgApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(EpgApi.class), null, ProvideEpgApi.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(epgApiFactory);
        if (createdAtStart) {
            eagerInstances.add(epgApiFactory);
        }
        // Found under VodApi.class; the local variable name plays no part in the key.
        SingleInstanceFactory mediaApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(VodApi.class), null, VodApiDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(mediaApiFactory);
        if (createdAtStart) {
            eagerInstances.add(mediaApiFactory);
        }
        SingleInstanceFactory homepageApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HomepageApi.class), null, ProviderDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(homepageApiFactory);
        if (createdAtStart) {
            eagerInstances.add(homepageApiFactory);
        }
        SingleInstanceFactory recordingApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(RecordingApi.class), null, ServiceResolverDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(recordingApiFactory);
        if (createdAtStart) {
            eagerInstances.add(recordingApiFactory);
        }
        SingleInstanceFactory vendorApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(VendorApi.class), null, ConfigResolverDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(vendorApiFactory);
        if (createdAtStart) {
            eagerInstances.add(vendorApiFactory);
        }
        // MwApi, MwProviderApi, ProviderApi and SmsApi share names with Retrofit entries above,
        // but which Retrofit each one uses is decided inside its lambda, not by this registration.
        SingleInstanceFactory mwApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MwApi.class), null, MwApiDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(mwApiFactory);
        if (createdAtStart) {
            eagerInstances.add(mwApiFactory);
        }
        SingleInstanceFactory mwProviderApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MwProviderApi.class), null, MwProviderApiDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(mwProviderApiFactory);
        if (createdAtStart) {
            eagerInstances.add(mwProviderApiFactory);
        }
        SingleInstanceFactory providerApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ProviderApi.class), null, ProviderApiDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(providerApiFactory);
        if (createdAtStart) {
            eagerInstances.add(providerApiFactory);
        }
        SingleInstanceFactory smsApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SmsApi.class), null, SmsApiDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(smsApiFactory);
        if (createdAtStart) {
            eagerInstances.add(smsApiFactory);
        }
        // Last entry: key SubscriptionApi.class with no qualifier, built by WidevineDrmDefinition.
        SingleInstanceFactory subscriptionApiFactory = new SingleInstanceFactory<>(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SubscriptionApi.class), null, WidevineDrmDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); module.indexPrimaryType(subscriptionApiFactory);
        if (createdAtStart) {
            eagerInstances.add(subscriptionApiFactory);
        }
        // Unit only satisfies Function1; all the effects live in the module.
        return Unit.INSTANCE;
    }
}
