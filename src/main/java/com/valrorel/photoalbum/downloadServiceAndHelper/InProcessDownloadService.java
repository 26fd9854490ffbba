package com.valrorel.photoalbum.downloadServiceAndHelper;

import android.util.Log;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicInteger;

public class InProcessDownloadService {

	private LinkedBlockingDeque<Task> q;
	private static final int MAX_THREADS = 2;

	public static InProcessDownloadService _instance = new InProcessDownloadService();

	// task completion listeners, keyed by owner
	public 	Map<String, TaskCompletionListener> tclMap = new HashMap<>();

	// number of tasks left per key
	// key = owner_photobookUID[_photobookId]_runningVal
	Map<String, AtomicInteger> downloadProgressMap = new Hashtable<>();

	// key same as above, marks keys for which a task has failed
	Map<String, Boolean> ownerPBErrorMap = new HashMap<>();

	ExecutorService executor = null;

	// simulation mode, for testings
	// key : pbuid , value whether failure is simulated or not
	Map<String, Boolean> simulateFailureMap = new HashMap<>();
	boolean simulationMode = false;

	private InProcessDownloadService() {

		q = new LinkedBlockingDeque<Task>();
		init();
	}

	public static InProcessDownloadService getInstance() {
		return _instance;
	}

	/**
	 * Registers the task completion listener for the given owner
	 */
	public void setTaskCompletionListener(String owner, TaskCompletionListener tcListener) {
		tclMap.put(owner, tcListener);
	}

	public void init() {

		// Two fewer than the core count, at least 1, capped at MAX_THREADS. Eight cores give 6,
		// capped to 2; three cores give 1.
		int numThreads = Runtime.getRuntime().availableProcessors();
		numThreads = (numThreads > 2 ? numThreads - 2 : 1);
		numThreads = (numThreads <= MAX_THREADS ? numThreads : MAX_THREADS);

		executor = Executors.newFixedThreadPool(numThreads);
	}

	/**
	 * A key is present only while tasks for it are outstanding. The worker removes it when its
	 * count reaches zero.
	 */
	public synchronized boolean isDownloadInProgress(String pBUID) {
		boolean b = downloadProgressMap.get(pBUID) != null;
		Log.i("PB-IPDS", "isDownloadInProgress - pBUID - " + pBUID + ", value - " + b);
		return b;
	}

	private void incrementDownloadCount(String pBUID) {
		if (downloadProgressMap.get(pBUID) == null) {
			downloadProgressMap.put(pBUID, new AtomicInteger(0));
		}
		AtomicInteger numTasksLeft = downloadProgressMap.get(pBUID);
		Log.i("PB-IPDS", "increment - pBUID - " + pBUID + ", value - " + numTasksLeft.incrementAndGet());

	}

	public void enqueue(Task t) {

		// If cover page is added - add it as first element in the queue
		if (t.getType() == TaskType.PHOTOBOOK_COVER_IMAGE) {
			// Cover tasks go to the head, so the next free worker takes them before queued pages.
			q.addFirst(t);
		} else {
			q.add(t);
		}

		// photo book id is only part of the key when it is set
		String pBUID = ("".equalsIgnoreCase(t.getPhotobookId()))
				? t.getOwner() + "_" + t.getPhotobookUID() + "_"+t.getRunningVal()
				: t.getOwner() + "_" + t.getPhotobookUID() + "_" + t.getPhotobookId()+"_"+t.getRunningVal();

		// The count is raised before the worker is submitted, so the worker's decrement always
		// finds the key.
		incrementDownloadCount(pBUID);

		// One runnable per enqueue. Each takes whatever task is at the head of the shared deque,
		// not necessarily t. simulationMode is copied at this point.
		executor.execute(new QRunnable(q, tclMap, downloadProgressMap, ownerPBErrorMap, simulationMode,
				simulateFailureMap));
	}

}
