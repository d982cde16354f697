package com.common.setting.ui.viewmodel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 设置viewmodel
 */
class SettingViewModel : BaseViewModel()
