/*
 * A bare BaseViewModel subclass with no fields or methods of its own.
 */
package com.evnoro.come.modules.loginregister.reg.vm

import com.evnoro.come.lib.base.BaseViewModel

class RegVm : BaseViewModel()
