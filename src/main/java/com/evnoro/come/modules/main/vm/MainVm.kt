/*
 * Nothing but the inherited UiState from BaseViewModel.
 */
package com.evnoro.come.modules.main.vm

import com.evnoro.come.lib.base.BaseViewModel

class MainVm : BaseViewModel()
