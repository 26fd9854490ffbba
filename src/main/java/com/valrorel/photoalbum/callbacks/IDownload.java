/*
 * Download callback contract with a TaskCompletionListener setter and separate hooks for
 * completion and error.
 */
package com.valrorel.photoalbum.callbacks;

import com.valrorel.photoalbum.downloadServiceAndHelper.TaskCompletionListener;

public interface IDownload {

	public void setTaskCompletionListener(TaskCompletionListener listener);

	public void onDownloadComplete();

	public void onDownloadError();
}
