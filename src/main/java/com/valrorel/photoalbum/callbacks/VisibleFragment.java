package com.valrorel.photoalbum.callbacks;

import android.content.Context;

/**
 * VisibleFragment callback is attached to fragment which gets called when it becomes visible
 */
public interface VisibleFragment {
	/**
	 * The Context is passed in rather than read from the fragment.
	 */
	void fragmentBecameVisible(Context context);
}
