package di

import android.app.Application
import billing.BillingClient
import ixvelio.app.magiccut.repository.SubscriptionRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.dsl.module
import premiumplan.PremiumPlanViewModel

/** The Koin declaration of the app: 17 gives it the context and the app's modules. */
class KoinDeclaration(private val app: Application, private val index: Int) : (KoinApplication) -> Unit {
    override fun invoke(koinApplication: KoinApplication) {
        when (index) {
            17 -> {
                koinApplication.androidContext(app)
                koinApplication.modules(appModule)
            }
            else -> throw IllegalArgumentException("Unknown Koin declaration $index")
        }
    }
}

/** The repositories and view models that the screens fetch. */
val appModule = module {
    single { SubscriptionRepository(BillingClient()) }
    viewModel { PremiumPlanViewModel(get()) }
}
