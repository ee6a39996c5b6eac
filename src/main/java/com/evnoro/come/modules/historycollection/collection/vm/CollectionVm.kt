/*
 * Adds nothing to BaseViewModel; its screen state is the inherited UiState.
 */
package com.evnoro.come.modules.historycollection.collection.vm

import com.evnoro.come.lib.base.BaseViewModel

class CollectionVm : BaseViewModel()
