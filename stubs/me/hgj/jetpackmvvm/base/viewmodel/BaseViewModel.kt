// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm, not served): the base ViewModel.
package me.hgj.jetpackmvvm.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Empty here, without the library's loadingChange dialog events.
 */
open class BaseViewModel : ViewModel()
