/*
 * Robolectric tests of the home-screen widgets, their configure screen, the row factory and the
 * widget list, on a ShadowAppWidgetManager. place binds a widget id to a provider class. When a
 * header is given, it also saves a WidgetConfig with that header and background 7. The tests drive
 * providers by broadcast, read the views the shadow made from their RemoteViews, and follow the
 * intents the activities start.
 */
package com.draletro.contactswidgetfree;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.app.*;
import android.appwidget.*;
import android.content.*;
import android.view.*;
import android.widget.*;
import com.draletro.contactswidgetfree.activities.*;
import config.WidgetConfig;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import p2.*;
import q2.ShortcutRecord;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
	Application app = RuntimeEnvironment.getApplication();
	/**
	 * The shadow keeps the bound widgets and turns each updateAppWidget into a View that
	 * getViewFor returns.
	 */
	ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));

	void place(int id, Class type, String header) {
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(app, type);
		home.addBoundWidget(id, info);
		WidgetConfig c = new WidgetConfig();
		c.widgetId = id;
		c.headerText = header;
		c.backgroundColor = 7;
		// A null header saves no config, so that widget stays unconfigured.
		if (header != null) c.save(app);
	}

	String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	Activity configure(Intent i) {
		return Robolectric.buildActivity(LauncherAppWidgetConfigureActivity.class, i).setup().get();
	}

	@Test
	public void providersShowAndDeleteSettings() {
		int id = 0;
		// Ids 1 and 2 go to LauncherAppWidget and ContactWidget42. Both must show the saved header
		// and colour and drop their config when deleted.
		for (AppWidgetProvider p : new AppWidgetProvider[]{new LauncherAppWidget(), new ContactWidget42()}) {
			place(++id, p.getClass(), "Top");
			// AppWidgetProvider routes ACTION_APPWIDGET_UPDATE with an appWidgetIds extra to
			// onUpdate.
			p.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra("appWidgetIds", new int[]{id}));
			View v = home.getViewFor(id);
			assertEquals("Top", text(v, R.id.txtWidgetHeader));
			// The grid's background must be a ColorDrawable of the saved colour 7.
			assertEquals(7, ((android.graphics.drawable.ColorDrawable) v.findViewById(R.id.grid_view).getBackground()).getColor());
			p.onDeleted(app, new int[]{id});
			assertNull(WidgetConfig.load(app, id));
		}
	}

	@Test
	public void configuredContactsShowAndOpen() {
		place(3, ContactWidget42.class, null);
		Intent open = new Intent().putExtra("appWidgetId", 3);
		// Widget 3 has no saved config, so the configure screen starts empty.
		Activity a = configure(open);
		a.findViewById(R.id.btnContacts).performClick();
		// The contacts button starts the picker for a result and passes the widget id as widgetId.
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(3, pick.getIntExtra("widgetId", 0));
		ContactRecord c = new ContactRecord();
		c.contactId = c.name = "Anna";
		c.getPhoneNumbers().add(new PhoneNumber("1"));
		c.getPhoneNumbers().add(new PhoneNumber("2"));
		ArrayList contacts = new ArrayList();
		contacts.add(c);
		// The same contact is added twice and both copies are kept, as the count of 2 and index 1
		// below show.
		contacts.add(c);
		// receiveResult delivers the picked list to the activity as if the picker had returned it.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("argContacts", contacts));
		((EditText) a.findViewById(R.id.edtHeader)).setText("Top");
		a.findViewById(R.id.btnSave).performClick();
		// Saving must return RESULT_OK with appWidgetId and redraw widget 3 with the new header
		// straight away.
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals(3, shadowOf(a).getResultIntent().getIntExtra("appWidgetId", 0));
		assertEquals("Top", text(home.getViewFor(3), R.id.txtWidgetHeader));
		// A reopened configure screen must show the saved header.
		assertEquals("Top", text(configure(open).getWindow().getDecorView(), R.id.edtHeader));
		// Config id 1 belongs to widget 3, the only config saved in this test; index 1 is the
		// second copy of Anna.
		ShortcutRecord s = (ShortcutRecord) ShortcutRecord.getShortcuts(app, 1).get(1);
		// The numbers "1" and "2" are stored joined by ~.
		assertEquals("1~2", s.contactAllNumbers);
		RemoteViewsService.RemoteViewsFactory f = Robolectric.setupService(LauncherWidgetService.class).onGetViewFactory(open);
		// onDataSetChanged loads the rows, after which the factory counts both shortcuts.
		f.onDataSetChanged();
		assertEquals(2, f.getCount());
		RemoteViews cell = f.getViewAt(1);
		// The flag marks the cell as a collection item, so its click carries a fill-in intent,
		// which is read back from the view's tag below.
		cell.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
		View v = cell.apply(app, null);
		// Anna's cell shows the initials "An".
		assertEquals("An", text(v, R.id.txtInitials));
		Intent fill = ((RemoteViews.RemoteResponse) v.getTag(com.android.internal.R.id.fillInIntent)).getLaunchOptions(v).first;
		// The fill-in intent gets the TOAST_ACTION action and is broadcast to ContactWidget42 by
		// hand. It must open ContactInfoActivity with the contact id and the shortcut's _id.
		new ContactWidget42().onReceive(app, fill.setAction("com.draletro.contactswidgetfree.TOAST_ACTION"));
		Intent info = shadowOf(app).getNextStartedActivity();
		assertTrue(info.getComponent().getClassName().endsWith("ContactInfoActivity"));
		assertEquals("Anna " + s.id, info.getStringExtra("argContactId") + " " + info.getIntExtra("argShortcutId", 0));
	}

	@Test
	public void configureWithoutWidgetCancels() {
		// With no intent there is no appWidgetId, so the screen must cancel and finish at once.
		Activity a = configure(null);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}

	@Test
	public void listOpensTheTappedWidget() {
		place(1, LauncherAppWidget.class, null);
		place(2, ContactWidget42.class, "Work");
		Activity a = Robolectric.setupActivity(WidgetListActivity.class);
		ViewGroup list = a.findViewById(R.id.recyclerViewList);
		// Both bound widgets are listed, configured or not; row 1 is widget 2 with the header
		// Work.
		assertEquals(2, list.getChildCount());
		TextView row = (TextView) list.getChildAt(1);
		assertEquals("Widget 2\nWork", row.getText().toString());
		row.performClick();
		Intent open = shadowOf(a).getNextStartedActivity();
		assertTrue(open.getComponent().getClassName().endsWith("ConfigureActivity"));
		assertEquals(2, open.getIntExtra("appWidgetId", 0));
	}

	@Test
	public void listWithoutWidgetsShowsHelp() {
		// With no bound widget, the help view is visible.
		assertEquals(View.VISIBLE, Robolectric.setupActivity(WidgetListActivity.class).findViewById(R.id.viewHelp).getVisibility());
	}
}
