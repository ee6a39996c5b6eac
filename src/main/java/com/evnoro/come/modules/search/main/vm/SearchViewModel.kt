/*
 * A bare view model; only BaseViewModel's loading and toast state.
 */
package com.evnoro.come.modules.search.main.vm

import com.evnoro.come.lib.base.BaseViewModel

class SearchViewModel : BaseViewModel()
