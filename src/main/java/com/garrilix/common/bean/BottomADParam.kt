package com.garrilix.common.bean

/** Where a bottom banner goes: in a dialog or not, its module name, and the device task id. */
data class BottomADParam(val isDialog: Boolean, val module_type: String, val did: String)
