/*
 * Renders the four-column contacts widget from each widget's WidgetConfig and feeds its grid from
 * LauncherWidgetService. onUpdate and most broadcasts reach updateWidget per id. Cell taps return
 * here as broadcasts that open ContactInfoActivity. The remove-ads button broadcasts to
 * ContactWidget42, and deleting a widget removes its stored config.
 */
package com.draletro.contactswidgetfree;

import core.AdsAdapterBase;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.draletro.contactswidgetfree.activities.ContactInfoActivity;
import com.draletro.contactswidgetfree.activities.WidgetListActivity;

import config.WidgetConfig;

public class LauncherAppWidget extends AppWidgetProvider {


    /**
     * Builds a fresh RemoteViews for the given id each time and replaces the widget's whole view.
     * A missing config only hides the header and leaves the layout's own background.
     */
    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        WidgetConfig config = WidgetConfig.load(context, appWidgetId);
        Intent serviceIntent = new Intent(context, LauncherWidgetService.class);
        serviceIntent.putExtra("appWidgetId", appWidgetId);
        // Extras play no part in intent equality, so copying the intent's URI into its data is
        // what separates one widget's list factory from another's.
        serviceIntent.setData(Uri.parse(serviceIntent.toUri(Intent.URI_INTENT_SCHEME)));
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.launcher_app_widget_four);
        if (config != null) {
            // Header mode 1 shows the header row with its title, configure, list and remove-ads
            // buttons, and every other mode hides it.
            if (config.headerMode == 1) {
                remoteViews.setViewVisibility(R.id.viewHeader, View.VISIBLE);
                remoteViews.setTextViewText(R.id.txtWidgetHeader, config.headerText);
                remoteViews.setTextColor(R.id.txtWidgetHeader, config.headerTextColor);
                Intent configureIntent = new Intent(context, LauncherAppWidgetConfigureActivity.class);
                configureIntent.putExtra("appWidgetId", appWidgetId);
                // The request code is the widget id, so configure intents of different widgets do
                // not collide. Without FLAG_UPDATE_CURRENT, an existing match is reused with its
                // old extras, which are the same per id anyway.
                PendingIntent configurePendingIntent = PendingIntent.getActivity(context, appWidgetId, configureIntent, PendingIntent.FLAG_MUTABLE);
                remoteViews.setOnClickPendingIntent(R.id.txtWidgetHeader, configurePendingIntent);
                remoteViews.setOnClickPendingIntent(R.id.imgRight, configurePendingIntent);
                remoteViews.setOnClickPendingIntent(R.id.empty_view, configurePendingIntent);
                Intent listIntent = new Intent(context, WidgetListActivity.class);
                listIntent.putExtra("appWidgetId", appWidgetId);
                remoteViews.setOnClickPendingIntent(R.id.imgLeft, PendingIntent.getActivity(context, appWidgetId, listIntent, PendingIntent.FLAG_MUTABLE));
                // This tap is delivered to ContactWidget42's onReceive, which is the receiver that
                // calls removeAds.
                Intent removeAdsIntent = new Intent(context, ContactWidget42.class);
                removeAdsIntent.setAction("com.draletro.contactswidgetfree.aaction_removead");
                remoteViews.setOnClickPendingIntent(R.id.txtRemoveAds, PendingIntent.getBroadcast(context, 0, removeAdsIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
            } else {
                remoteViews.setViewVisibility(R.id.viewHeader, View.GONE);
            }
            remoteViews.setInt(R.id.grid_view, "setBackgroundColor", config.backgroundColor);
        } else {
            remoteViews.setViewVisibility(R.id.viewHeader, View.GONE);
        }
        remoteViews.setRemoteAdapter(R.id.grid_view, serviceIntent);
        // When the adapter has no items the empty view shows instead of the grid, and only header
        // mode 1 gives it a configure tap.
        remoteViews.setEmptyView(R.id.grid_view, R.id.empty_view);
        Intent cellIntent = new Intent(context, LauncherAppWidget.class);
        cellIntent.setAction("com.draletro.contactswidgetfree.TOAST_ACTION");
        cellIntent.putExtra("appWidgetId", appWidgetId);
        // All widgets use request code 0 for this template, so this unique data is what keeps
        // FLAG_UPDATE_CURRENT from rewriting another widget's appWidgetId.
        cellIntent.setData(Uri.parse(cellIntent.toUri(Intent.URI_INTENT_SCHEME)));
        // Cells add their own extras through fill-in intents, which are merged into this broadcast
        // when a cell is tapped.
        remoteViews.setPendingIntentTemplate(R.id.grid_view, PendingIntent.getBroadcast(context, 0, cellIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    @Override
    public final void onDeleted(Context context, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            WidgetConfig.delete(context, appWidgetId);
        }
    }

    @Override
    public final void onDisabled(Context context) {
    }

    @Override
    public final void onEnabled(Context context) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A remove-ads tap is checked before anything else, matching case-insensitively, and it
        // skips all widget redrawing.
        if (intent.getAction().equalsIgnoreCase("com.draletro.contactswidgetfree.aaction_removead")) {
            AdsAdapterBase.removeAds(context);
            super.onReceive(context, intent);
            return;
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        if (intent.getAction().equals("com.draletro.contactswidgetfree.TOAST_ACTION")) {
            int position = intent.getIntExtra("com.draletro.contactswidgetfree.EXTRA_ITEM", 0);
            // The widget id is read from the "language" extra with a default of 0, and the popup
            // only starts when a config exists for it.
            int widgetId = intent.getIntExtra("language", 0);
            String contactId = intent.getStringExtra("argContactId");
            int shortcutId = intent.getIntExtra("argShortcutId", -1);
            WidgetConfig config = WidgetConfig.load(context, widgetId);
            if (config != null) {
                Intent popupIntent = new Intent(context, ContactInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ARG_POSITION", position);
                bundle.putInt("language", widgetId);
                bundle.putInt("argShortcutId", shortcutId);
                bundle.putString("argContactId", contactId);
                popupIntent.putExtras(bundle);
                // NEW_TASK is required because a receiver context has no activity task, and
                // NO_ANIMATION suppresses the transition.
                popupIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                popupIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(popupIntent);
            }
        } else if (intent.getAction().equals("android.appwidget.action.APPWIDGET_UPDATE")) {
            if (intent.getExtras() != null) {
                int[] appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
                // Update broadcasts that carry no extras, or no ids, or an empty array fall
                // through without drawing anything here.
                if (appWidgetIds != null && appWidgetIds.length > 0) {
                    for (int appWidgetId : appWidgetIds) {
                        updateWidget(context, appWidgetManager, appWidgetId);
                    }
                }
            }
        } else {
            // Other actions redraw just the widget in the appWidgetId extra, which defaults to 0.
            updateWidget(context, appWidgetManager, intent.getIntExtra("appWidgetId", 0));
        }
        // AppWidgetProvider's own dispatch runs afterwards, so an update broadcast with ids is
        // also handled by onUpdate and redraws those widgets again.
        super.onReceive(context, intent);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }
}
