/*
 * Task kinds; QRunnable processes only the three photobook image kinds.
 */
package com.valrorel.photoalbum.downloadServiceAndHelper;

public enum TaskType {

	PHOTOBOOK_COVER_IMAGE, PHOTOBOOK_IMAGE, PHOTOBOOK_LAST_IMAGE, CLEAR_QUEUE, SHUTDOWN_DOWNLOAD_SERVICE

}
