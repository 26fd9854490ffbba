/*
 * Downloads a photobook page's large image and thumbnail synchronously through Universal Image
 * Loader, writes each as a JPEG under an album directory, and records the file paths through
 * DatabaseHelper. enqueInBackground is the per-page entry point: with both URLs it stores the two
 * bitmaps, and on any failure it cancels that page's image-table update. Without URLs it writes
 * white blank images instead. A blank is sized from a real downloaded image, so blank writes
 * requested earlier are queued in two lists and flushed after the next successful download of each
 * size. The isShared and isStyle flags pick which set of DatabaseHelper update and cancel methods
 * is called.
 */
package com.valrorel.photoalbum.asynctasks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.database.DatabaseHelper;
import com.valrorel.photoalbum.model.BlankBitmapModel;
import com.valrorel.photoalbum.model.PhotobookImage;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DownloadImage {

    /**
     * These are static, so every new instance rebuilds them in its constructor and overwrites the
     * values left by the last one.
     */
    public static DisplayImageOptions IMAGELOADER_OPTIONS;
    public static ImageLoaderConfiguration IMAGELOADER_CONFIG;

    private Context mContext = null;
    private ImageLoader imageLoader;
    private DatabaseHelper mDatabaseHelper = null;
    /**
     * Stays null until the 800 queue is flushed. Once it is set, later blank pages are written at
     * once instead of being queued.
     */
    private Bitmap bitmap800x600 = null;
    private Bitmap bitmap100x100 = null;
    /**
     * Holds the arguments of deferred blank writes for the 800_600 folders. Entries are replayed
     * once, when bitmap800x600 is first created.
     */
    private ArrayList<BlankBitmapModel> blankBitmapModelsFor800;
    private ArrayList<BlankBitmapModel> blankBitmapModelsFor100;
    /**
     * isShared takes priority over isStyle when both are true. If neither is set, the plain
     * image-table methods are used.
     */
    boolean isShared,isStyle;


    public DownloadImage(Context context, DatabaseHelper databaseHelper,boolean sharedBook, boolean fromStyle){
        mContext = context;
        imageLoader = ImageLoader.getInstance();
        mDatabaseHelper = databaseHelper;
        // The configuration must be built before init, because init reads IMAGELOADER_CONFIG.
        setImageLoaderConfiguration();
        imageLoader.init(IMAGELOADER_CONFIG);
        setImageLoaderOptions();

        blankBitmapModelsFor800 = new ArrayList<>();
        blankBitmapModelsFor100 = new ArrayList<>();
        bitmap800x600 = null;
        bitmap100x100 = null;

        isShared = sharedBook;
        isStyle = fromStyle;
    }

    /**
     * Does blocking network and disk work through loadImageSync, so it must run off the main
     * thread. It returns false when either image fails to load or store, after cancelling the
     * page's table update. It returns true when both are stored, and also for blank pages.
     */
    public Boolean enqueInBackground(final String imageUrl, final String smallImageUrl, final String albumName,final String albumId, final int albumIndex, boolean isBlank,List<PhotobookImage> mImageList, String photobookId){
        String photobookUniqueId = albumId;
        // The folder is albumId, then "_" and photobookId if photobookId is non-empty, then the
        // size label. For example, albumId "12" with photobookId "7" gives "12_7/800_600", and
        // with an empty photobookId it gives "12/800_600".
        String imagePath800 = photobookUniqueId+("".equalsIgnoreCase(photobookId) ? "" : "_"+photobookId)+"/"+"800_600";
        String imagePath100 = photobookUniqueId+("".equalsIgnoreCase(photobookId) ? "" : "_"+photobookId)+"/"+"100_100";

        // Both URLs must be non-null and non-empty for a download. Otherwise the page is treated
        // as blank.
        if(imageUrl!=null && !"".equals(imageUrl) && smallImageUrl!=null && !"".equals(smallImageUrl) ){

            try{
                Bitmap mBitmap = imageLoader.loadImageSync(imageUrl,IMAGELOADER_OPTIONS);
                Bitmap mBitmap100 = imageLoader.loadImageSync(smallImageUrl, IMAGELOADER_OPTIONS);

                boolean isOriginalImageStored;
                // The && short-circuits, so a null bitmap skips storing and counts as a failure.
                isOriginalImageStored = (null != mBitmap) && storeImages(mBitmap, imageUrl, albumName, imagePath800, photobookUniqueId, albumIndex,photobookId);
                // On this failure the method returns before the thumbnail is stored.
                if (!isOriginalImageStored) {
                    cancelImageTableUpdate(photobookUniqueId, albumIndex,photobookId);
                    return false;
                }
                else{
                    // Write the blank images that were queued before any real image size was known
                    if(this.bitmap800x600 == null && blankBitmapModelsFor800!=null && blankBitmapModelsFor800.size()!=0) {
                        Bitmap mBitma800 = null;

                        if(mBitmap != null){
                            // The blank takes the real image's size. For example, a 1024x768
                            // download gives a 1024x768 white bitmap.
                            mBitma800 =getBlankBitmap(mBitmap.getWidth(),mBitmap.getHeight());
                        }else{
                            mBitma800 =getBlankBitmap(800,600);
                        }

                        this.bitmap800x600 = getBlankBitmap(mBitma800.getWidth(),mBitma800.getHeight());

                        if(this.bitmap800x600!=null){
                            // Each queued entry is written with its own album name, folder and
                            // index.
                            for(BlankBitmapModel model:blankBitmapModelsFor800){
                                storeImages(this.bitmap800x600, model.getFileName(),
                                        model.getDirName(), model.getFolder(),
                                        model.getPhotobookUID(),model.getIndex(),
                                        model.getPhotobookId());
                            }
                        }
                    }
                }

                boolean isThumbImageStored;
                // Same rule as for the large image: a null thumbnail is a failure without any
                // write.
                isThumbImageStored = (null != mBitmap100) && storeImages(mBitmap100, smallImageUrl, albumName, imagePath100, photobookUniqueId, albumIndex,photobookId);
                if (!isThumbImageStored) {
                    cancelImageTableUpdate(photobookUniqueId, albumIndex,photobookId);
                    return false;
                } else {
                    if(this.bitmap100x100 == null && blankBitmapModelsFor100!=null && blankBitmapModelsFor100.size()!=0){
                        Bitmap mBitmap100000 = null;

                        if(mBitmap100 != null){
                            mBitmap100000 =getBlankBitmap(mBitmap100.getWidth(),mBitmap100.getHeight());
                        }else{
                            mBitmap100000 =getBlankBitmap(100,100);
                        }

                        this.bitmap100x100 = getBlankBitmap(mBitmap100000.getWidth(),mBitmap100000.getHeight());

                        if(this.bitmap100x100!=null){
                            for(BlankBitmapModel model:blankBitmapModelsFor100){
                                storeImages(this.bitmap100x100, model.getFileName(),
                                        model.getDirName(), model.getFolder(),
                                        model.getPhotobookUID(),model.getIndex(),
                                        model.getPhotobookId());
                            }
                        }
                    }

                    // Reached only after both sizes have been stored.
                    return true;
                }
            }catch(Throwable e){
                cancelImageTableUpdate(photobookUniqueId, albumIndex,photobookId);
                return false;
            }
        } else
            {
                // No image URLs: store a blank image now, or queue it until a blank bitmap exists
                if(this.bitmap800x600!=null){
                // storeImages names the file after albumIndex, so the "blank_800_600" name does
                // not reach the path.
                storeImages(this.bitmap800x600, "blank_800_600",
                        albumName, imagePath800, photobookUniqueId,albumIndex,photobookId);
            }
            else{
                // No blank bitmap exists yet, so the write is deferred until the next real
                // download.
                setBlankBitmapModelFor800(albumName, photobookUniqueId,albumIndex, photobookId,imagePath800);
            }

            if(this.bitmap100x100!=null){
                storeImages(this.bitmap100x100, "blank_100_100",
                        albumName, imagePath100, photobookUniqueId,albumIndex,photobookId);
            }
            else{
                setBlankBitmapModelFor100(albumName, photobookUniqueId, albumIndex, photobookId,imagePath100);
            }
            // Returns true even when the blank writes were only queued.
            return true;
        }
    }

    /**
     * Records a deferred blank write so that enqueInBackground can replay it once bitmap800x600
     * exists.
     */
    private void setBlankBitmapModelFor800(String albumName, String photobookUniqueId, int albumIndex, String photobookId,String imagePath800) {
        BlankBitmapModel blankBitmapModel = new BlankBitmapModel();
        blankBitmapModel.setDirName(albumName);
        blankBitmapModel.setFileName("blank_800_600");
        blankBitmapModel.setFolder(imagePath800);
        blankBitmapModel.setPhotobookUID(photobookUniqueId);
        blankBitmapModel.setIndex(albumIndex);
        blankBitmapModel.setPhotobookId(photobookId);
        blankBitmapModelsFor800.add(blankBitmapModel);
    }

    /**
     * Same as the 800 variant, but the entry goes to the thumbnail queue with the 100_100 folder.
     */
    private void setBlankBitmapModelFor100(String albumName, String photobookUniqueId, int albumIndex, String photobookId,String imagePath100) {
        BlankBitmapModel blankBitmapModel = new BlankBitmapModel();
        blankBitmapModel.setDirName(albumName);
        blankBitmapModel.setFileName("blank_800_600");
        blankBitmapModel.setFolder(imagePath100);
        blankBitmapModel.setPhotobookUID(photobookUniqueId);
        blankBitmapModel.setIndex(albumIndex);
        blankBitmapModel.setPhotobookId(photobookId);
        blankBitmapModelsFor100.add(blankBitmapModel);
    }

    /**
     * These are the options used by every loadImageSync call: memory and disk caching,
     * power-of-two downsampling and ARGB_8888. new Handler() binds to the calling thread's Looper,
     * so the constructor must run on a thread that has one, such as the main thread.
     */
    private void setImageLoaderOptions(){
        IMAGELOADER_OPTIONS = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false) 
                .delayBeforeLoading(1000)
                .cacheInMemory(true) 
                .cacheOnDisk(true) 
                .considerExifParams(false) 
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.ARGB_8888)  
                .displayer(new SimpleBitmapDisplayer()) 
                .handler(new Handler()) 
                .build();
    }
    /**
     * Limits memory-cached images to 480x800 and uses an LRU memory cache of 20 MB. It also sets
     * three loader threads just below normal priority, FIFO task order and one cached size per
     * image.
     */
    private void setImageLoaderConfiguration(){
        IMAGELOADER_CONFIG = new ImageLoaderConfiguration.Builder(mContext)
                .memoryCacheExtraOptions(480, 800)
                .diskCacheExtraOptions(480, 800, null)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new LruMemoryCache(20 * 1024 * 1024))
                .memoryCacheSize(20 * 1024 * 1024)
                .memoryCacheSizePercentage(13)

                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();
    }

    /**
     * Scales the white background drawable to the requested size. For example, a 200x150 source
     * asked to fill 800x600 is scaled by 4.0 on each axis.
     */
    private Bitmap getBlankBitmap(int width,int height){
        Bitmap bitmap  = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.img_white_bg);

        int oriWidth = bitmap.getWidth();
        int oriHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();

        matrix.postScale((float) width / oriWidth, (float) height / oriHeight);

        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, oriWidth, oriHeight, matrix, false);

        // The decoded source is released at once, since only the scaled copy is kept.
        bitmap.recycle();

        return resizedBitmap;
    }

    /**
     * Uses the external-storage location when storage is mounted read-write and the internal
     * variant otherwise, and both give <dir>/<albumIndex>.jpeg. albumImageName does not take part
     * in the path. A null directory raises AssertionError, which this catch does not take, so it
     * goes to the caller. Any Exception while writing or updating returns false.
     */
    public boolean storeImages(Bitmap originalImage, String albumImageName, String albumName, String albumImagePath, String photobookUniqueID, int albumIndex,String photobookId) {
        File pictureFileDir;
        if (isExternalStorageWritable() && isExternalStorageReadable()) {
            pictureFileDir = storeImageExternalMemory(photobookUniqueID, albumName, albumImagePath, String.valueOf(albumIndex));
        } else {
            pictureFileDir = storeImageInternalMemory(photobookUniqueID, albumName, albumImagePath, String.valueOf(albumIndex));
        }

        try {
            if (pictureFileDir == null) {
                throw new AssertionError();
            }
            FileOutputStream fos = new FileOutputStream(pictureFileDir);
            try {
                // Quality 100 is the highest JPEG setting, and the stream is closed in finally
                // even if compress throws.
                originalImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // The database is updated only after the file has been written and closed.
            updateImageTable(photobookUniqueID, pictureFileDir, albumIndex,photobookId);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * photobookUniqueID must parse as an integer for Integer.valueOf. Only the shared variant
     * receives photobookId.
     */
    private void cancelImageTableUpdate(String photobookUniqueID, int albumIndex,String photobookId) {
        if (isShared) {
            mDatabaseHelper.cancelSharedImageUpdate(Integer.valueOf(photobookUniqueID), albumIndex,photobookId);
        }else if (isStyle){
            mDatabaseHelper.cancelStyleImageUpdate(Integer.valueOf(photobookUniqueID),albumIndex);
        }else
            mDatabaseHelper.cancelImageUpdate(Integer.valueOf(photobookUniqueID), albumIndex);
    }

    /**
     * Fills the path field that matches the size folder, and both checks also require the path to
     * contain the album id. A path with "100_100" sets the thumbnail path, and one with "800_600"
     * sets both the 800x600 and 400x300 paths. For example, ".../12_7/800_600/3.jpeg" for album 12
     * sets the two larger paths.
     */
    private void updateImageTable(String photobookUniqueID, File pictureFileDir, int albumIndex, String photobookId) {
        PhotobookImage mTempImage = new PhotobookImage();
        mTempImage.setAlbumID(Integer.valueOf(photobookUniqueID));
        mTempImage.setAlbumIndex(String.valueOf(albumIndex));
        // Marks the page as downloaded, with the flag stored as the string "true".
        mTempImage.setDownloadingStatus("true");
        String imagePath = pictureFileDir.getAbsolutePath();
        if (imagePath.contains("100_100") && imagePath.contains(photobookUniqueID)) {
            mTempImage.setImagePath_100_100(imagePath);
        }

        if (imagePath.contains("800_600") && imagePath.contains(photobookUniqueID)) {
            mTempImage.setImagePath_800_600(imagePath);
            mTempImage.setImagePath_400_300(imagePath);
        }

        if (isShared){
            mDatabaseHelper.updateSharedImagePath(mTempImage, albumIndex,photobookId);
        }else if (isStyle){
            mDatabaseHelper.updateStyleImagePath(mTempImage,albumIndex);
        }else
            mDatabaseHelper.updateImagePath(mTempImage, albumIndex);
    }

    
    /**
     * From API level R onward this uses the app's external Pictures directory. Earlier levels use
     * a tree under the internal files directory. albumID is not part of the path, and albumLabel
     * is the "<id>/<size>" folder built by enqueInBackground.
     */
    private File storeImageInternalMemory(String albumID, String albumName, String albumLabel, String imageName) {
        File file;
        String packageName = mContext.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/"+packageName+ "/Valrorel/" + albumName + "/" + albumLabel);
        } else {
            file = new File(mContext.getFilesDir().getAbsolutePath() + "/Android/data/" + packageName + "/Valrorel/" + albumName + "/" + albumLabel);
        }

        if (!file.exists()) {
            boolean isCreated = file.mkdirs();
            // Another page's download may have made the directory in the meantime.
            if (!isCreated && !file.isDirectory()) {
                // A null return tells storeImages that no directory is available.
                return null;
            }
        }
        // The file is named after the page index, so index 3 gives "3.jpeg".
        return new File(file.getPath(), imageName + ".jpeg");
    }

    /**
     * Whatever the SDK level, this resolves to <external Pictures>/<package>/<app
     * folder>/<albumName>/<albumLabel>, with the file named by the page index.
     */
    private File storeImageExternalMemory(String albumID, String albumName, String albumLabel, String imageName) {
        File file;
        String packageName = mContext.getPackageName();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/"+packageName+ "/Valrorel/" + albumName + "/" + albumLabel);
        } else {
            file = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+"/"+packageName+ "/Valrorel/" + albumName + "/" + albumLabel);
        }

        if (!file.exists()) {
            boolean isCreated = file.mkdirs();
            // Another page's download may have made the directory in the meantime.
            if (!isCreated && !file.isDirectory()) {
                return null;
            }
        }
        return new File(file.getPath(), imageName + ".jpeg");
    }

    
    public boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        // MEDIA_MOUNTED means the storage is mounted read-write.
        return Environment.MEDIA_MOUNTED.equals(state);
    }

    
    public boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        // Read-only media count as readable here but fail the writable check, which sends
        // storeImages to the internal variant.
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }

}
