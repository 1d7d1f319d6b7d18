/*
 * Koin module for the settings layer: one Room AppDatabase shared through get(), new use-case and
 * helper objects on each request, one LocationService, and LocationViewModel.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.settings

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import weather.widget.radar.storm.live.local.temperature.forecast.db.AppDatabase

val settingsModule = module {

    // allowMainThreadQueries lets DAO calls run on the main thread without Room throwing.
    single {
        Room.databaseBuilder(
            androidContext(),
            AppDatabase::class.java,
            "AppDatabase"
        )
            .allowMainThreadQueries().build()
    }
    factory { SaveLocationToDbUserCase(get()) }
    factory { LocationNameFinder(androidContext()) }
    factory { LocationContextHolder(androidContext()) }

    single { LocationService(get(), androidContext(), get(), get(), get()) }
    viewModel { LocationViewModel( get(), get()) }

}
