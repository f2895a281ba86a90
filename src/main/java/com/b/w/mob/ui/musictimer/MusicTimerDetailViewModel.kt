/*
 * Adds no state or behaviour beyond what BaseViewModel provides.
 */
package com.b.w.mob.ui.musictimer

import android.app.Application
import com.b.w.mobile.ui.core.BaseViewModel

class MusicTimerDetailViewModel(application: Application) : BaseViewModel(application) {

}
