/*
 * Builds the two dependency graphs on demand and keeps them on the Application object, so callers
 * holding any Context share one ApplicationComponent and one DBComponent. Each static accessor
 * casts the application context to UniApp and checks the field. It builds the component only when
 * the field is still null, and every later call returns that cached instance.
 */
package com.quasaro.university_app.university;

import android.app.Application;
import android.content.Context;

import com.quasaro.university_app.university.dagger.component.ApplicationComponent;
import com.quasaro.university_app.university.dagger.component.DBComponent;
import com.quasaro.university_app.university.dagger.component.DaggerApplicationComponent;
import com.quasaro.university_app.university.dagger.component.DaggerDBComponent;
import com.quasaro.university_app.university.dagger.module.AndroidModule;
import com.quasaro.university_app.university.dagger.module.DBModule;

/**
 * Holds one component of each kind per application instance, built on first use.
 */
public class UniApp extends Application {

    private ApplicationComponent applicationComponent;
    private DBComponent dbComponent;

    public static ApplicationComponent instanceApplicationComponent(Context context) {
        // The cast throws ClassCastException if the process's application object is not a UniApp.
        UniApp app = (UniApp) context.getApplicationContext();
        if (app.applicationComponent == null) {
            app.applicationComponent = DaggerApplicationComponent.builder()
                    .androidModule(new AndroidModule(app))
                    .build();
        }
        return app.applicationComponent;
    }

    public static DBComponent instanceDBComponent(Context context) {
        UniApp app = (UniApp) context.getApplicationContext();
        // The DB graph gets its own AndroidModule plus a DBModule and is built independently of
        // applicationComponent, so either may exist without the other.
        if (app.dbComponent == null) {
            app.dbComponent = DaggerDBComponent.builder()
                    .androidModule(new AndroidModule(app))
                    .dBModule(new DBModule())
                    .build();
        }
        return app.dbComponent;
    }
}
