/*
 * Module body that registers the data layer in Koin. For each of twenty-four classes it wraps a
 * definition lambda in a Singleton BeanDefinition in the root scope, indexes it by that class, and
 * queues it for eager creation when the module asks for it. No lambda runs here: a
 * SingleInstanceFactory calls its lambda on the first lookup and returns the cached object after
 * that, so each class has one shared instance per Koin application. DataModuleHolder applies this
 * body once to a fresh Module, and the view-model lambdas in this package take several of these
 * singletons by class.
 */
package app.di;

import app.repository.ChannelCategoryRepository;
import app.repository.ChannelRepository;
import app.repository.ChannelRepository2;
import app.repository.CustomerRepository;
import app.repository.EventRepository;
import app.repository.ItemRepository;
import app.repository.LauncherAppSource;
import app.repository.LocalizedRepository;
import app.repository.LoggerRepository;
import app.repository.ProfileRepository;
import app.repository.ProfileRepository2;
import app.repository.RatingRepository;
import app.repository.RecommendationRepository;
import app.repository.RecordingRepository;
import app.repository.RepositoryManager;
import app.repository.SectionRepository;
import app.repository.SmsRepository;
import app.repository.SyncTask;
import app.repository.TimedRepository;
import app.repository.VendorRepository;
import app.repository.VodRepository;
import app.tv.ContentHolder;
import app.tv.ContentSources;
import app.tv.UiStateHolder;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import functions.Function1;
import org.koin.core.registry.ScopeRegistry;
import kotlin.Unit;
import org.koin.core.definition.Kind;

public final class DataModuleDefinitions extends Lambda implements Function1 {
    public static final DataModuleDefinitions INSTANCE = new DataModuleDefinitions();

    public DataModuleDefinitions() {
        super(1);
    }

    /**
     * Receives the Module to populate and returns Unit; all effects go into the module's mapping
     * table and eager set.
     */
    @Override
    public Object invoke(Object o) {
        Module $this$module = (Module) o;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // Every binding below uses the root scope qualifier, so it is found from the root scope
        // and from scopes linked to it.
        Qualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // The arguments, in order, are: scope qualifier, primary class, no qualifier, the building
        // lambda, Singleton kind and no secondary types. With no secondary types the instance is
        // found only by its exact class, never by a supertype or interface. With no qualifier,
        // only unqualified lookups reach it.
        SingleInstanceFactory factory = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(LauncherAppSource.class), null, ImageCacheRepositoryDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory);
        // _createdAtStart comes from the Module constructor. DataModuleHolder passes false, so
        // this branch is skipped there and each singleton waits for its first lookup. With true,
        // the factory joins the eager set that Koin instantiates at startup.
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory);
        }
        // ViewModelFactory passes this ChannelCategoryRepository to every
        // ChannelCategoriesViewModel, so all those view models share one repository object.
        SingleInstanceFactory factory2 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ChannelCategoryRepository.class), null, DataSyncRepositoryDefinition.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory2);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory2);
        }
        // MainViewModelFactory hands ChannelRepository, together with the EventRepository,
        // ProfileRepository and VendorRepository singletons below, to each ChannelListViewModel,
        // so every such view model sees the same four objects.
        SingleInstanceFactory factory3 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, ChannelListUseCaseDefinition.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory3);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory3);
        }
        // Registration order does not fix creation order. A lambda may look up a class registered
        // later in this list, because lookups happen only when an instance is first requested.
        SingleInstanceFactory factory4 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, ProviderDataSourceDefinition.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory4);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory4);
        }
        // ChannelRepository2 is a different class from ChannelRepository, so it has its own key
        // and its own singleton, and asking for one never returns the other.
        SingleInstanceFactory factory5 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ChannelRepository2.class), null, StreamUseCaseDefinition.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory5);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory5);
        }
        // Each SingleInstanceFactory holds at most one instance. If the lambda throws, nothing is
        // cached and the next lookup runs the lambda again.
        SingleInstanceFactory factory6 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(TimedRepository.class), null, TimeShiftUseCaseDefinition.instance, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory6);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory6);
        }
        SingleInstanceFactory factory7 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EventRepository.class), null, PlaybackMediaRepositoryDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory7);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory7);
        }
        // ItemRepository here and SmsRepository below are the two singletons that
        // ViewModelFactory2 passes to each FacebookLoginViewModel.
        SingleInstanceFactory factory8 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ItemRepository.class), null, FacebookTokenDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory8);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory8);
        }
        // GoogleLoginFactory builds LocalizedRepository, so its two string resources are read and
        // its OAuthApi is resolved only once, on the first lookup.
        SingleInstanceFactory factory9 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(LocalizedRepository.class), null, GoogleLoginFactory.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory9);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory9);
        }
        SingleInstanceFactory factory10 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(LoggerRepository.class), null, ProfileRepositoryDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory10);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory10);
        }
        // ProfileRepository2 and ProfileRepository are distinct keys. The unqualified
        // ProfileRepository lookup in MainViewModelFactory reaches the binding registered further
        // down, not this one.
        SingleInstanceFactory factory11 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ProfileRepository2.class), null, PlaybackRepositoryDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory11);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory11);
        }
        SingleInstanceFactory factory12 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SyncTask.class), null, SessionRepositoryDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory12);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory12);
        }
        SingleInstanceFactory factory13 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, EpgRepositoryDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory13);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory13);
        }
        // Every entry repeats the same pattern; only the primary class and the lambda change. Each
        // eager check must stay paired with the factory created just before it.
        SingleInstanceFactory factory14 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SectionRepository.class), null, ProvideHomeRepository.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory14);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory14);
        }
        SingleInstanceFactory factory15 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RatingRepository.class), null, ProvideRatingRepository.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory15);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory15);
        }
        SingleInstanceFactory factory16 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, ProvideRecommendationRepository.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory16);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory16);
        }
        SingleInstanceFactory factory17 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, PlaybackRepositoryDefinition2.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory17);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory17);
        }
        SingleInstanceFactory factory18 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SmsRepository.class), null, LoginRepositoryDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory18);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory18);
        }
        SingleInstanceFactory factory19 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(VendorRepository.class), null, ProviderSyncRepositoryDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory19);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory19);
        }
        SingleInstanceFactory factory20 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(VodRepository.class), null, ContentRepositoryDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory20);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory20);
        }
        // UiStateHolder, ContentHolder and ContentSources get the same singleton lifetime as the
        // repositories: one object per Koin application.
        SingleInstanceFactory factory21 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(UiStateHolder.class), null, WatchlistRepositoryDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory21);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory21);
        }
        SingleInstanceFactory factory22 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ContentHolder.class), null, SubscriptionRepositoryDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory22);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory22);
        }
        SingleInstanceFactory factory23 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ContentSources.class), null, ContentRepositoryDefinition2.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory23);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory23);
        }
        // RepositoryManager is the last entry, but because creation is lazy, its position does not
        // require the other singletons to exist first.
        SingleInstanceFactory factory24 = new SingleInstanceFactory<>(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RepositoryManager.class), null, RepositoryAggregateDefinition.INSTANCE, Kind.Singleton, kotlin.collections.CollectionsKt.emptyList())); $this$module.indexPrimaryType(factory24);
        if ($this$module.get_createdAtStart()) {
            $this$module.getEagerInstances().add(factory24);
        }
        // The Function1 contract expects Unit as the result; callers use the populated module, not
        // the return value.
        return Unit.INSTANCE;
    }
}
