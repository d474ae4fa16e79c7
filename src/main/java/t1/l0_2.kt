package t1

import android.app.Application
import billing.BillingClient
import ixvelio.app.magiccut.repository.SubscriptionRepository
import oj.a_2
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import premiumplan.PremiumPlanViewModel

/** The Koin declaration of the app: 17 gives it the context and the app's modules. */
class l0_2(private val app: Application, private val index: Int) : (a_2) -> Unit {
    override fun invoke(koinApplication: a_2) {
        when (index) {
            17 -> {
                koinApplication.a.androidContext(app)
                koinApplication.a.modules(appModule)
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
