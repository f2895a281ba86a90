/*
 * Holds wallet state for the UI and handles withdrawal requests. applyConfig fills walletItems,
 * the shared cash amount, loginDays and the ad counter from one CoinInfo. checkWithdrawEligibility
 * compares a chosen item against those values and reports one result code through the callback,
 * ending with START_WITHDRAW when every check passes. submitWithdraw sends a signed PrePay request
 * from a coroutine and reports SUCCESS or FAILED through the same callback. The checks read what
 * applyConfig stored, so it should run first.
 */
package com.b.w.mobile.ui.core.wallet

import Eddd844Ed9d.UserSession

import app.ad.report.StringLookup as LookupStrings
import app.address.RequestFlows
import app.address.TypeTokens
import app.api.ApiRequestSigner
import app.api.CommonParams
import app.log.LogSink as Logger
import app.util.AppContext
import app.wallet.AdCounter
import app.wallet.CoinInfo
import app.wallet.WalletItemData
import app.wallet.WalletManager
import app.wallet.WithdrawErrorCallback
import app.wallet.WithdrawErrorCode

import android.app.Application
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

import androidx.core.app.proto.PrePay
import androidx.core.app.proto.Response
import androidx.lifecycle.viewModelScope

import com.b.w.mobile.ui.core.BaseViewModel

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

class WalletViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Stays null until applyConfig runs, which keeps "not loaded yet" apart from an empty list.
     */
    val walletItems = MutableStateFlow<List<WalletItemData>?>(null)
    val loginDays = MutableStateFlow(0)

    fun submitWithdraw(walletItemData: WalletItemData, withdrawCallback: WithdrawErrorCallback?) {
        val context = AppContext.context!!
        val pm: PackageManager = context.packageManager
        // The package info is read only to get the app label resource used in the request
        // description.
        val packageInfo: PackageInfo = pm.getPackageInfo(AppContext.context!!.packageName, 0)

        // Both the amount and the gold amount take the item's coin value, and the openid falls
        // back when no user info is present.
        val builder = PrePay.PrePayReq.newBuilder().setCommon(CommonParams.create()).setOpenid(UserSession.userInfoFlow.value?.openid ?: "" ).setWithdrawalType(1).setFlag(walletItemData.additional?.flag).setAmount(walletItemData.coin).setGoldAmount(walletItemData.coin).setTaskId(LookupStrings.decode("", ""))
            .setDesc(AppContext.context!!.resources.getString(packageInfo.applicationInfo!!.labelRes)
                    + LookupStrings.decode("", "")).setPayMode(1).build()

        // The request runs on viewModelScope, so it is cancelled when the ViewModel is cleared,
        // and the callback fires after this method has returned.
        viewModelScope.launch {
            RequestFlows.toFlow(ApiRequestSigner.postSigned(LookupStrings.decode("", ""), builder), TypeTokens.typeOf(Response.CommonResponse::class.java)).catch {
                // Any exception thrown in the flow, such as a network error, is reported as
                // FAILED.
                withdrawCallback?.onWithdrawError(WithdrawErrorCode.FAILED, walletItemData)
            }.collect {
                // 600076 is reported as a successful withdrawal as well
                if (it.code == 200 || it.code == 600076)
                    withdrawCallback?.onWithdrawError(WithdrawErrorCode.SUCCESS, walletItemData)
                else
                    withdrawCallback?.onWithdrawError(WithdrawErrorCode.FAILED, walletItemData)
            }
        }
    }

    fun applyConfig(walletConfigData: CoinInfo){
        walletItems.value = walletConfigData.items
        // A null coin is stored as 0, so any item with a positive coin value then fails the cash
        // check.
        WalletManager.cashAmountFlow.value = walletConfigData.coin ?: 0
        // Both login days and the ad view count are taken from the first item only.
        loginDays.value = walletConfigData.items?.get(0)?.additional?.loginDay ?: 0
        AdCounter.setAdCount(walletConfigData.items?.get(0)?.additional?.viewCount ?: 0)

    }

    fun checkWithdrawEligibility(walletItemData: WalletItemData, withdrawCallback: WithdrawErrorCallback?) {

        // The checks run in a fixed order and stop at the first failure, so only one code is
        // reported. For example, an item costing 500 against a balance of 300 gives
        // COIN_DISCONTENT even if its other requirements are also unmet.
        if(walletItemData.coin > WalletManager.cashAmountFlow.value){
            withdrawCallback?.onWithdrawError(WithdrawErrorCode.COIN_DISCONTENT,walletItemData)
            return
        }

        if(walletItemData.additional?.needViewCount ?: 0 > AdCounter.getAdCount()){
            withdrawCallback?.onWithdrawError(WithdrawErrorCode.VIEW_COUNT_DISCONTENT,walletItemData)
            return
        }
        Logger.log(LookupStrings.decode("", "") + walletItemData.additional?.needLoginDays + LookupStrings.decode("", "") + loginDays.value)

        if(walletItemData.additional?.needLoginDays ?: 0 > loginDays.value){
            withdrawCallback?.onWithdrawError(WithdrawErrorCode.LOGIN_DAY_DISCONTENT,walletItemData)
            return
        }

        // Reaching this line means all three checks passed, but no request is sent here;
        // submitWithdraw does that separately.
        withdrawCallback?.onWithdrawError(WithdrawErrorCode.START_WITHDRAW,walletItemData)
    }
}
