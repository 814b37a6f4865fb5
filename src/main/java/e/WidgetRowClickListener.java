/*
 * Starts the configure activity for a tapped row, passing the row's Integer tag as the appWidgetId
 * extra; that activity reads this extra and closes when it is 0.
 */
package e;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.draletro.contactswidgetfree.LauncherAppWidgetConfigureActivity;

// Opens the configure screen for the tapped row's widget (the row's tag).
public class WidgetRowClickListener implements View.OnClickListener {
	private final Activity activity;

	public WidgetRowClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, LauncherAppWidgetConfigureActivity.class).putExtra("appWidgetId", (Integer) v.getTag()));
	}
}
