/*
 * Holds no state of its own; it only gives clicks a scope.
 */
package com.evnoro.come.modules.settings.vm

import com.evnoro.come.lib.base.BaseViewModel

class SettingsVm : BaseViewModel()
