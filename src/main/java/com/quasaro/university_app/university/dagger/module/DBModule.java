/*
 * Declares the Dagger bindings for the local database layer. One DBInitializer is built from the
 * Application, and each table class is handed that DBInitializer, with TopicsTable also receiving
 * FirebaseMessaging. Because every method is @Singleton, a singleton-scoped component creates each
 * object once, so all the tables share a single DBInitializer.
 */
package com.quasaro.university_app.university.dagger.module;

import android.app.Application;

import com.google.firebase.messaging.FirebaseMessaging;
import com.quasaro.university_app.university.db.DBInitializer;
import com.quasaro.university_app.university.db.table.MensaRateTable;
import com.quasaro.university_app.university.db.table.NotificationTable;
import com.quasaro.university_app.university.db.table.TopicsTable;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DBModule {
    @Provides @Singleton DBInitializer provideDbInitializer(Application application){return new DBInitializer(application);}
    @Provides @Singleton NotificationTable providesNotificationTable(DBInitializer dbInitializer){return new NotificationTable(dbInitializer);}
    @Provides @Singleton MensaRateTable provideMensaRateTable(DBInitializer dbInitializer){return new MensaRateTable(dbInitializer);}
    /**
     * No method here provides FirebaseMessaging, so the component must obtain it from another
     * module or the graph will not compile.
     */
    @Provides @Singleton TopicsTable provideTopicsTable(DBInitializer dbInitializer, FirebaseMessaging messaging){return new TopicsTable(dbInitializer, messaging);}
}
