/*
 * A view model holding only BaseViewModel's inherited loading and toast state.
 */
package com.evnoro.come.modules.videodetail.full.vm

import com.evnoro.come.lib.base.BaseViewModel

class PlayerFullBottomPlayerVm : BaseViewModel()
