/*
 * Scans the device media store for images and groups them into folders keyed by bucket id.
 * loadBuckets first reads the thumbnail table into a map from image id to thumbnail path. It then
 * walks the image table, skips rows whose size is zero or missing or whose file cannot be decoded,
 * and appends each remaining image to its folder's list. getBuckets runs that scan on refresh or
 * when nothing has loaded yet, and returns a new list of the folders. init must run before any
 * loading, because both queries use the stored ContentResolver.
 */
package com.qualarel.didi.business.imagebrowse.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ImageAlbumManager {
   final String TAG = getClass().getSimpleName();
   ContentResolver resolver;
   Context context;
   /**
    * Maps an image id, as text, to its thumbnail path; readThumbnails fills it and loadBuckets
    * reads it when building each item.
    */
   HashMap thumbnails = new HashMap();
   List bucketList = new ArrayList();
   /**
    * Maps a bucket id to its AlbumBucket; it is cleared at the start of each scan, so the folders
    * reflect only the latest query.
    */
   HashMap bucketMap = new HashMap();
   private static ImageAlbumManager instance;
   
   /**
    * Set once a scan has completed; getBuckets checks it to avoid rescanning.
    */
   boolean loaded = false;
   
   private ImageAlbumManager(){};
   
   /**
    * 创建并返回新实例
    */
   public static ImageAlbumManager getInstance(){
       // Each call replaces the static instance, so the loaded flag and maps from an earlier scan
       // are not carried over.
       instance = new ImageAlbumManager();
       
       return instance;
   };
   
   /** 
    * 初始化Album管理器
    * @param ctx
    */
   public void init(Context ctx){
       this.context = ctx;
       this.resolver = ctx.getContentResolver();
   };
   
   private void loadThumbnails() {
       Uri uri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
       String[] projection = new String[]{"", 
                                "", 
                                ""};
       
       // The cursor may be null; both readThumbnails and the close below check for that.
       Cursor cursor = resolver.query(uri, projection, null, null, null);
       
       readThumbnails(cursor);
       if (cursor != null) {
           cursor.close();
       }
   }
   
   private void readThumbnails(Cursor cursor) {
       // A null or empty cursor leaves the map unchanged.
       if (cursor != null && cursor.moveToFirst()) {
           int idIndex = cursor.getColumnIndex("");
           int imagedIndex = cursor.getColumnIndex("image_id");
           int dataIndex = cursor.getColumnIndex("_data");
           
           do {
               int image_id = cursor.getInt(idIndex);
               int media_id = cursor.getInt(imagedIndex);
               String path = cursor.getString(dataIndex);
               
               // The id is keyed as text to match the string _id read from the image table; a
               // later row for the same image replaces the earlier path.
               thumbnails.put(media_id+"", path);
               
           } while(cursor.moveToNext());
       }
   }
   
   void loadBuckets(){
       long start = System.currentTimeMillis();
       
       // Thumbnails are read first because each new image item looks up its thumbnail path in that
       // map.
       loadThumbnails();
       bucketMap.clear();
       
       Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
       String[] projection = new String[]{
    		   "", 
    		   "", 
    		   "", 
    		   "", 
    		   "", 
    		   "", 
    		   "", 
    		   ""
       };
       
       Cursor cursor = resolver.query(uri, projection, null, null, null);
       
       if (cursor != null && cursor.moveToFirst()) {
           // getColumnIndexOrThrow throws IllegalArgumentException if a named column is absent
           // from the cursor.
           int idIndex = cursor.getColumnIndexOrThrow("");
           int pathIdx = cursor.getColumnIndexOrThrow("_data");
           int nameIndex = cursor.getColumnIndexOrThrow("_display_name");
           int titleIdx = cursor.getColumnIndexOrThrow("title");
           int sizeIdx = cursor.getColumnIndexOrThrow("_size");
           int bucketNameIdx = cursor.getColumnIndexOrThrow("bucket_display_name");
           int bucketIdIdx = cursor.getColumnIndexOrThrow("bucket_id");
           int picasaIdIdx = cursor.getColumnIndexOrThrow("picasa_id");
           
           int count = cursor.getCount();
           
           do {
               
               String _id = cursor.getString(idIndex);
               String _name = cursor.getString(nameIndex);
               String path = cursor.getString(pathIdx);
               String title = cursor.getString(titleIdx);
               // Size is read as text, so the skip test compares it with the strings "0" and
               // "null" and also checks for a null value.
               String size = cursor.getString(sizeIdx);
               String bucketName = cursor.getString(bucketNameIdx);
               String bucketId = cursor.getString(bucketIdIdx);
               String picasaId = cursor.getString(picasaIdIdx);
               
               // Because this is a do-while, continue still evaluates cursor.moveToNext(), so a
               // skipped row advances the cursor. isBrokenImage reads each remaining file's header
               // from disk.
               if ("0".equals(size) || "null".equals(size) ||size==null ||this.isBrokenImage(path)) {
                   // 跳过大小为0或无法解码的图片
                   continue;
               }
               
               // The first image seen for a bucket id creates the folder and its list, and later
               // images reuse it. For example, three rows with bucket id 42 give one folder with
               // count 3 and three items.
               AlbumBucket bucket = (AlbumBucket)bucketMap.get(bucketId);
               if (bucket == null) {
                   bucket = new AlbumBucket();
                   bucketMap.put(bucketId, bucket);
                   
                   bucket.images = new ArrayList();
                   bucket.name = bucketName;
               }
               
               // Only images that passed the skip test are counted, so count equals images.size()
               // after the scan.
               bucket.count++;
               
               ImageItem imageItem = new ImageItem();
               imageItem.id = _id;
               imageItem.path = path;
               // This is null when the thumbnail table had no row for this image id.
               imageItem.thumbPath = (String)thumbnails.get(_id);
               
               bucket.images.add(imageItem);
           } while (cursor.moveToNext());
       }
       if (cursor != null) {
           cursor.close();
       }
       
       Set<Map.Entry> entrySet = bucketMap.entrySet();
       for (Map.Entry ents: entrySet){
           AlbumBucket bucket = (AlbumBucket)ents.getValue();
           for (int i=0; i<bucket.images.size(); i++){
               ImageItem item = (ImageItem)bucket.images.get(i);
           }
       }
       
       
       loaded = true;
       
       long end = System.currentTimeMillis();
       
   }
   
   public List getBuckets(boolean refresh){
       // Both branches run the same scan: refresh forces it, and otherwise it runs only if no scan
       // has completed on this instance.
       if (refresh) {
           loadBuckets();
       }
       else if(!refresh && !loaded){
           loadBuckets();
       }
       else{}
       
      
      // A new list is built on every call, in HashMap iteration order rather than query order;
      // this local list shadows the field of the same name.
      List bucketList = new ArrayList();
      
      Set<Map.Entry> entrySet = bucketMap.entrySet();
      for (Map.Entry ent: entrySet){
          bucketList.add((AlbumBucket)ent.getValue());
      }
       return bucketList;
   }
   
   
   /**
    * 校验图片准确性，判断是否损坏
    * @param imagePath
    */
 public boolean isBrokenImage(String imagePath){
	 // With inJustDecodeBounds set, decodeFile reads only the dimensions into options and returns
	 // no bitmap. For example, a readable 640x480 JPEG gives positive sizes and returns false,
	 // while an empty or non-image file leaves them non-positive and returns true.
	 BitmapFactory.Options options = new BitmapFactory.Options();  
	 options.inJustDecodeBounds = true;  
		BitmapFactory.decodeFile(imagePath, options);  
	 
	 if(options.outHeight > 0 && options.outWidth > 0){
		 
		 
		 return false;
	 }else{
		 return true;
	 }
 }
}
