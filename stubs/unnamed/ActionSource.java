package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.fennevel.taskbomb.R;

/**
 * Stand-in for a third-party quick-action popup: a PopupWindow over layout quickaction that shows
 * its items (layout action_item) in a row below the anchor. A tap reports the item's position and
 * action id to the listener and closes the popup.
 */
public class ActionSource {
	private final LayoutInflater inflater;
	private final PopupWindow window;
	private final ViewGroup tracks;
	private ActionListener listener;
	private int count;

	public ActionSource(Context context) {
		inflater = LayoutInflater.from(context);
		View root = inflater.inflate(R.layout.quickaction, null);
		tracks = (ViewGroup) root.findViewById(R.id.tracks);
		window = new PopupWindow(context);
		window.setContentView(root);
		window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setFocusable(true);
		window.setOutsideTouchable(true);
	}

	public void addActionItem(final QuickActionItem item) {
		final int pos = count++;
		View view = inflater.inflate(R.layout.action_item, tracks, false);
		ImageView icon = (ImageView) view.findViewById(R.id.iv_icon);
		TextView title = (TextView) view.findViewById(R.id.tv_title);
		if (item.getIcon() != null) {
			icon.setImageDrawable(item.getIcon());
		} else {
			icon.setVisibility(View.GONE);
		}
		if (item.getTitle() != null) {
			title.setText(item.getTitle());
		} else {
			title.setVisibility(View.GONE);
		}
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (listener != null) {
					listener.onAction(ActionSource.this, pos, item.getActionId());
				}
				window.dismiss();
			}
		});
		tracks.addView(view);
	}

	public void setOnActionItemClickListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Shows the popup below the anchor, so the layout's up arrow points at it.
	 */
	public void show(View anchor) {
		window.showAsDropDown(anchor);
	}
}
