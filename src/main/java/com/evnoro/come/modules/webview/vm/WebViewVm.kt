/*
 * Empty subclass of BaseViewModel, carrying only its loading and toast LiveData.
 */
package com.evnoro.come.modules.webview.vm

import com.evnoro.come.lib.base.BaseViewModel

class WebViewVm : BaseViewModel()
