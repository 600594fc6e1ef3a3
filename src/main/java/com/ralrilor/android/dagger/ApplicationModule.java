/*
 * Supplies every object in the app graph: controllers, JSON parsers over bundled asset files, two
 * Retrofit services for the app server, the OkHttp interceptors and authenticator they use, and
 * storage, analytics, ad and media helpers. Every provider is @Singleton, so within one component
 * each object is built once and shared. For example, one UserSessionStorage reaches the
 * authenticator, the session interceptor, the request converter and AuthController. The Context
 * given to the constructor is kept for the module's whole life and passed into many of these
 * helpers.
 */
package com.ralrilor.android.dagger;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;

import com.ralrilor.android.AdMobInterstitialImpl;
import com.ralrilor.android.auth.AuthInterceptor;
import com.ralrilor.android.auth.BasicInterceptor;
import com.ralrilor.android.auth.TokenAuthenticator;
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
import com.ralrilor.android.lite.R;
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
import com.ralrilor.android.utils.AdMobInterstitial;
import com.ralrilor.android.utils.MediaPlayerManager;
import com.ralrilor.android.utils.analytics.Analytics;
import com.ralrilor.android.utils.analytics.AnswersAnalytics;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

@Module
public class ApplicationModule {

    /**
     * Kept for the component's lifetime and handed to long-lived singletons, so a short-lived
     * context such as an activity would stay reachable through them.
     */
    private final Context mContext;
    // Language extension
    private final String mLangExt;

    /** The app server's base URL; runs and tests set ralrilor.server.url to the stand-in's. */
    private static String serverUrl() {
        // Read only when a service is built. With the property unset, the built-in default
        // applies. Retrofit rejects a base URL that does not end in a slash, so any value set
        // through the property must end in one.
        return System.getProperty("ralrilor.server.url", "https://www.api.example/api/m/");
    }

    public ApplicationModule(Context context) {
        mContext = context;
        // Built once from the lang string resource. For example, a value of en gives en.json, so
        // the ability parser reads json/abilities.json plus json/abilities-en.json.
        mLangExt = mContext.getString(R.string.lang) + ".json";
    }

    @Provides
    @Singleton
    AuthInterceptor provideAuthInterceptor() {
        return new AuthInterceptor();
    }

    @Provides
    @Singleton
    BasicInterceptor provideBasicInterceptor() {
        return new BasicInterceptor(mContext);
    }

    /**
     * OkHttp calls an Authenticator when a response demands authentication, such as status 401.
     * Only the BuilDota2Service client below installs this one.
     */
    @Provides
    @Singleton
    Authenticator provideAuthenticator(AuthController authController,
                                              UserSessionStorage userSessionStorage) {
        return new TokenAuthenticator(authController, userSessionStorage);
    }

    @Provides
    @Singleton
    UserSessionInterceptor provideUserSessionInterceptor(UserSessionStorage userSessionStorage) {
        return new UserSessionInterceptor(userSessionStorage);
    }

    /**
     * AuthController depends on BuilDota2AuthService, whose client has no authenticator. If it
     * used BuilDota2Service instead, the chain Authenticator, AuthController, service,
     * Authenticator would form a cycle that Dagger refuses to build.
     */
    @Provides
    @Singleton
    AuthController provideAuthController(BuilDota2AuthService bd2AuthService,
                                         ResponseBodyJsonParser responseBodyParser,
                                         UserSessionStorage userSessionStorage,
                                         UserStorage userStorage,
                                         LocalBroadcastManager localBroadcastManager) {
        return new AuthController(bd2AuthService, responseBodyParser, userSessionStorage, userStorage,
                localBroadcastManager);
    }

    @Provides
    @Singleton
    HeroBuildController provideHeroBuildController(HeroBuildJsonParser heroBuildJsonParser) {
        return new HeroBuildController(mContext, heroBuildJsonParser);
    }

    @Provides
    @Singleton
    HeroController provideHeroController(HeroJsonParser heroJsonParser) {
        return new HeroController(heroJsonParser);
    }

    @Provides
    @Singleton
    HeroCpController provideHeroCpController(HeroCpJsonParser heroCpJsonParser) {
        return new HeroCpController(mContext, heroCpJsonParser, mLangExt);
    }

    @Provides
    @Singleton
    HeroKnowledgeController provideHeroKnowledgeController() {
        return new HeroKnowledgeController(mContext);
    }

    @Provides
    @Singleton
    ItemController provideItemController(ItemJsonParser itemJsonParser) {
        return new ItemController(itemJsonParser);
    }

    @Provides
    @Singleton
    MechanicsEngine provideMechanicsEngine(HeroController heroController, ItemController itemController) {
        return new MechanicsEngine(heroController, itemController);
    }

    @Provides
    @Singleton
    UserKnowledgeEngine provideUserKnowledgeEngine(HeroKnowledgeController heroKnowledgeController) {
        return new UserKnowledgeEngine(heroKnowledgeController);
    }

    /**
     * Each localized parser gets a base file and a language file ending in mLangExt. The build and
     * counter-pick parsers take no language file here, while HeroCpController receives mLangExt
     * directly.
     */
    @Provides
    @Singleton
    AbilityJsonParser provideAbilityJsonParser() {
        return new AbilityJsonParser(mContext,
                "json/abilities.json", "json/abilities-" + mLangExt);
    }


    @Provides
    @Singleton
    HeroBuildJsonParser provideHeroBuildJsonParser() {
        return new HeroBuildJsonParser(mContext,
                "json/pro100_builds.json");
    }

    @Provides
    @Singleton
    HeroCpJsonParser provideHeroCpJsonParser() {
        return new HeroCpJsonParser(mContext);
    }


    /**
     * Dagger builds the ability and talents parsers first and passes in those same singletons, so
     * the hero parser shares them with any other class that injects them.
     */
    @Provides
    @Singleton
    HeroJsonParser provideHeroJsonParser(AbilityJsonParser abilityJsonParser,
                                         TalentsJsonParser talentsJsonParser) {
        return new HeroJsonParser(mContext,
                "json/heroes.json", "json/heroes-" + mLangExt, abilityJsonParser, talentsJsonParser);
    }

    @Provides
    @Singleton
    ItemJsonParser provideItemJsonParser() {
        return new ItemJsonParser(mContext,
                "json/items.json", "json/items-" + mLangExt);
    }

    @Provides
    @Singleton
    TalentsJsonParser provideTalentsJsonParser() {
        return new TalentsJsonParser(mContext,
                "json/talents.json", "json/talents-" + mLangExt);
    }

    @Provides
    @Singleton
    BuilDota2AuthService provideBuilDota2AuthService(BasicInterceptor basicInterceptor,
                                                     AuthInterceptor authInterceptor,
                                                     HttpLoggingInterceptor httpLoggingInterceptor) {

        // The auth client adds BasicInterceptor, then AuthInterceptor, then logging. OkHttp runs
        // application interceptors on the request in that order, so the logger sees headers the
        // first two add, and the Stetho network interceptor sees the request as it goes out. No
        // converter factory is added, so service bodies must be OkHttp body types.
        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(serverUrl());
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(basicInterceptor)
                .addInterceptor(authInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        final Retrofit retrofit = builder.client(okHttpClient).build();

        return retrofit.create(BuilDota2AuthService.class);
    }

    @Provides
    @Singleton
    BuilDota2Service provideBuilDota2Service(Authenticator authenticator,
                                             BasicInterceptor basicInterceptor,
                                             UserSessionInterceptor userSessionInterceptor,
                                             HttpLoggingInterceptor httpLoggingInterceptor) {
        // This client uses UserSessionInterceptor where the auth client uses AuthInterceptor, and
        // adds the authenticator. Each builder makes its own OkHttpClient, so the two clients
        // share no connection pool.
        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(serverUrl());
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .authenticator(authenticator)
                .addInterceptor(basicInterceptor)
                .addInterceptor(userSessionInterceptor)
                .addInterceptor(httpLoggingInterceptor)
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
        final Retrofit retrofit = builder.client(okHttpClient).build();

        return retrofit.create(BuilDota2Service.class);
    }

    @Provides
    @Singleton
    RequestBodyConverter provideRequestBodyJsonConverter(UserSessionStorage userSessionStorage) {
        return new RequestBodyConverter(userSessionStorage);
    }

    @Provides
    @Singleton
    ResponseBodyJsonParser provideResponseBodyJsonConverter() {
        return new ResponseBodyJsonParser();
    }

    @Provides
    @Singleton
    AdMobInterstitial provideAdMobInterstitial(Analytics analytics) {
        return new AdMobInterstitialImpl(mContext, analytics);
    }

    @Provides
    @Singleton
    Analytics provideAnalytics() {
        return new AnswersAnalytics();
    }

    @Provides
    @Singleton
    LocalBroadcastManager provideLocalBroadcastManager() {
        return LocalBroadcastManager.getInstance(mContext);
    }

    @Provides
    @Singleton
    MediaPlayerManager provideMediaPlayerManager() {
        return new MediaPlayerManager(mContext);
    }

    @Provides
    @Singleton
    UserSessionStorage provideUserSessionStorage() {
        return new UserSessionStorage(mContext);
    }

    /**
     * UserStorage pulls in UserKnowledgeEngine, so building AuthController also builds
     * HeroKnowledgeController through this chain.
     */
    @Provides
    @Singleton
    UserStorage provideUserStorage(UserKnowledgeEngine userKnowledgeEngine) {
        return new UserStorage(mContext, userKnowledgeEngine);
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor provideHttpLoggingInterceptor() {
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At NONE the logger passes traffic through without writing anything. Since this one
        // instance is added to both clients, raising the level turns on logging for auth and main
        // calls alike.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);
        return logging;
    }

}
