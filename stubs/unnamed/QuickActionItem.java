package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for a third-party quick-action popup: one item (title, icon, action id) shown by an
 * ActionSource.
 */
public class QuickActionItem {
	private String title;
	private Drawable icon;
	private int actionId;

	public QuickActionItem() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public Drawable getIcon() {
		return icon;
	}

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	public int getActionId() {
		return actionId;
	}
}
