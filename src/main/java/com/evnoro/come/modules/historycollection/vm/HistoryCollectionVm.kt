/*
 * Inherits BaseViewModel unchanged; no data or calls of its own.
 */
package com.evnoro.come.modules.historycollection.vm

import com.evnoro.come.lib.base.BaseViewModel

class HistoryCollectionVm : BaseViewModel()
