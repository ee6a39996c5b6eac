/*
 * Inherits BaseViewModel's state; declares nothing further.
 */
package com.evnoro.come.modules.start.vm

import com.evnoro.come.lib.base.BaseViewModel

class StartAdvertVm : BaseViewModel()
