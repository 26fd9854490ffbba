/*
 * Thin facade over DatabaseTable: the constructor opens the database through DatabaseOpenHelper,
 * and each public method forwards its arguments to one DatabaseTable call and returns that call's
 * result unchanged. Calls are grouped by content: shortlists, viewed photographers, cached list
 * feeds, my, shared and style photobooks, post-an-assignment data and photographer contacts. No
 * caching or checking happens here, so null, empty and missing-row behaviour is whatever
 * DatabaseTable does.
 */
package com.valrorel.photoalbum.database;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

import com.valrorel.photoalbum.model.Collection;
import com.valrorel.photoalbum.model.ContactPhotographerModel;
import com.valrorel.photoalbum.model.DefaultContentUrl;
import com.valrorel.photoalbum.model.GetPhotobookImageListResponse;
import com.valrorel.photoalbum.model.Inspirations;
import com.valrorel.photoalbum.model.MyShortLists;
import com.valrorel.photoalbum.model.MyViewedInfo;
import com.valrorel.photoalbum.model.NewsInShort;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.valrorel.photoalbum.model.PhotographerContactHistory;
import com.valrorel.photoalbum.model.Pif;
import com.valrorel.photoalbum.model.PostAnAssignmentEvent;
import com.valrorel.photoalbum.model.PostAnAssignmentRequirment;
import com.valrorel.photoalbum.model.Vif;

import java.util.List;

public class DatabaseHelper {

	/**
	 * Set once in the constructor; every method goes through it, so after a successful
	 * construction it is not null.
	 */
	DatabaseTable mDatabaseTable = null;

	/**
	 * Opening the writable database makes SQLiteOpenHelper run onCreate or onUpgrade when needed,
	 * so building a DatabaseHelper may execute the schema migrations before any method here is
	 * called.
	 */
	public DatabaseHelper(Context context) {

		// The open helper is only a local; this class keeps just the DatabaseTable built on its
		// database.
		SQLiteOpenHelper mDatabaseOpenHelper = new DatabaseOpenHelper(context);
		mDatabaseTable = new DatabaseTable(mDatabaseOpenHelper.getWritableDatabase());
	}

	/**
	 * Shortlist entries are stored through DatabaseTable.addBookMark and removed by photographer
	 * id through deleteShortListEntry.
	 */
	public void addShortLists(MyShortLists mPost) {
		mDatabaseTable.addBookMark(mPost);
	}

	/**
	 * Looks up by server-side photobook id; the shared variant below calls the separate
	 * shared-book lookup.
	 */
	public String getMyPhotobookDownloadId(String photobookServerId) {
		return mDatabaseTable.getMyPhotobookDownloadId(photobookServerId);
	}

	public String getSharedPhotobookDownloadId(String photobookServerId) {
		return mDatabaseTable.getSharedPhotobookDownloadId(photobookServerId);
	}

	/**
	 * Returns the int id DatabaseTable maps to the server id string; the my and shared split
	 * mirrors the download-id getters above.
	 */
	public int getMyPhotobookUId(String photobookServerId) {
		return mDatabaseTable.getMyPhotobookUId(photobookServerId);
	}

	public int getSharedPhotobookUId(String photobookServerId) {
		return mDatabaseTable.getSharedPhotobookUId(photobookServerId);
	}

	/**
	 * Both arguments are Strings, book id first and download id second; a swapped call still
	 * compiles, so callers must keep the order.
	 */
	public void updatePhotobookDownloadIdOfMyPhotobook(String photobookId, String photobookDownloadId) {
		mDatabaseTable.updatePhotobookDownloadID(photobookId, photobookDownloadId);
	}

	public void updatePhotobookDownloadIdOfSharedPhotobook(String photobookId, String photobookDownloadId) {
		mDatabaseTable.updateSharedPhotobookDownloadID(photobookId, photobookDownloadId);
	}

	public List<MyShortLists> getMyShortLists() {
		return mDatabaseTable.getMyShortLists();
	}

	/**
	 * Returns DatabaseTable's boolean result for removing the shortlist entry of this photographer
	 * id.
	 */
	public boolean deleteShortListEntry(String photographer_id) {
		return mDatabaseTable.deleteShortlist(photographer_id);
	}

	public void addViewedInfo(MyViewedInfo mPost) {
		mDatabaseTable.addViewedInfo(mPost);
	}

	public List<MyViewedInfo> getViewedInfo() {
		return mDatabaseTable.getViewedInfo();
	}

	/**
	 * Takes no photographer id; which entry goes is decided inside DatabaseTable.deleteFirstRow,
	 * unlike deleteViewed below, which targets one photographer.
	 */
	public boolean deleteFirstViewedInfo() {
		return mDatabaseTable.deleteFirstRow();
	}
	
	public void deleteViewed(String photographer_id) {
		mDatabaseTable.deleteViewed(photographer_id);
	}

	/**
	 * The cached feeds Pif, Collection, NewsInShort, Inspirations and Vif each use the same trio:
	 * add a list, get a list, and an argument-free delete.
	 */
	public void addPif(List<Pif> pif) {
		mDatabaseTable.addPif(pif);
	}

	public List<Pif> getPif() {
		return mDatabaseTable.getPif();
	}

	public void deletePif() {
		mDatabaseTable.deletePif();
	}

	public void addCollection(List<Collection> collection) {
		mDatabaseTable.addCollection(collection);
	}

	public List<Collection> getCOllection() {
		return mDatabaseTable.getCollection();
	}

	public void deleteCollection() {
		mDatabaseTable.deleteCollection();
	}

	public void addNewsInShort(List<NewsInShort> newsInShort) {
		mDatabaseTable.addNewsInShort(newsInShort);
	}

	public List<NewsInShort> getNewsInShort() {
		return mDatabaseTable.getNewsInShort();
	}

	public void deleteNewsInShort() {
		mDatabaseTable.deleteNewsInShort();
	}

	public void addPhotoInspiration(List<Inspirations> inspiration) {
		mDatabaseTable.addPhotoInspirations(inspiration);
	}

	public List<Inspirations> getPhotoInspiration() {
		return mDatabaseTable.getPhotoInspirations();
	}

	public void deletePhotoInspiration() {
		mDatabaseTable.deletePhotoInspiration();
	}

	/**
	 * My, shared and style photobooks have parallel add, get, image-path, cancel and delete calls;
	 * the shared image and delete calls also take a photobookOwnerid.
	 */
	public List<GetPhotobookImageListResponse> getMyAlbums() {
		return mDatabaseTable.getMyAlbums();
	}
	
	/**
	 * Resolves an entity id string to a photobook id string; the shared form uses the shared-book
	 * lookup.
	 */
	public String getPhotobookId(String entityID) {
		return mDatabaseTable.getPhotobookId(entityID);
	}

	public String getSharedPhotobookId(String entityID) {
		return mDatabaseTable.getSharedPhotobookId(entityID);
	}
	
	public List<GetPhotobookImageListResponse> getSharedAlbums() {
		return mDatabaseTable.getSharedAlbums();
	}

	public void addAlbum(GetPhotobookImageListResponse mDataResponse) {
		mDatabaseTable.addAlbum(mDataResponse);
	}

	/**
	 * photobookId comes before orderIndex; both are ints, so a swapped call compiles without
	 * warning.
	 */
	public void cancelImageUpdate(int photobookId, int orderIndex) {
		mDatabaseTable.cancelImageUpdate(photobookId, orderIndex);
	}

	public void updateImagePath(PhotobookImage imageModel, int photobookId) {
		mDatabaseTable.updateImagePath(imageModel, photobookId);
	}

	public void cancelSharedImageUpdate(int photobookId, int orderIndex, String photobookOwnerid) {
		mDatabaseTable.cancelSharedImageUpdate(photobookId, orderIndex, photobookOwnerid);
	}

	public void updateSharedImagePath(PhotobookImage imageModel, int photobookId, String photobookOwnerid) {
		mDatabaseTable.updateSharedImagePath(imageModel, photobookId, photobookOwnerid);
	}
	
	public void cancelStyleImageUpdate(int photobookId, int orderIndex) {
		mDatabaseTable.cancelStyleImageUpdate(photobookId, orderIndex);
	}

	public void updateStyleImagePath(PhotobookImage imageModel, int photobookId) {
		mDatabaseTable.updateStyleImagePath(imageModel, photobookId);
	}
	
	/**
	 * Returns DatabaseTable's int result unchanged; selectedIndex is passed through as given.
	 */
	public int  updateDefaultImagePath(DefaultContentUrl url, int selectedIndex) {
		return mDatabaseTable.updateDefaultImagePath(url, selectedIndex);
	}

	/**
	 * Makes the same DatabaseTable.getImages call as getImages below, so both methods return the
	 * same data for an id.
	 */
	public List<PhotobookImage> getMyPhotobookImages(int id) {
		return mDatabaseTable.getImages(id);
	}

	public List<PhotobookImage> getSharedPhotobookImages(int id, String photoOwnerid) {
		return mDatabaseTable.getSharedImages(id,photoOwnerid);
	}
	
	public List<PhotobookImage> getStyleBookImages(int id) {
		return mDatabaseTable.getStyleBookImages(id);
	}

	public void deleteAlbum(String photobookItemId) {
		mDatabaseTable.deleteAlbum(photobookItemId);
	}

	public void deleteSharedAlbum(String photobookItemId, String photobookOwnerid) {
		mDatabaseTable.deleteSharedAlbum(photobookItemId,photobookOwnerid);
	}


	public void deleteStyleAlbum(String stylebookItemId) {
		mDatabaseTable.deleteStyleAlbum(stylebookItemId);
	}

	public void addSharedAlbum(GetPhotobookImageListResponse mDataResponse) {
		mDatabaseTable.addSharedAlbum(mDataResponse);
	}

	public List<PhotobookImage> getImages(int id) {
		return mDatabaseTable.getImages(id);
	}

	public void addPostAnAssigmentEvent(PostAnAssignmentEvent mPostData) {
		mDatabaseTable.addPostAnAssigmentEvent(mPostData);
	}

	/**
	 * Unlike the list getters, the assignment event and requirement getters return a single
	 * object, and their clear calls take no id.
	 */
	public PostAnAssignmentEvent getPostAnAssignmentsEvents() {
		return mDatabaseTable.getPostAnAssignmentsEvents();
	}

	public void clearPostAnAssignmentsEvents() {
		mDatabaseTable.clearPostAnAssignmentsEvents();
	}

	public void addPostAnAssigmentRequirment(PostAnAssignmentRequirment mPostData) {
		mDatabaseTable.addPostAnAssigmentRequirment(mPostData);
	}

	public PostAnAssignmentRequirment getPostAnAssignmentsRequirment() {
		return mDatabaseTable.getPostAnAssignmentsRequirment();
	}

	public void clearPostAnAssignmentsRequirment() {
		mDatabaseTable.clearPostAnAssignmentsRequirment();
	}

	public void updateDownloadStatusOfMyPhotobook(String photobookId, String deliveryPINId) {
		mDatabaseTable.updateMyPhotobookDS( photobookId, deliveryPINId);
	}

	/**
	 * Three String arguments in the order book uid, book pin, owner id; the compiler cannot catch
	 * a swap.
	 */
	public void updateDownloadStatusOfSharedPhotobook(String bookUID, String bookPin, String photobookOwnerid) {
		mDatabaseTable.updateSharedPhotobookDS(bookUID,bookPin, photobookOwnerid);
	}

	//style book
	public void addStyleBook(GetPhotobookImageListResponse mDataResponse) {
		mDatabaseTable.addStyleBook(mDataResponse);
	}
	
	public List<GetPhotobookImageListResponse> getStyleBook() {
		return mDatabaseTable.getStyleBook();
	}
	
	public void updateDownloadStatusOfStyleBook(String bookUID, String bookPin) {
		mDatabaseTable.updateStyleBookDS( bookUID,bookPin);
	}
	
	/**
	 * Existence checks take an int item id and return the matching DatabaseTable doesXExist
	 * result.
	 */
	public boolean checkMyPhotoBookExistense(int  itemId) {
		return mDatabaseTable.doesMyPhotoBookExist(itemId);
	}

	public boolean checkSharedPhotoBookExistense(int itemId) {
		return mDatabaseTable.doesSharedPhotoBookExist(itemId);
	}

	public boolean checkStyleBookExistense(int itemId) {
		return mDatabaseTable.doesStyleBookExist(itemId);
	}
	
	/**
	 * Returns the list from DatabaseTable.getOldAlbums as plain strings.
	 */
	public List<String> getPBFromOldApp() {
		return mDatabaseTable.getOldAlbums();
	}

	/**
	 * Takes the whole album response rather than single ids; the shared version below does the
	 * same for shared books.
	 */
	public void updateOrderIndex(GetPhotobookImageListResponse my_album) {
		mDatabaseTable.updateOrderIndex(my_album);

	}
	
	/**
	 * Updating order index for each image in shared photobook of some user
	 * @param mPhotobook
     */
	public void updateSharedOrderIndex(GetPhotobookImageListResponse mPhotobook) {
		mDatabaseTable.updateSharedOrderIndex(mPhotobook);
	}
	
	public List<Vif> getVIF() {
		return mDatabaseTable.getVif();
	}

	public void addVIF(List<Vif> vifList) {
		mDatabaseTable.addVif(vifList);
	}


	public void deleteVif() {
		mDatabaseTable.deleteVif();
	}
	
	/**
	 * Takes the photographer id and the model, whereas updateContactPhotographerTime takes only
	 * the model.
	 */
	public void updateContactPhotograper(String  photoGraperId, ContactPhotographerModel mModel) {
		mDatabaseTable.updateContactPhotograper(  photoGraperId,  mModel);
	}

	public void addContactPhotographer(ContactPhotographerModel mContactPhotographer) {
		mDatabaseTable.addContactPhotographer(mContactPhotographer);
	}
	
	/**
	 * Returns one contact model for the id; getAllContectPhotographersList returns every stored
	 * one.
	 */
	public ContactPhotographerModel getContectPhotographer(String mPhotographerId) {
		return mDatabaseTable.getContectPhotographer(mPhotographerId);
	}

	public void updateContactPhotographerTime(ContactPhotographerModel mModel) {
		mDatabaseTable.updateContactPhotographerTime( mModel);
	}
	
	public List<ContactPhotographerModel> getAllContectPhotographersList() {
		return mDatabaseTable.getAllContectPhotographersList();
	}
	/**
	 * Contact history is added and read through its own calls, separate from the contact model,
	 * and read back by photographer id.
	 */
	public void addContactHistory(PhotographerContactHistory mHistory) {
		mDatabaseTable.addContactHistory(mHistory);
	}
	public List<PhotographerContactHistory> getContectPhotographerHistory(String mPhotographerId) {
		return mDatabaseTable.getContectPhotographerHistory( mPhotographerId);
	} 
	

}
