/*
 * Sends timed analytics events to TrackingFacade.reportTimedEvent and then, if a listener is set,
 * passes the same event to one callback on that listener. Each longer method pairs the facade call
 * with a different listener callback. The one-line methods near the end all delegate unchanged to
 * report, which uses trackEvent. Every path passes the caller's id, duration, map and flag in the
 * same order, with the result of the same StringLookup.lookup call inserted as the facade's second
 * argument. The only shared state is listener, which is read on each call.
 */
package RenreLia

import app.ad.report.StringLookup
import app.markers.TrackingFacade
import tracking.EventTracker as EventListener

/**
 * As a Kotlin object this has exactly one instance, so every caller shares the same listener slot
 * and reaches the facade through the same paths.
 */
object TimingReporter {

    /**
     * Null by default, and then events go only to TrackingFacade. Every method reads this slot
     * through a safe call at the moment it runs, so setting or clearing it affects the next report
     * and not earlier ones. The slot holds a single receiver, so assigning a new one replaces the
     * previous one rather than adding to it.
     */
    var listener: EventListener? = null

    /**
     * Pairs the facade call with the listener's trackAdClick. For example, reportTimedEvent("e")
     * becomes TrackingFacade.reportTimedEvent("e", lookup result, 0L, null, false) followed by
     * listener?.trackAdClick("e", null). The map is handed over as given, so null stays null and
     * no empty map is made.
     */
    fun reportTimedEvent(
        eventId: String, 
        milliseconds: Long = 0L, 
        parameters: Map<String, Any>? = null, 
        includePrevious: Boolean = false
    ) {

        // Always report the timing event first, then notify the listener
        TrackingFacade.reportTimedEvent(

            eventId, 
            StringLookup.lookup("",""),
            milliseconds, 
            parameters, 
            includePrevious
        )
        // If the facade call throws, control never reaches this line, so the listener only sees
        // events whose facade call returned. The listener receives only the id and the map; the
        // duration and the boolean flag go to the facade alone.
        listener?.trackAdClick(

            eventId,
            parameters
        )
    }

    /**
     * Same two-step path as reportTimedEvent, but the listener callback is trackSearch.
     * isContinuous is only the facade's fifth argument and has no effect on the listener.
     */
    fun reportTimedAction(
        eventName: String, 
        durationMillis: Long = 0L, 
        extraParams: Map<String, Any>? = null, 
        isContinuous: Boolean = false
    ) {

        // StringLookup.lookup is called afresh on every report and its result is not kept in this
        // object, so its value is whatever the lookup returns at that moment.
        TrackingFacade.reportTimedEvent(
            eventName,
            StringLookup.lookup("",""),
            durationMillis,
            extraParams,
            isContinuous,
        )
        // trackSearch gets eventName and extraParams only; a nonzero durationMillis is visible to
        // the facade but not here.
        listener?.trackSearch(

            eventName,
            extraParams

        )
    }

    /**
     * Routes to the listener's trackSignup. Apart from that callback and the parameter names, the
     * steps match reportTimedEvent, including the defaults of 0L, null and false.
     */
    fun trackTimedEvent(
        eventName: String,
        elapsedMs: Long = 0L,
        attributes: Map<String, Any>? = null,
        sequential: Boolean = false
    ) {

        TrackingFacade.reportTimedEvent(
            eventName,
            StringLookup.lookup("", ""),
            elapsedMs,
            attributes,
            sequential
        )
        // Runs only after the facade call returns normally, and is skipped without error when
        // listener is null.
        listener?.trackSignup(

            eventName,
            attributes

        )
    }

    /**
     * Routes to trackAdView. The facade call below is written on one line but keeps the same
     * argument order as the other methods: label, lookup result, time, map, flag.
     */
    fun trackTimedAction(
        actionLabel: String,
        elapsedMs: Long = 0L,
        extraMeta: Map<String, Any>? = null,
        isSequential: Boolean = false,
    ) {

        TrackingFacade.reportTimedEvent(actionLabel, StringLookup.lookup("", ""), elapsedMs, extraMeta, isSequential)
        listener?.trackAdView(

            actionLabel,
            extraMeta

        )
    }

    /**
     * Routes to trackScreen; durationMs and isSequenceBased reach only the facade.
     */
    fun logTimedEvent(
        eventLabel: String,
        durationMs: Long = 0L,
        metaData: Map<String, Any>? = null,
        isSequenceBased: Boolean = false,
    ) {

        TrackingFacade.reportTimedEvent(
            eventLabel,
            StringLookup.lookup("", ""),
            durationMs,
            metaData,
            isSequenceBased
        )
        listener?.trackScreen(

            eventLabel,
            metaData

        )
    }

    /**
     * Routes to trackPurchase. The properties map is passed by reference to both receivers in
     * turn, so a change the facade makes to a mutable map underneath would be visible to the
     * listener.
     */
    fun logTimedAction(
        actionKey: String,
        timeSpentMs: Long = 0L,
        properties: Map<String, Any>? = null,
        runSequentially: Boolean = false,
    ) {

        TrackingFacade.reportTimedEvent(

            actionKey, 
            StringLookup.lookup("", ""), 
            timeSpentMs, 
            properties, 
            runSequentially
        )
        listener?.trackPurchase(

            actionKey,
            properties

        )
    }

    /**
     * Routes to trackTiming. The listener receives only eventKey and paramsMap, so durationMillis
     * reaches the facade alone.
     */
    fun recordTimedEvent(
        eventKey: String,
        durationMillis: Long = 0L,
        paramsMap: Map<String, Any>? = null,
        runInSequence: Boolean = false
    ) {

        TrackingFacade.reportTimedEvent(
            eventKey,
            StringLookup.lookup("", ""),
            durationMillis,
            paramsMap,
            runInSequence
        )
        listener?.trackTiming(eventKey, paramsMap)
    }

    /**
     * Routes to trackError. Nothing here catches exceptions, so a throw from the facade or the
     * listener propagates to the caller.
     */
    fun recordTimedAction(
        actionIdentifier: String,
        elapsedTimeMs: Long = 0L,
        additionalInfo: Map<String, Any>? = null,
        runContinuously: Boolean = false
    ) {

        TrackingFacade.reportTimedEvent(

            actionIdentifier, 
            StringLookup.lookup("", ""), 
            elapsedTimeMs, 
            additionalInfo, 
            runContinuously
        )
        listener?.trackError(

            actionIdentifier,
            additionalInfo

        )
    }

    /**
     * Routes to trackLogin, with the same facade-then-listener order as the methods above.
     */
    fun sendTimedEvent(
        eventLabel: String,
        timeMillis: Long = 0L,
        dataPayload: Map<String, Any>? = null,
        isOrdered: Boolean = false
    ) {

        TrackingFacade.reportTimedEvent(

            eventLabel, 
            StringLookup.lookup("", ""), 
            timeMillis, 
            dataPayload, 
            isOrdered
        )
        listener?.trackLogin(
            eventLabel,
            dataPayload
        )
    }

    /**
     * Routes to trackShare. The trailing comma in the listener call below is allowed in Kotlin and
     * changes nothing.
     */
    fun shareTimedEvent(
        shareAction: String,
        durationMs: Long = 0L,
        params: Map<String, Any>? = null,
        sequential: Boolean = false
    ) {

        TrackingFacade.reportTimedEvent(
            shareAction,
            StringLookup.lookup("", ""),
            durationMs,
            params,
            sequential
        )
        listener?.trackShare(
            shareAction,
            params,
        )
    }

    /**
     * Routes to trackCustom; trackingData may be null and is forwarded as null to both receivers.
     */
    fun customTimedEvent(
        eventKey: String,
        elapsedMs: Long = 0L,
        trackingData: Map<String, Any>? = null,
        runSequentially: Boolean = false
    ) {

        TrackingFacade.reportTimedEvent(

            eventKey, 
            StringLookup.lookup("", ""), 
            elapsedMs, 
            trackingData, 
            runSequentially
        )
        listener?.trackCustom(
            eventKey,
            trackingData
        )
    }

    /**
     * Uses the same listener callback, trackEvent, as report, so a call here has the same effect
     * as report with the same four values; only the parameter names differ.
     */
    fun submitTimedAction(
        eventName: String,
        elapsedTimeMs: Long = 0L,
        contextData: Map<String, Any>? = null,
        continuousMode: Boolean = false
    ) {

        TrackingFacade.reportTimedEvent(

            eventName, 
            StringLookup.lookup("", ""), 
            elapsedTimeMs, 
            contextData, 
            continuousMode
        )
        // This is the listener's trackEvent, resolved on the listener type, not this object's own
        // trackEvent method defined further down.
        listener?.trackEvent(eventName, contextData)
    }

    // The screens report their events under many more names; each is the same timed event:
    // (eventId, milliseconds = 0, parameters = null, includePrevious = false).

    fun report(
        eventId: String,
        milliseconds: Long = 0L,
        params: Map<String, Any>? = null,
        includePrevious: Boolean = false
    ) {
        // The one target of every one-line method below. Example: trackClick("btn", 120L) becomes
        // report("btn", 120L, null, false), then TrackingFacade.reportTimedEvent("btn", lookup
        // result, 120L, null, false).
        TrackingFacade.reportTimedEvent(eventId, StringLookup.lookup("", ""), milliseconds, params, includePrevious)
        // Calls the listener's method, so this does not loop back into the trackEvent method of
        // this object.
        listener?.trackEvent(eventId, params)
    }

    /**
     * All one-line methods share the parameter names eventId, milliseconds, params and
     * includePrevious, so a call that uses named arguments works with any of them. Calls written
     * for the longer methods above use other names and do not carry over.
     */
    fun reportEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * No timer is started here. The reported time is whatever the caller passes in milliseconds,
     * and it is 0L when omitted.
     */
    fun startTimedEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun trackLaunch(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * This object's trackEvent forwards to report, which in turn calls the listener's trackEvent.
     */
    fun trackEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * Nothing is measured or stopped. This sends the same event as startTimedEvent would for the
     * same arguments.
     */
    fun stopTimedEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun markTimedEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun endTimedEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun trackStart(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun startTimedAction(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun logPageLeave(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun logAction(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * No log level is applied. debug, info, warn and verbose all produce the same facade call and
     * listener callback as report.
     */
    fun debug(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportClickEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun finishTimedEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun finishTimedAction(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun trackLoad(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun track(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportTimedResult(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportLoad(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportDialogShownTimed(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportAdLoadedTimed(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportAdEventTimed(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportAdEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportAdClickedTimed(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportAction(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun recordAdReport(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun record(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun markTimedAction(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun logTimedAdEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun logEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun logAdResult(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun logAdEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * Same path as debug; the name does not change what is sent.
     */
    fun info(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun dispatchTimedEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * Same path as debug and info; nothing is written to any log.
     */
    fun warn(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun verbose(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * No value is stored or changed in this object; the call only reports the event.
     */
    fun updateValue(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun trackTimedImpression(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun trackShow(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun trackImpression(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun trackClick(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun trackAdEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun trackAction(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun traceTimedAction(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * Same path as stopTimedEvent; the caller supplies the elapsed time.
     */
    fun stopTiming(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun stop(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * Same path as startTimedEvent; no start time is recorded.
     */
    fun startTiming(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun showTimedEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * No state is set. The call reports the event through report like the other one-line methods.
     */
    fun setStub(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun sendRewardEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun sendClickEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportTimedPage(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportTimedClick(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportResume(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportRequest(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportPause(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * Nothing here tracks earlier calls, so calling this twice with the same id reports the event
     * twice.
     */
    fun reportEventOnce(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportCreate(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportClose(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportClick(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportBack(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * Reaches the listener through trackEvent rather than trackAdView, unlike trackTimedAction
     * above.
     */
    fun reportAdShowTimed(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportAdReward(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportAdResult(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportAdRequest(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun reportAdLoaded(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * Reaches the listener through trackEvent, not trackAdClick; only reportTimedEvent above calls
     * trackAdClick.
     */
    fun reportAdClick(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun recordTimedAdReward(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun postTimedEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun postTimedAction(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun noteTimedAction(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun markViewCreated(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun markTimedStart(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun markLoaded(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun logTimedResult(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun logPageEnter(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun logAdClick(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    fun logAdAction(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * Completing and cancelling are not told apart. This and cancelTimedEvent send identical calls
     * for identical arguments.
     */
    fun completeTimedEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * Nothing is cancelled. The event is reported through report like any other.
     */
    fun cancelTimedEvent(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)

    /**
     * A new one-line method written in this form goes to the listener's trackEvent. To reach a
     * different listener callback, write out both steps, as the longer methods above do.
     */
    fun timedAction(eventId: String, milliseconds: Long = 0L, params: Map<String, Any>? = null, includePrevious: Boolean = false) =
        report(eventId, milliseconds, params, includePrevious)
}
