/*
 * Fills a RecyclerView with one TextView row per placed widget. Each row reads "Widget <id>" and,
 * when a WidgetConfig is saved for that id, adds its header on a second line. The widget id goes
 * into the row's tag, so the single shared click listener can tell which widget was tapped.
 */
package q2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draletro.contactswidgetfree.R;

import config.WidgetConfig;
import e.WidgetRowClickListener;

public class WidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private final Context context;
	private final int[] ids;
	/**
	 * The row count comes from size, not ids.length, so size must not exceed ids.length or binding
	 * a row throws.
	 */
	private final int size;
	private final WidgetRowClickListener listener;

	public WidgetAdapter(Context context, int[] ids, int size, WidgetRowClickListener listener) {
		this.context = context;
		this.ids = ids;
		this.size = size;
		this.listener = listener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made; binding
		// later casts its root to TextView.
		return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_row, parent, false)) {
		};
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The config is loaded from storage on every bind. With id 2 and header Work the row reads
		// "Widget 2\nWork"; with no saved config it is just "Widget 2".
		WidgetConfig config = WidgetConfig.load(context, ids[position]);
		((TextView) holder.itemView).setText("Widget " + ids[position] + (config == null ? "" : "\n" + config.headerText));
		holder.itemView.setTag(ids[position]);
		holder.itemView.setOnClickListener(listener);
	}

	@Override
	public int getItemCount() {
		return size;
	}
}
