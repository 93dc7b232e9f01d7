/*
 * Returns the activity's ViewModelStore on each invocation, as a store-producing function object.
 */
package com.galrovel.appradio.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
