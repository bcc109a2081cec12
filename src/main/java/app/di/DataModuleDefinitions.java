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
import definitionutils.DefinitionUtils;
import internal.Intrinsics;
import internal.Lambda;
import internal.Reflection;
import definitions.BeanDefinition;
import instances.DefinitionRef;
import modules.Module;
import qualifiers.Qualifier;
import functions.Function1;
import registry.Qualifiers;
import util.Unit;

public final class DataModuleDefinitions extends Lambda implements Function1 {
    public static final DataModuleDefinitions INSTANCE = new DataModuleDefinitions();

    public DataModuleDefinitions() {
        super(1);
    }

    /**
     * Registers the repository and content singles under the root qualifier, each through
     * declareSingle with 1 as the last BeanDefinition argument. Factory class names do not match
     * the types they are bound to; the class literal is the key that lookups use.
     */
    @Override
    public Object invoke(Object o) {
        Module $this$module = (Module) o;
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        Qualifier rootQualifier = Qualifiers.rootQualifier;
        DefinitionRef factory = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(LauncherAppSource.class), null, ImageCacheRepositoryDefinition.INSTANCE, 1), $this$module);
        // The returned ref is added to c only while a is true. The same check follows every
        // declaration below, and a new declaration should repeat it.
        if ($this$module.a) {
            $this$module.c.add(factory);
        }
        // ViewModelFactory resolves ChannelCategoryRepository by class without a qualifier, so
        // this declaration must stay unqualified.
        DefinitionRef factory2 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ChannelCategoryRepository.class), null, DataSyncRepositoryDefinition.instance, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory2);
        }
        // MainViewModelFactory resolves ChannelRepository, EventRepository, ProfileRepository and
        // VendorRepository, all without a qualifier. Removing or naming any of those four
        // declarations breaks that lookup.
        DefinitionRef factory3 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ChannelRepository.class), null, ChannelListUseCaseDefinition.instance, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory3);
        }
        DefinitionRef factory4 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(CustomerRepository.class), null, ProviderDataSourceDefinition.instance, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory4);
        }
        DefinitionRef factory5 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ChannelRepository2.class), null, StreamUseCaseDefinition.instance, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory5);
        }
        DefinitionRef factory6 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(TimedRepository.class), null, TimeShiftUseCaseDefinition.instance, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory6);
        }
        DefinitionRef factory7 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(EventRepository.class), null, PlaybackMediaRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory7);
        }
        // ViewModelFactory2 resolves ItemRepository and SmsRepository by class. Both declarations
        // here must stay unqualified.
        DefinitionRef factory8 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ItemRepository.class), null, FacebookTokenDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory8);
        }
        // GoogleLoginFactory builds LocalizedRepository from two resource strings and the OAuthApi
        // in the scope. Because it is a single, those strings are read only when the instance is
        // created.
        DefinitionRef factory9 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(LocalizedRepository.class), null, GoogleLoginFactory.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory9);
        }
        DefinitionRef factory10 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(LoggerRepository.class), null, ProfileRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory10);
        }
        DefinitionRef factory11 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ProfileRepository2.class), null, PlaybackRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory11);
        }
        DefinitionRef factory12 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SyncTask.class), null, SessionRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory12);
        }
        DefinitionRef factory13 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, EpgRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory13);
        }
        // SectionRepository is bound to ProvideHomeRepository. As with the other entries, the
        // class literal on the left decides which type a lookup receives.
        DefinitionRef factory14 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SectionRepository.class), null, ProvideHomeRepository.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory14);
        }
        DefinitionRef factory15 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RatingRepository.class), null, RatingRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory15);
        }
        DefinitionRef factory16 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RecommendationRepository.class), null, RecommendationRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory16);
        }
        DefinitionRef factory17 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RecordingRepository.class), null, PlaybackRepositoryDefinition2.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory17);
        }
        DefinitionRef factory18 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(SmsRepository.class), null, LoginRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory18);
        }
        DefinitionRef factory19 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(VendorRepository.class), null, ProviderSyncRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory19);
        }
        DefinitionRef factory20 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(VodRepository.class), null, ContentRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory20);
        }
        DefinitionRef factory21 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(UiStateHolder.class), null, WatchlistRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory21);
        }
        DefinitionRef factory22 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ContentHolder.class), null, SubscriptionRepositoryDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory22);
        }
        // ContentSources and ContentHolder come from separate definitions, so each lookup is
        // resolved on its own.
        DefinitionRef factory23 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(ContentSources.class), null, ContentRepositoryDefinition2.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory23);
        }
        // RepositoryManager is declared last. Nothing in this list depends on the order of
        // declaration.
        DefinitionRef factory24 = DefinitionUtils.declareSingle(new BeanDefinition(rootQualifier, Reflection.getOrCreateKotlinClass(RepositoryManager.class), null, RepositoryAggregateDefinition.INSTANCE, 1), $this$module);
        if ($this$module.a) {
            $this$module.c.add(factory24);
        }
        return Unit.INSTANCE;
    }
}
