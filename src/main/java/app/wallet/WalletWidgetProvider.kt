/*
 * Runs a home-screen app widget whose wallet_widget layout has a click area that launches an
 * activity through an implicit intent built from the package name. createViews builds the
 * RemoteViews for that layout. onUpdate applies them to the ids the system passes in.
 * updateWidgets, called from onReceive for one specific action, reapplies them to every instance
 * of this provider. The other lifecycle callbacks call the superclass first and then only log
 * under the shared tag.
 */
package app.wallet

import app.ad.report.StringLookup
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.RemoteViews
import com.b.w.mobile.ui.core.R

class WalletWidgetProvider: AppWidgetProvider(){

    val tag = StringLookup.decode("", "")

    companion object WidgetViews{

        // With request code 0 and the same intent, every widget instance shares one PendingIntent.
        // FLAG_IMMUTABLE stops whoever sends it from filling in or altering the intent.
        fun createViews(
            appWidgetId: Int,
            context: Context?,
        ) = PendingIntent.getActivity(
            context,
            0,
            Intent("${context?.packageName}${StringLookup.decode("", "")}"),
            PendingIntent.FLAG_IMMUTABLE
        ).let{
            RemoteViews(context?.packageName, R.layout.wallet_widget).apply {
                setOnClickPendingIntent(
                    R.id.widget_click_area, it
                )
                // Calls an int setter on the target view with the value 0, and takes that setter's
                // method name from StringLookup.
                setInt(
                    R.id.widget_target_view, StringLookup.decode("", ""),
                    0
                )
            }
        }

        // Rebuilds the views of every widget instance of this provider.
        fun updateWidgets(context: Context?){
            AppWidgetManager.getInstance(
                context
            ).run {
                // The context must be non-null here. The ComponentName limits the id lookup to
                // instances of this provider only.
                val cn = ComponentName(
                    context!!,
                    WalletWidgetProvider::class.java
                )
                getAppWidgetIds(cn)?.forEach{
                    updateAppWidget(
                        cn, createViews(
                            it, context
                        )
                    )
                }
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(
            context, appWidgetManager,
            appWidgetId, newOptions)

        Log.i(tag, "$appWidgetId${StringLookup.decode("", "")}")
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        appWidgetIds.forEach{
            Log.i(tag, "$it${StringLookup.decode("", "")}")
        }
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        Log.i(tag, StringLookup.decode("", ""))
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        Log.i(tag, StringLookup.decode("", ""))
    }

    override fun onReceive(
        context: Context?,
        intent: Intent?,
    ) {
        Log.i(tag, StringLookup.decode("", ""))
        // Only the single matching action triggers a refresh of all instances. Every broadcast,
        // matched or not, then reaches super, which routes the standard widget actions to the
        // callbacks below.
        when(intent?.action){
            StringLookup.decode("", "") -> {
                Log.i(tag, "${StringLookup.decode("", "")}${
                    intent?.extras?.size()}")
                WidgetViews.updateWidgets(context)
            }
        }

        super.onReceive(context, intent)
    }

    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(
            context,
            appWidgetManager, appWidgetIds)

        Log.i(tag, StringLookup.decode("", ""))

        // A null manager or a null id array leaves the widgets unchanged.
        appWidgetIds
            ?.forEach { appWidgetId ->
                appWidgetManager?.updateAppWidget(appWidgetId, createViews(appWidgetId, context))
            }

    }

}
