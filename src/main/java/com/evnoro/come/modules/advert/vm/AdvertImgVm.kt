/*
 * A view model with only the base UiState and nothing of its own.
 */
package com.evnoro.come.modules.advert.vm

import com.evnoro.come.lib.base.BaseViewModel

class AdvertImgVm : BaseViewModel()
