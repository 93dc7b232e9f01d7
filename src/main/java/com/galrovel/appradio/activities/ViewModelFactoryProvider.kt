/*
 * Returns the activity's default ViewModel factory each time it is invoked, usable as a
 * factory-producing lambda.
 */
package com.galrovel.appradio.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
