/*
 * Builds a separately named Firebase app from injected configuration and exposes its Realtime
 * Database; the options feed app initialization, and the database instance is then taken from that
 * app, each step held as a singleton.
 */
package com.dalneria.di

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.database.FirebaseDatabase
import com.dalneria.configuration.FirebaseConfiguration
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object FirebaseModule {

    /**
     * A named app stays apart from the default FirebaseApp; initializeApp throws if an app with
     * this name already exists, so the Singleton scope must keep it to one call per process.
     */
    private const val FIREBASE_APP_NAME = "remote-config"

    @Provides
    @Singleton
    fun provideFirebaseOptions(
        firebaseConfiguration: FirebaseConfiguration,
    ): FirebaseOptions {
        return FirebaseOptions.Builder()
            .setProjectId(firebaseConfiguration.projectId)
            .setApplicationId(firebaseConfiguration.applicationId)
            .setApiKey(firebaseConfiguration.apiKey)
            .setDatabaseUrl(firebaseConfiguration.databaseUrl)
            .build()
    }

    @Provides
    @Singleton
    fun provideFirebaseApp(
        @ApplicationContext context: Context,
        firebaseOptions: FirebaseOptions,
    ): FirebaseApp {
        return FirebaseApp.initializeApp(context, firebaseOptions, FIREBASE_APP_NAME)
    }

    @Provides
    @Singleton
    fun provideFirebaseDatabase(
        firebaseApp: FirebaseApp,
    ): FirebaseDatabase {
        // getInstance with this app returns the database at the URL set in the options.
        return FirebaseDatabase.getInstance(firebaseApp)
    }
}
