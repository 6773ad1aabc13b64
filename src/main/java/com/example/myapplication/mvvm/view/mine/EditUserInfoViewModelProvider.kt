/*
 * Works as a no-argument function that resolves an EditUserInfoViewModel through Koin for one
 * activity. Each call reads the activity's ViewModelStore, creation extras and Koin scope at call
 * time, not when the provider is constructed.
 */
package com.example.myapplication.mvvm.view.mine

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.example.myapplication.mvvm.viewmodel.EditUserInfoViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class EditUserInfoViewModelProvider(private val activity: ComponentActivity,
                                    private val qualifier: Qualifier?,
                                    private val extrasProducer: (() -> CreationExtras)?,
                                    private val parametersProducer: (() -> ParametersHolder)?) :
    () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel {
        val viewModelStore = activity.viewModelStore
        // Extras from the caller's producer take precedence. Without a producer, the activity's
        // default extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Because the lookup goes through the activity's ViewModelStore, later calls get back the
        // stored instance instead of building a new one.
        return resolveViewModel(
            EditUserInfoViewModel::class,
            viewModelStore = viewModelStore,
            extras = extras,
            qualifier = qualifier,
            scope = scope,
            parameters = parametersProducer,
        )
    }
}
