/*
 * Builds the app's object graph and fills the dependency fields of its activities, fragments,
 * dialogs and sync adapter. A Builder takes the ApplicationModule, and the private constructor
 * runs initialize. initialize wraps each module factory in DoubleCheck, so each binding is created
 * on its first get() and then reused for the life of this component. Factories that need other
 * bindings are handed providers that were already assigned above them, so the order of assignments
 * follows the dependency chain. Each public inject method passes its target to a private helper
 * that calls static MembersInjector setters, base-class setters first and then the type's own. The
 * media player manager is the one binding outside this cache: it is fetched from the module on
 * every injection.
 */
package com.ralrilor.android.dagger;

import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.activities.AddBuildActivity;
import com.ralrilor.android.activities.AppSelectionActivity;
import com.ralrilor.android.activities.AppSelectionActivity_MembersInjector;
import com.ralrilor.android.activities.BackgroundsActivity;
import com.ralrilor.android.activities.BackgroundsActivity_MembersInjector;
import com.ralrilor.android.activities.BaseActivity_MembersInjector;
import com.ralrilor.android.activities.ChatActivity;
import com.ralrilor.android.activities.CompareRequestActivity;
import com.ralrilor.android.activities.DraftActivity;
import com.ralrilor.android.activities.LoadingActivity;
import com.ralrilor.android.activities.LoadingActivity_MembersInjector;
import com.ralrilor.android.activities.LoginActivity;
import com.ralrilor.android.activities.LoginActivity_MembersInjector;
import com.ralrilor.android.activities.NavigationDrawerActivity;
import com.ralrilor.android.activities.NavigationDrawerActivity_MembersInjector;
import com.ralrilor.android.activities.SettingsActivity;
import com.ralrilor.android.activities.SettingsActivity_MembersInjector;
import com.ralrilor.android.activities.WebViewActivity;
import com.ralrilor.android.adapters.CounterPickerGridHeroCounterAdapter;
import com.ralrilor.android.auth.AuthInterceptor;
import com.ralrilor.android.auth.BasicInterceptor;
import com.ralrilor.android.auth.UserSessionInterceptor;
import com.ralrilor.android.auth.UserSessionStorage;
import com.ralrilor.android.auth.UserStorage;
import com.ralrilor.android.controllers.AuthController;
import com.ralrilor.android.controllers.HeroBuildController;
import com.ralrilor.android.controllers.HeroController;
import com.ralrilor.android.controllers.HeroCpController;
import com.ralrilor.android.controllers.HeroKnowledgeController;
import com.ralrilor.android.controllers.ItemController;
import com.ralrilor.android.core.MechanicsEngine;
import com.ralrilor.android.core.UserKnowledgeEngine;
import com.ralrilor.android.fragments.BaseFragment;
import com.ralrilor.android.fragments.BaseFragment_MembersInjector;
import com.ralrilor.android.fragments.BaseHeroBuildFragment;
import com.ralrilor.android.fragments.BaseHeroBuildFragment_MembersInjector;
import com.ralrilor.android.fragments.BaseHeroCalculationFragment;
import com.ralrilor.android.fragments.BaseHeroCalculationFragment_MembersInjector;
import com.ralrilor.android.fragments.BuildsFragment;
import com.ralrilor.android.fragments.BuildsFragment_MembersInjector;
import com.ralrilor.android.fragments.CounterPickerFragment;
import com.ralrilor.android.fragments.CounterPickerFragment_MembersInjector;
import com.ralrilor.android.fragments.CounterPickerRelationFragment;
import com.ralrilor.android.fragments.CounterPickerRelationFragment_MembersInjector;
import com.ralrilor.android.fragments.DraftFragment;
import com.ralrilor.android.fragments.DraftFragment_MembersInjector;
import com.ralrilor.android.fragments.DraftQuickSelectionFragment;
import com.ralrilor.android.fragments.DraftQuickSelectionFragment_MembersInjector;
import com.ralrilor.android.fragments.DraftTrainerFragment;
import com.ralrilor.android.fragments.DraftTrainerFragment_MembersInjector;
import com.ralrilor.android.fragments.HeroSelectionFragment;
import com.ralrilor.android.fragments.HeroSelectionFragment_MembersInjector;
import com.ralrilor.android.fragments.HeroSelectionPagerFragment;
import com.ralrilor.android.fragments.HeropediaFragment;
import com.ralrilor.android.fragments.HeropediaFragment_MembersInjector;
import com.ralrilor.android.fragments.InvokerExtraFragment;
import com.ralrilor.android.fragments.InvokerExtraFragment_MembersInjector;
import com.ralrilor.android.fragments.ItemsFragment;
import com.ralrilor.android.fragments.ItemsFragment_MembersInjector;
import com.ralrilor.android.fragments.dialogs.BaseDialog_MembersInjector;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroDescDialog;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroDescDialog_MembersInjector;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroPickDialog;
import com.ralrilor.android.fragments.dialogs.CounterPickerHeroPickDialog_MembersInjector;
import com.ralrilor.android.fragments.dialogs.ItemTooltipDialog;
import com.ralrilor.android.fragments.dialogs.ItemTooltipDialog_MembersInjector;
import com.ralrilor.android.fragments.dialogs.TalentTreeTooltipDialog;
import com.ralrilor.android.fragments.dialogs.TalentTreeTooltipDialog_MembersInjector;
import com.ralrilor.android.fragments.dialogs.UnlockerForwardingDialog;
import com.ralrilor.android.fragments.dialogs.UserLevelDialog;
import com.ralrilor.android.parsers.AbilityJsonParser;
import com.ralrilor.android.parsers.HeroBuildJsonParser;
import com.ralrilor.android.parsers.HeroCpJsonParser;
import com.ralrilor.android.parsers.HeroJsonParser;
import com.ralrilor.android.parsers.ItemJsonParser;
import com.ralrilor.android.parsers.TalentsJsonParser;
import com.ralrilor.android.sync.BuilDota2AuthService;
import com.ralrilor.android.sync.BuilDota2Service;
import com.ralrilor.android.sync.RequestBodyConverter;
import com.ralrilor.android.sync.ResponseBodyJsonParser;
import com.ralrilor.android.sync.SyncAdapter;
import com.ralrilor.android.sync.SyncAdapter_MembersInjector;
import com.ralrilor.android.utils.AdMobInterstitial;
import com.ralrilor.android.utils.analytics.Analytics;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Cached bindings live in this object's provider fields, so they are single per component
 * instance. A second component built from another Builder has its own separate set of instances.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Read only by the media player manager proxy calls in the inject helpers. Every other binding
   * reaches the module through a factory captured in initialize.
   */
  private ApplicationModule applicationModule;

  /**
   * One cached session storage is shared by the auth controller, the authenticator, the session
   * interceptor, the request body converter, the sync adapter and several screens, so all of them
   * hold the same object.
   */
  private Provider<UserSessionStorage> provideUserSessionStorageProvider;

  /**
   * The same basic interceptor instance is handed to both HTTP services built in initialize: the
   * auth service and the main service.
   */
  private Provider<BasicInterceptor> provideBasicInterceptorProvider;

  /**
   * Consumed only by the auth service factory; the main service gets the session interceptor
   * instead.
   */
  private Provider<AuthInterceptor> provideAuthInterceptorProvider;

  /**
   * Like the basic interceptor, this single logging interceptor is shared by both services.
   */
  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  /**
   * Its only consumer inside this component is the auth controller factory.
   */
  private Provider<BuilDota2AuthService> provideBuilDota2AuthServiceProvider;

  /**
   * Used by the auth controller and also injected directly into the sync adapter as its response
   * parser.
   */
  private Provider<ResponseBodyJsonParser> provideResponseBodyJsonConverterProvider;

  /**
   * Built from the hero knowledge controller. It feeds the user storage factory and is injected
   * into HeropediaFragment.
   */
  private Provider<UserKnowledgeEngine> provideUserKnowledgeEngineProvider;

  /**
   * Built from the user knowledge engine, so its first get() also creates that engine and the hero
   * knowledge controller if they are not cached yet.
   */
  private Provider<UserStorage> provideUserStorageProvider;

  /**
   * Shared by the auth controller, the login and loading activities, BuildsFragment and the sync
   * adapter.
   */
  private Provider<LocalBroadcastManager> provideLocalBroadcastManagerProvider;

  /**
   * Depends on five other providers. It is consumed by the authenticator factory and injected into
   * LoginActivity.
   */
  private Provider<AuthController> provideAuthControllerProvider;

  /**
   * No dependencies; read only by the hero cp controller factory.
   */
  private Provider<HeroCpJsonParser> provideHeroCpJsonParserProvider;

  /**
   * Injected into LoadingActivity, both counter picker fragments, the draft and draft trainer
   * fragments, and HeropediaFragment.
   */
  private Provider<HeroCpController> provideHeroCpControllerProvider;

  private Provider<AbilityJsonParser> provideAbilityJsonParserProvider;

  private Provider<TalentsJsonParser> provideTalentsJsonParserProvider;

  /**
   * Combines the ability and talents parsers, which must already be assigned when this provider is
   * created.
   */
  private Provider<HeroJsonParser> provideHeroJsonParserProvider;

  /**
   * The most widely injected controller. Fragments, the dialogs and the mechanics engine all
   * receive this one cached instance.
   */
  private Provider<HeroController> provideHeroControllerProvider;

  private Provider<ItemJsonParser> provideItemJsonParserProvider;

  private Provider<ItemController> provideItemControllerProvider;

  /**
   * Depends on both the hero and item controllers, so its first get() may build the hero parser
   * chain and the item parser too.
   */
  private Provider<MechanicsEngine> provideMechanicsEngineProvider;

  private Provider<HeroBuildJsonParser> provideHeroBuildJsonParserProvider;

  /**
   * Built from the hero build parser; injected into the build, builds, counter picker relation and
   * heropedia screens and into one dialog.
   */
  private Provider<HeroBuildController> provideHeroBuildControllerProvider;

  /**
   * Needs no other binding. Besides the user knowledge engine, it is injected into every activity
   * that uses the base activity setters and into three fragments.
   */
  private Provider<HeroKnowledgeController> provideHeroKnowledgeControllerProvider;

  /**
   * Needs no other binding. It is injected into activities, fragments and the AdMob factory;
   * dialogs and the sync adapter never receive it.
   */
  private Provider<Analytics> provideAnalyticsProvider;

  /**
   * Only BaseHeroBuildFragment receives this.
   */
  private Provider<AdMobInterstitial> provideAdMobInterstitialProvider;

  /**
   * Built from the auth controller and session storage, and handed only to the main service
   * factory.
   */
  private Provider<Authenticator> provideAuthenticatorProvider;

  /**
   * Built from session storage; used only by the main service.
   */
  private Provider<UserSessionInterceptor> provideUserSessionInterceptorProvider;

  /**
   * The sync adapter is the only injection target in this component that receives the main
   * service.
   */
  private Provider<BuilDota2Service> provideBuilDota2ServiceProvider;

  /**
   * Built from session storage; injected only into the sync adapter.
   */
  private Provider<RequestBodyConverter> provideRequestBodyJsonConverterProvider;

  /**
   * Private so that build() is the only path in, and build() has already rejected a missing
   * module. Because initialize runs here, every provider field is set before any inject method can
   * be reached.
   */
  private DaggerApplicationComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * Usage is builder().applicationModule(module).build(); skipping the module step makes build()
   * throw.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assigns each provider field once. DoubleCheck.provider defers the module call until the first
   * get(), caches the result, and still returns one instance when first calls race on different
   * threads. Each factory's create receives the current value of the provider fields passed to it.
   * A line moved above the assignment of one of its dependencies would therefore pass null instead
   * of a provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Analytics and the hero knowledge controller have no dependencies. They are assigned at the
    // top because later factories take them: AdMob takes analytics, and the user knowledge engine
    // takes the knowledge controller.
    this.provideAnalyticsProvider = DoubleCheck.provider(ApplicationModule_ProvideAnalyticsFactory.create(builder.applicationModule));
    this.provideHeroKnowledgeControllerProvider = DoubleCheck.provider(ApplicationModule_ProvideHeroKnowledgeControllerFactory.create(builder.applicationModule));
    // Stored for the media player proxy calls at injection time; no factory below reads this
    // field.
    this.applicationModule = builder.applicationModule;
    // Session storage comes early because five later factories take it: the auth controller,
    // authenticator, session interceptor, request converter and, through the controller, the main
    // service.
    this.provideUserSessionStorageProvider = DoubleCheck.provider(ApplicationModule_ProvideUserSessionStorageFactory.create(builder.applicationModule));
    this.provideBasicInterceptorProvider = DoubleCheck.provider(ApplicationModule_ProvideBasicInterceptorFactory.create(builder.applicationModule));
    this.provideAuthInterceptorProvider = DoubleCheck.provider(ApplicationModule_ProvideAuthInterceptorFactory.create(builder.applicationModule));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(ApplicationModule_ProvideHttpLoggingInterceptorFactory.create(builder.applicationModule));
    // Takes the three interceptor providers assigned on the lines just above. This service gets
    // AuthInterceptor, whereas the main service further down gets the session interceptor and an
    // authenticator.
    this.provideBuilDota2AuthServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideBuilDota2AuthServiceFactory.create(builder.applicationModule, provideBasicInterceptorProvider, provideAuthInterceptorProvider, provideHttpLoggingInterceptorProvider));
    this.provideResponseBodyJsonConverterProvider = DoubleCheck.provider(ApplicationModule_ProvideResponseBodyJsonConverterFactory.create(builder.applicationModule));
    // The chain runs hero knowledge controller, then user knowledge engine, then user storage,
    // then auth controller, assigned in that order so each factory sees its dependency.
    this.provideUserKnowledgeEngineProvider = DoubleCheck.provider(ApplicationModule_ProvideUserKnowledgeEngineFactory.create(builder.applicationModule, provideHeroKnowledgeControllerProvider));
    this.provideUserStorageProvider = DoubleCheck.provider(ApplicationModule_ProvideUserStorageFactory.create(builder.applicationModule, provideUserKnowledgeEngineProvider));
    this.provideLocalBroadcastManagerProvider = DoubleCheck.provider(ApplicationModule_ProvideLocalBroadcastManagerFactory.create(builder.applicationModule));
    // Every provider passed here is assigned above. The first get() creates whichever of them are
    // not cached yet, which can include the auth service and all three of its interceptors.
    this.provideAuthControllerProvider = DoubleCheck.provider(ApplicationModule_ProvideAuthControllerFactory.create(builder.applicationModule, provideBuilDota2AuthServiceProvider, provideResponseBodyJsonConverterProvider, provideUserSessionStorageProvider, provideUserStorageProvider, provideLocalBroadcastManagerProvider));
    this.provideHeroCpJsonParserProvider = DoubleCheck.provider(ApplicationModule_ProvideHeroCpJsonParserFactory.create(builder.applicationModule));
    // The hero cp parser is assigned on the previous line for this reason; the controller has no
    // other dependency.
    this.provideHeroCpControllerProvider = DoubleCheck.provider(ApplicationModule_ProvideHeroCpControllerFactory.create(builder.applicationModule, provideHeroCpJsonParserProvider));
    this.provideAbilityJsonParserProvider = DoubleCheck.provider(ApplicationModule_ProvideAbilityJsonParserFactory.create(builder.applicationModule));
    this.provideTalentsJsonParserProvider = DoubleCheck.provider(ApplicationModule_ProvideTalentsJsonParserFactory.create(builder.applicationModule));
    // Needs both the ability and talents parsers from the two lines before it.
    this.provideHeroJsonParserProvider = DoubleCheck.provider(ApplicationModule_ProvideHeroJsonParserFactory.create(builder.applicationModule, provideAbilityJsonParserProvider, provideTalentsJsonParserProvider));
    // Hero controller follows its parser; the mechanics engine below depends on this provider.
    this.provideHeroControllerProvider = DoubleCheck.provider(ApplicationModule_ProvideHeroControllerFactory.create(builder.applicationModule, provideHeroJsonParserProvider));
    this.provideItemJsonParserProvider = DoubleCheck.provider(ApplicationModule_ProvideItemJsonParserFactory.create(builder.applicationModule));
    // Item controller must precede the mechanics engine factory that takes it.
    this.provideItemControllerProvider = DoubleCheck.provider(ApplicationModule_ProvideItemControllerFactory.create(builder.applicationModule, provideItemJsonParserProvider));
    // Placed after both the hero and item controllers because its factory takes both providers.
    this.provideMechanicsEngineProvider = DoubleCheck.provider(ApplicationModule_ProvideMechanicsEngineFactory.create(builder.applicationModule, provideHeroControllerProvider, provideItemControllerProvider));
    this.provideHeroBuildJsonParserProvider = DoubleCheck.provider(ApplicationModule_ProvideHeroBuildJsonParserFactory.create(builder.applicationModule));
    // The build controller follows its own parser. Nothing else here depends on the build
    // controller, so its place after the mechanics engine carries no constraint.
    this.provideHeroBuildControllerProvider = DoubleCheck.provider(ApplicationModule_ProvideHeroBuildControllerFactory.create(builder.applicationModule, provideHeroBuildJsonParserProvider));
    // Takes the analytics provider assigned at the very top.
    this.provideAdMobInterstitialProvider = DoubleCheck.provider(ApplicationModule_ProvideAdMobInterstitialFactory.create(builder.applicationModule, provideAnalyticsProvider));
    // Needs the auth controller, so it must come after the whole auth chain assigned above.
    this.provideAuthenticatorProvider = DoubleCheck.provider(ApplicationModule_ProvideAuthenticatorFactory.create(builder.applicationModule, provideAuthControllerProvider, provideUserSessionStorageProvider));
    this.provideUserSessionInterceptorProvider = DoubleCheck.provider(ApplicationModule_ProvideUserSessionInterceptorFactory.create(builder.applicationModule, provideUserSessionStorageProvider));
    // Takes the authenticator and the basic, session and logging interceptors. The basic and
    // logging interceptors are the same cached instances the auth service received.
    this.provideBuilDota2ServiceProvider = DoubleCheck.provider(ApplicationModule_ProvideBuilDota2ServiceFactory.create(builder.applicationModule, provideAuthenticatorProvider, provideBasicInterceptorProvider, provideUserSessionInterceptorProvider, provideHttpLoggingInterceptorProvider));
    // Request converter needs only session storage; nothing in initialize depends on it.
    this.provideRequestBodyJsonConverterProvider = DoubleCheck.provider(ApplicationModule_ProvideRequestBodyJsonConverterFactory.create(builder.applicationModule, provideUserSessionStorageProvider));
  }

  /**
   * Each public inject overload forwards to a private helper for the same type. Calling inject
   * again on the same object sets its fields again: cached bindings yield the same objects, while
   * the media player manager is fetched from the module again.
   */
  @Override
  public void inject(AddBuildActivity addBuildActivity) {
    injectAddBuildActivity(addBuildActivity);
  }

  @Override
  public void inject(AppSelectionActivity appSelectionActivity) {
    injectAppSelectionActivity(appSelectionActivity);
  }

  @Override
  public void inject(BackgroundsActivity backgroundsActivity) {
    injectBackgroundsActivity(backgroundsActivity);
  }

  @Override
  public void inject(ChatActivity chatActivity) {
    injectChatActivity(chatActivity);
  }

  @Override
  public void inject(CompareRequestActivity compareRequestActivity) {
    injectCompareRequestActivity(compareRequestActivity);
  }

  @Override
  public void inject(DraftActivity draftActivity) {
    injectDraftActivity(draftActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(LoadingActivity loadingActivity) {
    injectLoadingActivity(loadingActivity);
  }

  @Override
  public void inject(NavigationDrawerActivity navigationDrawerActivity) {
    injectNavigationDrawerActivity(navigationDrawerActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    injectSettingsActivity(settingsActivity);
  }

  @Override
  public void inject(WebViewActivity webViewActivity) {
    injectWebViewActivity(webViewActivity);
  }

  /**
   * Overloads are chosen by the argument's static type. A subclass instance passed as a
   * BaseFragment receives only the two base fields, not the setters in its own helper.
   */
  @Override
  public void inject(BaseFragment baseFragment) {
    injectBaseFragment(baseFragment);
  }

  /**
   * Setters for all three layers run, BaseFragment, then BaseHeroCalculationFragment, then
   * BaseHeroBuildFragment, as traced in the helper below.
   */
  @Override
  public void inject(BaseHeroBuildFragment baseHeroBuildFragment) {
    injectBaseHeroBuildFragment(baseHeroBuildFragment);
  }

  @Override
  public void inject(BaseHeroCalculationFragment baseHeroCalculationFragment) {
    injectBaseHeroCalculationFragment(baseHeroCalculationFragment);
  }

  @Override
  public void inject(BuildsFragment buildsFragment) {
    injectBuildsFragment(buildsFragment);
  }

  @Override
  public void inject(CounterPickerFragment counterPickerFragment) {
    injectCounterPickerFragment(counterPickerFragment);
  }

  @Override
  public void inject(CounterPickerRelationFragment counterPickerRelationFragment) {
    injectCounterPickerRelationFragment(counterPickerRelationFragment);
  }

  @Override
  public void inject(DraftFragment draftFragment) {
    injectDraftFragment(draftFragment);
  }

  @Override
  public void inject(DraftTrainerFragment draftTrainerFragment) {
    injectDraftTrainerFragment(draftTrainerFragment);
  }

  @Override
  public void inject(DraftQuickSelectionFragment draftQuickSelectionFragment) {
    injectDraftQuickSelectionFragment(draftQuickSelectionFragment);
  }

  @Override
  public void inject(HeroSelectionFragment heroSelectionFragment) {
    injectHeroSelectionFragment(heroSelectionFragment);
  }

  @Override
  public void inject(HeroSelectionPagerFragment heroSelectionPagerFragment) {
    injectHeroSelectionPagerFragment(heroSelectionPagerFragment);
  }

  @Override
  public void inject(HeropediaFragment heropediaFragment) {
    injectHeropediaFragment(heropediaFragment);
  }

  @Override
  public void inject(InvokerExtraFragment invokerExtraFragment) {
    injectInvokerExtraFragment(invokerExtraFragment);
  }

  @Override
  public void inject(ItemsFragment itemsFragment) {
    injectItemsFragment(itemsFragment);
  }

  /**
   * Nothing to inject for this adapter type; the call returns without touching the argument.
   */
  @Override
  public void inject(CounterPickerGridHeroCounterAdapter counterPickerGridHeroCounterAdapter) {
  }

  @Override
  public void inject(CounterPickerHeroDescDialog counterPickerHeroDescDialog) {
    injectCounterPickerHeroDescDialog(counterPickerHeroDescDialog);
  }

  @Override
  public void inject(CounterPickerHeroPickDialog counterPickerHeroPickDialog) {
    injectCounterPickerHeroPickDialog(counterPickerHeroPickDialog);
  }

  @Override
  public void inject(ItemTooltipDialog itemTooltipDialog) {
    injectItemTooltipDialog(itemTooltipDialog);
  }

  @Override
  public void inject(TalentTreeTooltipDialog talentTreeTooltipDialog) {
    injectTalentTreeTooltipDialog(talentTreeTooltipDialog);
  }

  @Override
  public void inject(UnlockerForwardingDialog unlockerForwardingDialog) {
    injectUnlockerForwardingDialog(unlockerForwardingDialog);
  }

  @Override
  public void inject(UserLevelDialog userLevelDialog) {
    injectUserLevelDialog(userLevelDialog);
  }

  /**
   * The sync adapter gets no base-class setters, only its own five fields, including the main HTTP
   * service.
   */
  @Override
  public void inject(SyncAdapter syncAdapter) {
    injectSyncAdapter(syncAdapter);
  }

  /**
   * Every activity helper except the settings one begins with the same three BaseActivity setters;
   * AddBuildActivity receives nothing beyond them.
   */
  private AddBuildActivity injectAddBuildActivity(AddBuildActivity instance) {
    BaseActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    // Unlike the other fields, this value comes from the factory's static proxy on each call
    // instead of a cached provider. Whether activities share one manager therefore depends on the
    // module method.
    BaseActivity_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    return instance;
  }

  private AppSelectionActivity injectAppSelectionActivity(AppSelectionActivity instance) {
    BaseActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    BaseActivity_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // Receives the same session storage object that the sync adapter and the auth classes hold.
    AppSelectionActivity_MembersInjector.injectMUserSessionStorage(instance, provideUserSessionStorageProvider.get());
    return instance;
  }

  private BackgroundsActivity injectBackgroundsActivity(BackgroundsActivity instance) {
    BaseActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    BaseActivity_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // This class-level analytics setter receives the same cached Analytics object that the base
    // setter just passed two lines earlier.
    BackgroundsActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  private ChatActivity injectChatActivity(ChatActivity instance) {
    BaseActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    BaseActivity_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    return instance;
  }

  private CompareRequestActivity injectCompareRequestActivity(CompareRequestActivity instance) {
    BaseActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    BaseActivity_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    return instance;
  }

  private DraftActivity injectDraftActivity(DraftActivity instance) {
    BaseActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    BaseActivity_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    return instance;
  }

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    BaseActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    BaseActivity_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // The first get() on the auth controller can build the whole auth chain: the auth service with
    // its interceptors, the response parser, the user storage and the knowledge engine.
    LoginActivity_MembersInjector.injectMAuthController(instance, provideAuthControllerProvider.get());
    LoginActivity_MembersInjector.injectMLocalBroadcastManager(instance, provideLocalBroadcastManagerProvider.get());
    return instance;
  }

  private LoadingActivity injectLoadingActivity(LoadingActivity instance) {
    BaseActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    BaseActivity_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // Getting the hero cp controller may create its parser on first use; the broadcast manager is
    // the shared cached instance.
    LoadingActivity_MembersInjector.injectMHeroCpController(instance, provideHeroCpControllerProvider.get());
    LoadingActivity_MembersInjector.injectMLocalBroadcastManager(instance, provideLocalBroadcastManagerProvider.get());
    return instance;
  }

  private NavigationDrawerActivity injectNavigationDrawerActivity(NavigationDrawerActivity instance) {
    BaseActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    BaseActivity_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    NavigationDrawerActivity_MembersInjector.injectMUserSessionStorage(instance, provideUserSessionStorageProvider.get());
    // User storage pulls in the user knowledge engine and the hero knowledge controller on first
    // use.
    NavigationDrawerActivity_MembersInjector.injectMUserStorage(instance, provideUserStorageProvider.get());
    return instance;
  }

  private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
    // Only this setter runs for SettingsActivity. None of the BaseActivity setters are called, so
    // its hero knowledge controller and media player fields are not set here.
    SettingsActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    return instance;
  }

  private WebViewActivity injectWebViewActivity(WebViewActivity instance) {
    BaseActivity_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseActivity_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    BaseActivity_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    return instance;
  }

  /**
   * Fragment helpers begin with these two BaseFragment setters. Unlike activities, fragments get
   * no hero knowledge controller from the base setters.
   */
  private BaseFragment injectBaseFragment(BaseFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    return instance;
  }

  private BaseHeroBuildFragment injectBaseHeroBuildFragment(BaseHeroBuildFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // The calculation-layer setters also run here. A change to BaseHeroCalculationFragment's
    // injected fields must be mirrored in this helper and in HeropediaFragment's.
    BaseHeroCalculationFragment_MembersInjector.injectMHeroController(instance, provideHeroControllerProvider.get());
    BaseHeroCalculationFragment_MembersInjector.injectMMechanicsEngine(instance, provideMechanicsEngineProvider.get());
    BaseHeroBuildFragment_MembersInjector.injectMItemController(instance, provideItemControllerProvider.get());
    BaseHeroBuildFragment_MembersInjector.injectMHeroBuildController(instance, provideHeroBuildControllerProvider.get());
    // AdMob's first creation also pulls in the cached analytics instance it depends on.
    BaseHeroBuildFragment_MembersInjector.injectMAdMobInterstitial(instance, provideAdMobInterstitialProvider.get());
    return instance;
  }

  private BaseHeroCalculationFragment injectBaseHeroCalculationFragment(BaseHeroCalculationFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    BaseHeroCalculationFragment_MembersInjector.injectMHeroController(instance, provideHeroControllerProvider.get());
    BaseHeroCalculationFragment_MembersInjector.injectMMechanicsEngine(instance, provideMechanicsEngineProvider.get());
    return instance;
  }

  private BuildsFragment injectBuildsFragment(BuildsFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // Getting the mechanics engine first means the hero controller fetched on the next line is
    // already cached by then.
    BuildsFragment_MembersInjector.injectMMechanicsEngine(instance, provideMechanicsEngineProvider.get());
    BuildsFragment_MembersInjector.injectMHeroController(instance, provideHeroControllerProvider.get());
    BuildsFragment_MembersInjector.injectMHeroBuildController(instance, provideHeroBuildControllerProvider.get());
    BuildsFragment_MembersInjector.injectMUserSessionStorage(instance, provideUserSessionStorageProvider.get());
    BuildsFragment_MembersInjector.injectMLocalBroadcastManager(instance, provideLocalBroadcastManagerProvider.get());
    return instance;
  }

  private CounterPickerFragment injectCounterPickerFragment(CounterPickerFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    CounterPickerFragment_MembersInjector.injectMHeroController(instance, provideHeroControllerProvider.get());
    // Both counter picker fragments get the same hero controller and hero cp controller objects.
    CounterPickerFragment_MembersInjector.injectMHeroCpController(instance, provideHeroCpControllerProvider.get());
    return instance;
  }

  private CounterPickerRelationFragment injectCounterPickerRelationFragment(CounterPickerRelationFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    CounterPickerRelationFragment_MembersInjector.injectMHeroController(instance, provideHeroControllerProvider.get());
    CounterPickerRelationFragment_MembersInjector.injectMHeroCpController(instance, provideHeroCpControllerProvider.get());
    // Adds the build controller on top of the two controllers CounterPickerFragment receives.
    CounterPickerRelationFragment_MembersInjector.injectMHeroBuildController(instance, provideHeroBuildControllerProvider.get());
    return instance;
  }

  private DraftFragment injectDraftFragment(DraftFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // Draft fragments get the hero cp controller but not the hero controller.
    DraftFragment_MembersInjector.injectMHeroCpController(instance, provideHeroCpControllerProvider.get());
    // A second proxy call sets the DraftFragment-level field. The module method runs again here,
    // so each of the two fields holds whatever its own call returned.
    DraftFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    return instance;
  }

  private DraftTrainerFragment injectDraftTrainerFragment(DraftTrainerFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // Same pattern as DraftFragment: a cp controller setter, then a second media player proxy call
    // for the class-level field.
    DraftTrainerFragment_MembersInjector.injectHeroCpController(instance, provideHeroCpControllerProvider.get());
    DraftTrainerFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    return instance;
  }

  private DraftQuickSelectionFragment injectDraftQuickSelectionFragment(
      DraftQuickSelectionFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    DraftQuickSelectionFragment_MembersInjector.injectMHeroController(instance, provideHeroControllerProvider.get());
    // The knowledge controller is the cached one that also feeds the user knowledge engine.
    DraftQuickSelectionFragment_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    return instance;
  }

  private HeroSelectionFragment injectHeroSelectionFragment(HeroSelectionFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // Same two controllers as the quick selection fragment, from the same cached providers.
    HeroSelectionFragment_MembersInjector.injectMHeroController(instance, provideHeroControllerProvider.get());
    HeroSelectionFragment_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    return instance;
  }

  /**
   * Only the two BaseFragment fields are set for this type.
   */
  private HeroSelectionPagerFragment injectHeroSelectionPagerFragment(
      HeroSelectionPagerFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    return instance;
  }

  /**
   * Receives the most fields of any helper: the base and calculation layers, then three
   * controllers and the user knowledge engine.
   */
  private HeropediaFragment injectHeropediaFragment(HeropediaFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    BaseHeroCalculationFragment_MembersInjector.injectMHeroController(instance, provideHeroControllerProvider.get());
    BaseHeroCalculationFragment_MembersInjector.injectMMechanicsEngine(instance, provideMechanicsEngineProvider.get());
    HeropediaFragment_MembersInjector.injectMHeroCpController(instance, provideHeroCpControllerProvider.get());
    HeropediaFragment_MembersInjector.injectMHeroBuildController(instance, provideHeroBuildControllerProvider.get());
    HeropediaFragment_MembersInjector.injectMHeroKnowledgeController(instance, provideHeroKnowledgeControllerProvider.get());
    // The same engine object that backs the cached user storage.
    HeropediaFragment_MembersInjector.injectMUserKnowledgeEngine(instance, provideUserKnowledgeEngineProvider.get());
    return instance;
  }

  private InvokerExtraFragment injectInvokerExtraFragment(InvokerExtraFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // Only the hero controller is added beyond the base fields.
    InvokerExtraFragment_MembersInjector.injectMHeroController(instance, provideHeroControllerProvider.get());
    return instance;
  }

  private ItemsFragment injectItemsFragment(ItemsFragment instance) {
    BaseFragment_MembersInjector.injectMAnalytics(instance, provideAnalyticsProvider.get());
    BaseFragment_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // Only the item controller is added, the same instance the mechanics engine holds.
    ItemsFragment_MembersInjector.injectMItemController(instance, provideItemControllerProvider.get());
    return instance;
  }

  /**
   * Dialog helpers use the BaseDialog setter, which sets only the media player manager. Dialogs
   * receive no analytics.
   */
  private CounterPickerHeroDescDialog injectCounterPickerHeroDescDialog(
      CounterPickerHeroDescDialog instance) {
    BaseDialog_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    CounterPickerHeroDescDialog_MembersInjector.injectMHeroController(instance, provideHeroControllerProvider.get());
    CounterPickerHeroDescDialog_MembersInjector.injectMHeroBuildController(instance, provideHeroBuildControllerProvider.get());
    return instance;
  }

  private CounterPickerHeroPickDialog injectCounterPickerHeroPickDialog(
      CounterPickerHeroPickDialog instance) {
    BaseDialog_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    CounterPickerHeroPickDialog_MembersInjector.injectMHeroController(instance, provideHeroControllerProvider.get());
    // Adds only the hero controller.
    return instance;
  }

  private ItemTooltipDialog injectItemTooltipDialog(ItemTooltipDialog instance) {
    BaseDialog_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // Adds only the item controller, shared with ItemsFragment and the mechanics engine.
    ItemTooltipDialog_MembersInjector.injectMItemController(instance, provideItemControllerProvider.get());
    return instance;
  }

  private TalentTreeTooltipDialog injectTalentTreeTooltipDialog(TalentTreeTooltipDialog instance) {
    BaseDialog_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    // Adds only the hero controller.
    TalentTreeTooltipDialog_MembersInjector.injectMHeroController(instance, provideHeroControllerProvider.get());
    return instance;
  }

  /**
   * Only the base dialog field is set for this type and for UserLevelDialog below.
   */
  private UnlockerForwardingDialog injectUnlockerForwardingDialog(UnlockerForwardingDialog instance) {
    BaseDialog_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    return instance;
  }

  private UserLevelDialog injectUserLevelDialog(UserLevelDialog instance) {
    BaseDialog_MembersInjector.injectMMediaPlayerManager(instance, ApplicationModule_ProvideMediaPlayerManagerFactory.proxyProvideMediaPlayerManager(applicationModule));
    return instance;
  }

  /**
   * The first get() on the main service creates the authenticator. That can cascade into the auth
   * controller and the auth service, so both HTTP services' dependencies get built here if no
   * screen built them before.
   */
  private SyncAdapter injectSyncAdapter(SyncAdapter instance) {
    SyncAdapter_MembersInjector.injectMApiService(instance, provideBuilDota2ServiceProvider.get());
    SyncAdapter_MembersInjector.injectMUserSessionStorage(instance, provideUserSessionStorageProvider.get());
    SyncAdapter_MembersInjector.injectMRequestBodyConverter(instance, provideRequestBodyJsonConverterProvider.get());
    // The response parser here is the same instance the auth controller uses.
    SyncAdapter_MembersInjector.injectMResponseBodyParser(instance, provideResponseBodyJsonConverterProvider.get());
    SyncAdapter_MembersInjector.injectMLocalBroadcastManager(instance, provideLocalBroadcastManagerProvider.get());
    return instance;
  }

  /**
   * Holds the one required module until build(). The same Builder can call build() more than once;
   * each call returns a new component with its own caches.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;
    
    private Builder() {
    }
    
    /**
     * Throws IllegalStateException naming the module class when applicationModule(...) was never
     * called. Otherwise it constructs the component, which wires all providers at once.
     */
    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }
    
    /**
     * A null argument is rejected right away by checkNotNull. A repeated call replaces the stored
     * module, and returning this allows chaining before build().
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
