/*
 * Click callback reporting the clicked View and its position index.
 */
package com.valrorel.photoalbum.callbacks;

import android.view.View;

public interface IOnItemClick {

	public void onItemClick(View view, int position);
}
