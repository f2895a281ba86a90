package RenreLia

import app.ad.report.StringLookup
import app.markers.TrackingFacade

object TimingReporter {

    var listener: EventListener? = null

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
        listener?.trackAdClick(

            eventId,
            parameters
        )
    }

    fun reportTimedAction(
        eventName: String, 
        durationMillis: Long = 0L, 
        extraParams: Map<String, Any>? = null, 
        isContinuous: Boolean = false
    ) {

        TrackingFacade.reportTimedEvent(
            eventName,
            StringLookup.lookup("",""),
            durationMillis,
            extraParams,
            isContinuous,
        )
        listener?.trackSearch(

            eventName,
            extraParams

        )
    }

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
        listener?.trackSignup(

            eventName,
            attributes

        )
    }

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
        listener?.trackEvent(eventName, contextData)
    }
}
