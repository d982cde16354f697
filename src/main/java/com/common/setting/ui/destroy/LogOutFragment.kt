/*
 * Wires up the log-out page. initView hands the view model and a click proxy to the binding and
 * loads the terms page whose address is kept in local storage. createObserver then waits for the
 * view model's deletion result. Confirm goes through a warning dialog before the delete request is
 * sent, and the result turns the buttons off and shows the success dialog.
 */
package com.common.setting.ui.destroy

import android.os.Bundle
import com.common.setting.R
import com.common.setting.databinding.FragmentLogOutBinding
import com.garrilix.common.app.AppManager
import com.garrilix.jxcd.ui.dialog.LogOutSuccessDialog
import com.garrilix.jxcd.ui.dialog.LogOutTipsDialog
import com.garrilix.mvvm.base.BaseVmDbFragment
import unnamed.LocalStore
import unnamed.UserManager

/**
 * 注销账号: the terms page with confirm and cancel. Confirming warns (LogOutTipsDialog), then deletes
 * the account; once deleted, LogOutSuccessDialog logs out and leaves the app.
 */
class LogOutFragment : BaseVmDbFragment<LogOutViewModel, FragmentLogOutBinding>() {

    override fun layoutId() = R.layout.fragment_log_out

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(mViewModel)
        mDatabind.setProxyClick(ProxyClick())
        mDatabind.webView.loadUrl(LocalStore.getString("KEY_DESTROY_ACCOUNT_LINK", "")!!)
    }

    override fun createObserver() {
        // logoutResult is set to null on success, so the observer reacts to the event itself and
        // never reads the value.
        mViewModel.logoutResult.observe(viewLifecycleOwner) {
            mViewModel.loggingOut.value = false
            LogOutSuccessDialog(requireActivity()) {
                UserManager.getInstance().logout()
                AppManager.getInstance().exitApp()
            }.show()
        }
    }

    inner class ProxyClick {
        fun onCancel() {
            requireActivity().finish()
        }

        fun onConfirm() {
            LogOutTipsDialog(requireActivity()) { mViewModel.logOut() }.show()
        }
    }
}
