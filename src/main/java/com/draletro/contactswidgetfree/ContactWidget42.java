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

public class ContactWidget42 extends AppWidgetProvider {


    public static void updateWidget(Context context, AppWidgetManager appWidgetManager, int i) {
        WidgetConfig WidgetData = WidgetConfig.load(context, i);
        Intent intent = new Intent(context, LauncherWidgetService.class);
        intent.putExtra("appWidgetId", i);
        intent.setData(Uri.parse(intent.toUri(1)));
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.contact_widget_4_2);
        if (WidgetData != null) {
            if (WidgetData.headerMode == 1) {
                remoteViews.setViewVisibility(R.id.viewHeader, View.VISIBLE);
                remoteViews.setTextViewText(R.id.txtWidgetHeader, WidgetData.headerText);
                remoteViews.setTextColor(R.id.txtWidgetHeader, WidgetData.headerTextColor);
                Intent intent2 = new Intent(context, LauncherAppWidgetConfigureActivity.class);
                intent2.putExtra("appWidgetId", i);
                PendingIntent activity = PendingIntent.getActivity(context, i, intent2, 33554432);
                remoteViews.setOnClickPendingIntent(R.id.txtWidgetHeader, activity);
                remoteViews.setOnClickPendingIntent(R.id.imgRight, activity);
                remoteViews.setOnClickPendingIntent(R.id.empty_view, activity);
                Intent intent3 = new Intent(context, WidgetListActivity.class);
                intent3.putExtra("appWidgetId", i);
                remoteViews.setOnClickPendingIntent(R.id.imgLeft, PendingIntent.getActivity(context, i, intent3, 33554432));

                Intent intent42 = new Intent(context, ContactWidget42.class);
                intent42.setAction("com.draletro.contactswidgetfree.aaction_removead");
                remoteViews.setOnClickPendingIntent(R.id.txtRemoveAds, PendingIntent.getBroadcast(context, 0, intent42, 167772160));
            } else {
                remoteViews.setViewVisibility(R.id.viewHeader, View.GONE);
            }
            remoteViews.setInt(R.id.grid_view, "setBackgroundColor", WidgetData.backgroundColor);
        } else {
            remoteViews.setViewVisibility(R.id.viewHeader, View.GONE);
        }
        remoteViews.setRemoteAdapter(R.id.grid_view, intent);
        remoteViews.setEmptyView(R.id.grid_view, R.id.empty_view);
        Intent intent32 = new Intent(context, ContactWidget42.class);
        intent32.setAction("com.draletro.contactswidgetfree.TOAST_ACTION");
        intent32.putExtra("appWidgetId", i);
        intent32.setData(Uri.parse(intent32.toUri(1)));
        remoteViews.setPendingIntentTemplate(R.id.grid_view, PendingIntent.getBroadcast(context, 0, intent32, 167772160));
        appWidgetManager.updateAppWidget(i, remoteViews);
    }

    @Override
    public final void onDeleted(Context context, int[] iArr) {
        for (int i : iArr) {
            WidgetConfig.delete(context, i);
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
        if (intent.getAction().equalsIgnoreCase("com.draletro.contactswidgetfree.aaction_removead")) {
            AdsAdapterBase.removeAds(context);
            super.onReceive(context, intent);
            return;
        }
        AppWidgetManager instance = AppWidgetManager.getInstance(context);
        if (intent.getAction().equals("com.draletro.contactswidgetfree.TOAST_ACTION")) {
            int intExtra = intent.getIntExtra("appWidgetId", 0);
            int intExtra2 = intent.getIntExtra("com.draletro.contactswidgetfree.EXTRA_ITEM", 0);
            int intExtra3 = intent.getIntExtra("language", 0);
            String stringExtra = intent.getStringExtra("argContactId");
            int intExtra4 = intent.getIntExtra("argShortcutId", -1);
            WidgetConfig WidgetData = WidgetConfig.load(context, intExtra3);
            if (WidgetData != null) {
                Intent intent2 = new Intent(context, ContactInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("ARG_POSITION", intExtra2);
                bundle.putInt("language", intExtra3);
                bundle.putInt("argShortcutId", intExtra4);
                bundle.putString("argContactId", stringExtra);
                intent2.putExtras(bundle);
                intent2.setFlags(268435456);
                intent2.addFlags(65536);
                context.startActivity(intent2);
            }
        } else if (intent.getAction().equals("android.appwidget.action.APPWIDGET_UPDATE")) {
            if (intent.getExtras() != null) {
                int[] intArrayExtra = intent.getIntArrayExtra("appWidgetIds");
                if (intArrayExtra != null && intArrayExtra.length > 0) {
                    AppWidgetManager instance2 = AppWidgetManager.getInstance(context);
                    for (int updateWidget : intArrayExtra) {
                        updateWidget(context, instance2, updateWidget);
                    }
                }
            }
        } else {
            updateWidget(context, instance, intent.getIntExtra("appWidgetId", 0));
        }
        super.onReceive(context, intent);
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        for (int updateWidget : iArr) {
            updateWidget(context, appWidgetManager, updateWidget);
        }
        super.onUpdate(context, appWidgetManager, iArr);
    }
}
