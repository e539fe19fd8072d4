/*
 * Declares one inject method per activity, dialog, fragment or service whose dependencies come
 * from AndroidModule; the generated DaggerApplicationComponent fills each target's injected fields
 * through a members injector prepared for that exact type. Because the component is @Singleton,
 * its scoped bindings yield one instance per built component, so callers share those objects only
 * if they inject from the same component instance. Dagger picks the overload by the static type of
 * the argument.
 */
package com.quasaro.university_app.university.dagger.component;

import com.quasaro.university_app.university.activities.coffee.CoffeeActivity;
import com.quasaro.university_app.university.activities.coffee.CoffeeAlertDialog;
import com.quasaro.university_app.university.activities.feedback.FeedbackSelectionActivity;
import com.quasaro.university_app.university.activities.main.LoginActivity;
import com.quasaro.university_app.university.activities.main.MainActivity;
import com.quasaro.university_app.university.activities.mensa.MensaAdditivesActivity;
import com.quasaro.university_app.university.activities.mensa.MensaListActivity;
import com.quasaro.university_app.university.activities.mensa.RateMensaMenuActivity;
import com.quasaro.university_app.university.activities.prepaid.PrepaidActivity;
import com.quasaro.university_app.university.activities.prepaid.PrepaidCardFragment;
import com.quasaro.university_app.university.activities.prepaid.PrepaidListFragment;
import com.quasaro.university_app.university.activities.sponsors.SponsorsActivity;
import com.quasaro.university_app.university.activities.subscribe.SubscribeActivity;
import com.quasaro.university_app.university.activities.tl1.AutoLoadAlertDialog;
import com.quasaro.university_app.university.activities.tl1.TL1CardActivity;
import com.quasaro.university_app.university.activities.tl1.TL1CardLockActivity;
import com.quasaro.university_app.university.activities.tl1.TL1ConfActivity;
import com.quasaro.university_app.university.activities.tl1.TL1TransactionsActivity;
import com.quasaro.university_app.university.dagger.module.AndroidModule;
import com.quasaro.university_app.university.services.FirebaseSubscribeService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * This class is the main application component, that takes care of connecting
 * {@link AppConfigOptions} and {@link ApiClient} with classes.
 */
@Singleton
@Component(modules = {AndroidModule.class})
public interface ApplicationComponent {

    // Receives both the config options and the API client, while the next dialog receives only the
    // config options.
    void inject(CoffeeActivity target);

    void inject(CoffeeAlertDialog target);

    // Has no injected members: the generated implementation uses a no-op injector, so calling this
    // leaves the activity unchanged.
    void inject(FeedbackSelectionActivity target);

    void inject(LoginActivity target);

    void inject(MainActivity target);

    void inject(MensaAdditivesActivity target);

    void inject(MensaListActivity target);

    void inject(RateMensaMenuActivity target);

    void inject(PrepaidActivity target);

    void inject(PrepaidCardFragment target);

    void inject(PrepaidListFragment target);

    void inject(SponsorsActivity target);

    void inject(SubscribeActivity target);

    void inject(AutoLoadAlertDialog target);

    void inject(TL1CardActivity target);

    void inject(TL1CardLockActivity target);

    void inject(TL1ConfActivity target);

    // Receives two differently configured SafeDateFormat instances besides the config options and
    // the API client.
    void inject(TL1TransactionsActivity target);

    // A service is injected from this same component as the activities, so the instance in use has
    // to be reachable outside any single activity.
    void inject(FirebaseSubscribeService target);
}
