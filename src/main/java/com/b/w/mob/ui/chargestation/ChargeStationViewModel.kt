package com.b.w.mob.ui.chargestation

import android.app.Application
import com.b.w.mobile.ui.core.BaseViewModel

/** ViewModel of the charge-station pages. */
class ChargeStationViewModel(application: Application) : BaseViewModel(application)
