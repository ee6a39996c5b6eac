/*
 * Only the base UiState; LoginFragment creates it but never reads it.
 */
package com.evnoro.come.modules.loginregister.login.vm

import com.evnoro.come.lib.base.BaseViewModel

class LoginVm : BaseViewModel()
