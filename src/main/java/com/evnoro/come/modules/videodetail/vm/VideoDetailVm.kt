/*
 * Only the inherited UiState; no members of its own.
 */
package com.evnoro.come.modules.videodetail.vm

import com.evnoro.come.lib.base.BaseViewModel

class VideoDetailVm : BaseViewModel()
