/*
 * Supplies a lambda that builds a fresh NoviceAdLoadingDialog on each call.
 */
package com.b.w.mobile.ui.core.wallet

import com.b.w.mobile.ui.core.dialog.loading.NoviceAdLoadingDialog

internal val createNoviceAdLoadingDialog = { NoviceAdLoadingDialog() }
