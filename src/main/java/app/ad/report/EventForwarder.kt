package app.ad.report

import RenreLia.TimingReporter
import app.ads4.EventListener

/** Sends the stage events of the launch slot's ad load (AdSlotManager) as timed events. */
class EventForwarder : EventListener {
    override fun onEvent(event: String) {
        TimingReporter.reportEvent(event)
    }
}
