/*
 * Declares inject methods for the targets that draw on DBModule as well as AndroidModule, kept
 * apart from ApplicationComponent. As its own @Singleton component, any scoped object it creates
 * is separate from the instances an ApplicationComponent holds.
 */
package com.quasaro.university_app.university.dagger.component;

import com.quasaro.university_app.university.activities.mensa.MensaDateActivity;
import com.quasaro.university_app.university.activities.mensa.MensaInfoActivity;
import com.quasaro.university_app.university.activities.notification.NotificationsActivity;
import com.quasaro.university_app.university.activities.settings.SettingsActivity;
import com.quasaro.university_app.university.dagger.module.AndroidModule;
import com.quasaro.university_app.university.dagger.module.DBModule;
import com.quasaro.university_app.university.services.FirebaseMessageService;

import dagger.Component;

import javax.inject.Singleton;

/**
 * This class is the DB component, that takes care of connecting
 * DB objects with classes.
 */
@Singleton
@Component(modules = {AndroidModule.class, DBModule.class})
public interface DBComponent {

    void inject(MensaDateActivity target);

    void inject(MensaInfoActivity target);

    void inject(NotificationsActivity target);

    void inject(SettingsActivity target);

    // The messaging service is injected here, whereas FirebaseSubscribeService is injected through
    // ApplicationComponent.
    void inject(FirebaseMessageService target);

}
