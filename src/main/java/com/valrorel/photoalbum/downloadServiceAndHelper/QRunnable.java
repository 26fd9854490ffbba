package com.valrorel.photoalbum.downloadServiceAndHelper;

import android.util.Log;

import com.valrorel.photoalbum.asynctasks.DownloadImage;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.valrorel.photoalbum.utils.DeviceUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

class QRunnable implements Runnable {

	LinkedBlockingDeque<Task> q;
	Map<String, TaskCompletionListener> tclMap;
	boolean running = true;

	Map<String, AtomicInteger> downloadProgressMap;
	Map<String, Boolean> ownerPBErrorMap;

	// simulator variables
	boolean simulationMode = false;
	Map<String, Boolean> simulateFailureMap;

	public QRunnable(LinkedBlockingDeque<Task> q, Map<String, TaskCompletionListener> tclMap,
			Map<String, AtomicInteger> downloadProgressMap, Map<String, Boolean> ownerPBErrorMap, boolean simulationMode,
			Map<String, Boolean> simulateFailureMap) {
		this.q = q;
		this.tclMap = tclMap;
		this.downloadProgressMap = downloadProgressMap;
		this.ownerPBErrorMap = ownerPBErrorMap;
		this.simulationMode = simulationMode;
		this.simulateFailureMap = simulateFailureMap;
	}

	/**
	 * Clearing the error flag along with the counter lets a later batch with the same key start
	 * without the error.
	 */
	private void decrementDownloadCount(String pBUID) {

		if (downloadProgressMap.get(pBUID) != null) {
			AtomicInteger numTasksLeft = downloadProgressMap.get(pBUID);
			int numLeft = numTasksLeft.decrementAndGet();
			Log.i("PB-IPDS", "decrement - pBUID - " + pBUID + ", value - " + numLeft);

			if (numLeft == 0) {

				// no more tasks for this key, remove it from both maps
				downloadProgressMap.remove(pBUID);
				ownerPBErrorMap.remove(pBUID);

				Log.i("PB-IPDS", "decrementDownloadCount : REMOVED key from both maps - " + pBUID);

			}

		}
	}

	@Override
	public void run() {
		try {

			// Blocks until a task arrives. Each runnable handles exactly one task, then returns.
			Task task = q.takeFirst();

			// CLEAR_QUEUE and SHUTDOWN_DOWNLOAD_SERVICE tasks are taken and dropped, with no
			// decrement and no listener call.
			switch (task.getType()) {

			case PHOTOBOOK_COVER_IMAGE:
			case PHOTOBOOK_IMAGE:
			case PHOTOBOOK_LAST_IMAGE: {

				List<PhotobookImage> photobookImages = task.getImages();

				String imgThumbnailUrl = "";
				String imgLargeUrl = "";

				// Needs at least two images: the first gives the thumbnail, the second the large
				// URL. With fewer, both stay empty and the task counts as an edge image.
				if (photobookImages != null && photobookImages.size() > 1) {

					imgThumbnailUrl = photobookImages.get(0).get100x100();
					imgLargeUrl = photobookImages.get(1).get800x600();
				}

				DownloadImage di = task.getDownloadImage();

				String photoBookUUID = task.getPhotobookUID();
				int pageNum = task.getPageNum();
				int lastPageNum = task.getLastPageNum();

				// flag to identify whether image is edge or not
				boolean isEdgeImage = (pageNum == 1 || pageNum == lastPageNum - 1) ? true : false;

				// no image urls, treat as edge image
				if ("".equals(imgThumbnailUrl) || "".equals(imgLargeUrl)) {
					isEdgeImage = true;
				}

				String directoryName = task.getDirectoryName();

				boolean success = false;

				// key = owner _ UID _ running val, or
				// owner _ UID _ photo book id _ running val when the photo book id is set
				String pBUID = ("".equals(task.getPhotobookId()))
						? task.getOwner() + "_" + task.getPhotobookUID() + "_"+task.getRunningVal()
						: task.getOwner() + "_" + task.getPhotobookUID() + "_" + task.getPhotobookId()+"_"+task.getRunningVal();

				// if no connectivity, don't try to download, treat it like a failed task
				if (DeviceUtil.isNetworkAvailable(task.getContext())) {

					// this photo book has no error so far
					if (ownerPBErrorMap.get(pBUID) == null) {

						try {

							success = di.enqueInBackground(imgLargeUrl, imgThumbnailUrl, directoryName,
									photoBookUUID, pageNum, isEdgeImage, task.getDefaultSizes(), task.getPhotobookId());

							// failure test case logic
							// fail once for page 13
							if (success && simulationMode) {

								// Page 13 is reported failed once per key. simulateFailureMap is
								// never cleared here, so that key's later runs succeed.
								if (task.getPageNum() == 13 && simulateFailureMap.get(pBUID) == null) {
									success = false;
									simulateFailureMap.put(pBUID, true);
								}

							}

						} catch (Throwable t) {
							success = false;
						}

						// mark this task as failure
						if (!success) {

							task.setSuccess(false);
							ownerPBErrorMap.put(pBUID, true);

						}

					} else {
						// photo book has error, don't bother downloading this task
						task.setSuccess(false);
						ownerPBErrorMap.put(pBUID, true);
					}

				} else {

					task.setSuccess(false);
					ownerPBErrorMap.put(pBUID, true);
				}

				// Decrement comes first, so the listener sees isDownloadInProgress updated. A
				// listener must already be registered for the owner.
				decrementDownloadCount(pBUID);
				tclMap.get(task.getOwner()).taskCompleted(task);
			}

			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
