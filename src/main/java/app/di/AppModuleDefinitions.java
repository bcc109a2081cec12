package app.di;

import api.AppApi;
import api.AuthApi;
import api.CategoryApi;
import api.ChannelApi;
import api.ChannelApi2;
import api.ContentApi;
import api.DeviceApi;
import api.EpgApi;
import api.FacebookApi;
import api.HomepageApi;
import api.LookupApi;
import api.MediaApi;
import api.MwApi;
import api.MwProviderApi;
import api.OAuthApi;
import api.ProfileApi;
import api.ProviderApi;
import api.RecordingApi;
import api.SmsApi;
import api.SubscriptionApi;
import api.VendorApi;
import analytics.TokenRefreshInterceptor;
import base.Unit;
import definition.BeanDefinition;
import dsl.ModuleExt;
import functions.Function1;
import app.player.HeaderInterceptor;
import http.HttpClient;
import injection.KoinUtils;
import instance.SingleInstanceFactory;
import id.HeadersInterceptor;
import id.MwEnvelopeInterceptor;
import id.ProviderErrorInterceptor;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import modules.Module;
import network.NetworkInterceptor;
import qualifier.StringQualifier;
import registry.ScopeRegistry;
import rest.Retrofit;

import java.util.HashSet;

public final class AppModuleDefinitions extends Lambda implements Function1<Module, Unit> {
    public static final AppModuleDefinitions INSTANCE = new AppModuleDefinitions();

    public AppModuleDefinitions() {
        super(1);
    }

    @Override
    public final Unit invoke(Module receiver) {
        Module module = receiver;
        Intrinsics.checkNotNullParameter(module, "$this$module");
        StringQualifier rootQualifier = ScopeRegistry.rootScopeQualifier;
        SingleInstanceFactory networkInterceptorFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(NetworkInterceptor.class), null, HttpClientDefinition.instance, 1), module);
        HashSet eagerInstances = module.eagerInstances;
        boolean createdAtStart = module.createdAtStart;
        // Singletons of a module created at start are kept for eager creation
        if (createdAtStart) {
            eagerInstances.add(networkInterceptorFactory);
        }
        SingleInstanceFactory envelopeInterceptorFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MwEnvelopeInterceptor.class), null, MetadataMapperDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(envelopeInterceptorFactory);
        }
        SingleInstanceFactory headersInterceptorFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HeadersInterceptor.class), null, RegistrationDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(headersInterceptorFactory);
        }
        SingleInstanceFactory headerInterceptorFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HeaderInterceptor.class), null, SimpleServiceDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(headerInterceptorFactory);
        }
        SingleInstanceFactory providerErrorInterceptorFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ProviderErrorInterceptor.class), null, BillingClientDefinition.instance, 1), module);
        if (createdAtStart) {
            eagerInstances.add(providerErrorInterceptorFactory);
        }
        SingleInstanceFactory tokenRefreshInterceptorFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(TokenRefreshInterceptor.class), null, EpgRepositoryDefinition2.instance, 1), module);
        if (createdAtStart) {
            eagerInstances.add(tokenRefreshInterceptorFactory);
        }
        SingleInstanceFactory googleApisClientFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HttpClient.class), KoinUtils.named("GoogleApis"), OkHttpClientDefinition.instance, 1), module);
        if (createdAtStart) {
            eagerInstances.add(googleApisClientFactory);
        }
        SingleInstanceFactory mwClientFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HttpClient.class), KoinUtils.named("Mw"), OkHttpClientBuilderDefinition.instance, 1), module);
        if (createdAtStart) {
            eagerInstances.add(mwClientFactory);
        }
        SingleInstanceFactory mwProviderClientFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HttpClient.class), KoinUtils.named("MwProvider"), GoogleApiClientDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(mwProviderClientFactory);
        }
        SingleInstanceFactory providerClientFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HttpClient.class), KoinUtils.named("Provider"), PlayStoreInterceptorDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(providerClientFactory);
        }
        SingleInstanceFactory smsClientFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HttpClient.class), KoinUtils.named("Sms"), TokenInterceptorDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(smsClientFactory);
        }
        SingleInstanceFactory widevineProxyClientFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HttpClient.class), KoinUtils.named("WidevineProxy"), ClientInterceptorsDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(widevineProxyClientFactory);
        }
        SingleInstanceFactory facebookApisRetrofitFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), KoinUtils.named("FacebookApis"), MwGraphApiDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(facebookApisRetrofitFactory);
        }
        SingleInstanceFactory googleApisRetrofitFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), KoinUtils.named("GoogleApis"), OAuthApiDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(googleApisRetrofitFactory);
        }
        SingleInstanceFactory mwRetrofitFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), KoinUtils.named("Mw"), MwClientDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(mwRetrofitFactory);
        }
        SingleInstanceFactory mwProviderRetrofitFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), KoinUtils.named("MwProvider"), MwApiDefinition2.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(mwProviderRetrofitFactory);
        }
        SingleInstanceFactory providerRetrofitFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), KoinUtils.named("Provider"), ProviderApiDefinition2.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(providerRetrofitFactory);
        }
        SingleInstanceFactory smsRetrofitFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), KoinUtils.named("Sms"), SmsApiDefinition2.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(smsRetrofitFactory);
        }
        SingleInstanceFactory widevineProxyRetrofitFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), KoinUtils.named("WidevineProxy"), WidevineDrmClientDefinition.instance, 1), module);
        if (createdAtStart) {
            eagerInstances.add(widevineProxyRetrofitFactory);
        }
        SingleInstanceFactory facebookApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(FacebookApi.class), null, FacebookApiDefinition.instance, 1), module);
        if (createdAtStart) {
            eagerInstances.add(facebookApiFactory);
        }
        SingleInstanceFactory oAuthApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(OAuthApi.class), null, GoogleApiDefinition.instance, 1), module);
        if (createdAtStart) {
            eagerInstances.add(oAuthApiFactory);
        }
        SingleInstanceFactory appApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AppApi.class), null, ApiSourceDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(appApiFactory);
        }
        SingleInstanceFactory categoryApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CategoryApi.class), null, ContentSourceDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(categoryApiFactory);
        }
        SingleInstanceFactory channelApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ChannelApi.class), null, UserSourceDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(channelApiFactory);
        }
        SingleInstanceFactory lookupApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(LookupApi.class), null, ScopedServiceLookupFactory.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(lookupApiFactory);
        }
        SingleInstanceFactory deviceApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(DeviceApi.class), null, ServiceLookupFactory.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(deviceApiFactory);
        }
        SingleInstanceFactory authApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(AuthApi.class), null, AuthApiDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(authApiFactory);
        }
        SingleInstanceFactory profileApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ProfileApi.class), null, ProfileApiDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(profileApiFactory);
        }
        SingleInstanceFactory contentApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ContentApi.class), null, ContentApiDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(contentApiFactory);
        }
        SingleInstanceFactory channelApi2Factory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ChannelApi2.class), null, ChannelApi2Definition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(channelApi2Factory);
        }
        SingleInstanceFactory epgApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(EpgApi.class), null, EpgApiDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(epgApiFactory);
        }
        SingleInstanceFactory mediaApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MediaApi.class), null, MediaApiDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(mediaApiFactory);
        }
        SingleInstanceFactory homepageApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(HomepageApi.class), null, ProviderDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(homepageApiFactory);
        }
        SingleInstanceFactory recordingApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(RecordingApi.class), null, ServiceResolverDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(recordingApiFactory);
        }
        SingleInstanceFactory vendorApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(VendorApi.class), null, ConfigResolverDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(vendorApiFactory);
        }
        SingleInstanceFactory mwApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MwApi.class), null, MwApiDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(mwApiFactory);
        }
        SingleInstanceFactory mwProviderApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(MwProviderApi.class), null, MwProviderApiDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(mwProviderApiFactory);
        }
        SingleInstanceFactory providerApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ProviderApi.class), null, ProviderApiDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(providerApiFactory);
        }
        SingleInstanceFactory smsApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SmsApi.class), null, SmsApiDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(smsApiFactory);
        }
        SingleInstanceFactory subscriptionApiFactory = ModuleExt.createSingle(new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(SubscriptionApi.class), null, WidevineDrmDefinition.INSTANCE, 1), module);
        if (createdAtStart) {
            eagerInstances.add(subscriptionApiFactory);
        }
        return Unit.INSTANCE;
    }
}
