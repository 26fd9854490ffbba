/*
 * Carries one image download request from the enqueuer to a worker: its type, the owner used to
 * find the completion listener, and the image list whose first two entries supply the thumbnail
 * and large URLs. It also holds the page numbers, directory and context. The worker writes the
 * outcome back through setSuccess before passing the task to the listener.
 */
package com.valrorel.photoalbum.downloadServiceAndHelper;

import android.content.Context;

import com.valrorel.photoalbum.asynctasks.DownloadImage;
import com.valrorel.photoalbum.model.PhotobookImage;

import java.io.Serializable;
import java.util.List;

public class Task implements Serializable {

	private TaskType type;
	private String owner;
	private List<PhotobookImage> images;
	private DownloadImage downloadImage;

	private String photobookUID;
	private String photobookId;
	private int pageNum;
	/**
	 * The worker treats page 1 and lastPageNum - 1 as edge pages.
	 */
	private int lastPageNum;
	private String directoryName;
	private List<PhotobookImage> defaultSizes;
	private Context context;

	/**
	 * Starts true; the worker sets it false when a download fails, the network is down or the
	 * photobook already has an error.
	 */
	private boolean success = true;

	/**
	 * Forms the last part of the progress key, so tasks for the same photobook with different
	 * values are counted separately.
	 */
	private int runningVal =0;
	
	public Task(TaskType type, String owner, List<PhotobookImage> images,
			DownloadImage downloadImage, String photobookUID, int pageNum, int lastPageNum,
			String directoryName, List<PhotobookImage> defaultSizes, Context context,int runningVal) {
		super();
		this.type = type;
		this.owner = owner;
		this.images = images;

		this.downloadImage = downloadImage;
		this.photobookUID = photobookUID;
		// Stays empty until setPhotobookId is called; only a non-empty value is added to the
		// progress key.
		this.photobookId = "";

		this.pageNum = pageNum;
		this.lastPageNum = lastPageNum;
		this.directoryName = directoryName;
		this.defaultSizes = defaultSizes;
		this.context = context;
		this.runningVal = runningVal;
	}

	public TaskType getType() {
		return type;
	}

	public List<PhotobookImage> getDefaultSizes() {
		return defaultSizes;
	}

	public String getOwner() {
		return owner;
	}

	public List<PhotobookImage> getImages() {
		return images;
	}

	public DownloadImage getDownloadImage() {
		return downloadImage;
	}

	public String getPhotobookUID() {
		return photobookUID;
	}

	public String getPhotobookId() {
		return photobookId;
	}

	public void setPhotobookId(String photobookId) {
		this.photobookId = photobookId;
	}

	public int getPageNum() {
		return pageNum;
	}

	public int getLastPageNum() {
		return lastPageNum;
	}

	@Override
	public String toString() {
		return "Type - " + type + ", image list - " + images;
	}

	public String getDirectoryName() {
		return directoryName;
	}

	public void setDirectoryName(String directoryName) {
		this.directoryName = directoryName;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public int getRunningVal() {
		return runningVal;
	}

	public void setRunningVal(int runningVal) {
		this.runningVal = runningVal;
	}

}
