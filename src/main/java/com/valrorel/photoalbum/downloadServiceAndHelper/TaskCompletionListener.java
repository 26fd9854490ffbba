package com.valrorel.photoalbum.downloadServiceAndHelper;

import java.io.Serializable;

/**
 * Called on an executor thread, once per image task, after its counter is decremented.
 */
public interface TaskCompletionListener extends Serializable {

	/**
	 * Called when a task has finished, successfully or not
	 */
	public void taskCompleted(Task taskCompleted);

}
