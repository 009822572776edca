/*
 * Replacement for Firebase Remote Config (its server can't be had here): the "server" is a
 * properties file of parameter values on this machine, named by the system property
 * remoteconfig.file. Tasks come from the served play-services-tasks, whose listeners run on the
 * main thread.
 */
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.Properties
import java.util.concurrent.Executors

class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()
    @Volatile
    private var active = Properties()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads the settings file off the main thread and activates it; fails when it can't be read. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.call(fetcher) {
        val fetched = Properties()
        File(System.getProperty(FILE_PROPERTY) ?: "").inputStream().use { fetched.load(it) }
        active = fetched
        true
    }

    /** Remote Config's rule for booleans: a missing key or any other value is false. */
    fun getBoolean(key: String): Boolean = active.getProperty(key)?.trim()?.lowercase() in TRUE_VALUES

    companion object {
        const val FILE_PROPERTY = "remoteconfig.file"
        private val TRUE_VALUES = setOf("true", "t", "yes", "y", "on", "1")
        private val fetcher = Executors.newCachedThreadPool()
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200

        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}
