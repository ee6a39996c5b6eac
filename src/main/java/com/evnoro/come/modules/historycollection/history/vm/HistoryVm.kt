/*
 * A view model with no members beyond the inherited loading and toast state.
 */
package com.evnoro.come.modules.historycollection.history.vm

import com.evnoro.come.lib.base.BaseViewModel

class HistoryVm : BaseViewModel()
