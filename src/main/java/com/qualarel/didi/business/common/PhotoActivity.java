/*
 * Base activity for screens that take a photo with the camera or pick photos from the album. It
 * compresses them into a cache folder chosen by pickMode and hands the saved paths to the
 * subclass. openCamera, openAlbum and openCrop start other activities with request codes 9, 10 and
 * 11. onActivityResult routes each result to onImageResult, onImagesResult or onPickCanceled.
 * currentImageName, capturePath and singlePick carry state from the launch to the result, and an
 * orientation sensor lives from onCreate to onDestroy.
 */
package com.qualarel.didi.business.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.imagebrowse.album.PhotoAlbumActivity;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.ImageUtils;
import com.qualarel.didi.business.util.PreclipActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class PhotoActivity extends BaseActivity{
	protected final String logTag = "PhotoActivity";
	static OrientationMath exifOrientation = OrientationMath.DEGREE_ERROR;

	protected abstract void onImageResult(String imgPath, Bitmap thumb);
	protected abstract void onImagesResult(ArrayList imgPaths);
	protected abstract void onPickCanceled();

	String cacheDir = "/examplecorp/ImgCache/";
	private static final File cameraDir = new File(Environment.getExternalStorageDirectory() 
			+ "/DCIM/Camera");

	OrientationSensor picker = null;

	/**
	 * Chooses the output folder. 1 and 2 use avatars, 3 chats, 4 server and 5 combo. 6 uses the
	 * shop car folder, but only for camera shots. Any other value, and 6 for album picks, uses the
	 * general image cache.
	 */
	protected int pickMode = 0;

	private static String defaultMode = "1";

	private ArrayList pickedPaths;
	/**
	 * Output file name. If it is empty it is built on first use. Every mode except 1 and 2 builds
	 * a new one for each saved image.
	 */
	protected String currentImageName = null;
	/**
	 * Absolute path of the file the camera writes to; openCamera sets it and the request 9 result
	 * reads it.
	 */
	private String capturePath;
	/**
	 * 是否单张选取（选取完后裁剪）
	 */
	private boolean singlePick = false;

	OnValuesChangedListener pickCallback = new PhotoOrientationCallback(this);

	public PhotoActivity() {
		super();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The sensor is created here, so the release in onDestroy depends on onCreate having run.
		picker = new OrientationSensor(this);
		picker.setCallback(pickCallback);
	}


	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, for any request code, reports onPickCanceled.
		if (resultCode == RESULT_OK) {
			// Album result: each path in pic_list is compressed into the mode's folder, and only
			// the images that compress successfully are collected. Failed ones are dropped without
			// notice.
			if (requestCode == 10) {
				if (data != null) {
					try {
						if(TextUtils.isEmpty(currentImageName)) {
							currentImageName = buildImageName(null, true);
						}
						pickedPaths = data.getStringArrayListExtra("pic_list");
						if (pickedPaths != null) {
							ArrayList croppedFiles = new ArrayList();
							for (int k = 0; k < pickedPaths.size(); k++){
								String path = (String) pickedPaths.get(k);
								Logger.info(logTag, pickMode+" 返回路径="+path);
								boolean success = false;
								String saveFullPath = null;
								// Modes 1 and 2 reuse one name for every picked image, while the
								// other modes add the index k. Picking three images in mode 3
								// gives names ending in _0.jpg.cache, _1.jpg.cache and
								// _2.jpg.cache.
								if (pickMode == 1 || pickMode == 2) {
									saveFullPath = CacheDirs.getAvatarsDir().getAbsolutePath() + File.separator + currentImageName;
									success = ImageUtils.compressToCache(path,
											currentImageName, 240);
								} else if (pickMode == 3) {
									currentImageName = buildImageName(String.valueOf(k), true);
									String savePath = CacheDirs.getChatsDir()
											.getAbsolutePath();
									saveFullPath = savePath + File.separator + currentImageName;
									success = ImageUtils.compressImage(path, savePath,
											currentImageName, 240);
								} else if (pickMode == 4) {
									currentImageName = buildImageName(String.valueOf(k), true);
									String savePath = CacheDirs.getServerDir()
											.getAbsolutePath();
									saveFullPath = savePath + File.separator + currentImageName;
									success = ImageUtils.compressImage(path, savePath,
											currentImageName, 240);
								} else if (pickMode == 5) {
									currentImageName = buildImageName(String.valueOf(k), true);
									String savePath = CacheDirs.getComboDir()
											.getAbsolutePath();
									saveFullPath = savePath + File.separator + currentImageName;
									success = ImageUtils.compressImage(path, savePath,
											currentImageName, 240);
								} else {
									currentImageName = buildImageName(String.valueOf(k), true);
									String savePath = CacheDirs.getImgCacheDir()
											.getAbsolutePath();
									saveFullPath = savePath + File.separator + currentImageName;
									success = ImageUtils.compressImage(path, savePath,
											currentImageName, 240);
								}
								if (success) {
									croppedFiles.add(saveFullPath);
								}
							}
							pickedPaths = null;
							// A single pick goes on to cropping, and its result comes back as
							// request 11. If croppedFiles is empty, get(0) throws and the catch
							// below finishes the activity.
							if (singlePick) {
								openCrop((String) croppedFiles.get(0));
							} else {
								onImagesResult(croppedFiles);
							}
						} else {
							TipsToast.show(this,getResources().getString(R.string.notice_info_get_image_failed), Toast.LENGTH_SHORT);
						}
					} catch (Exception e) {
						// Any exception while saving album picks closes the activity instead of
						// reporting a cancel.
						finish();
						e.printStackTrace();
					}
				}
			} else if (requestCode == 9) {
				// Camera result: the captured file at capturePath is passed to the media scanner,
				// compressed into the mode's folder and reported as one path with a null
				// thumbnail.
				try {
					// 读取tempImage
					MediaScannerConnection.scanFile(this,
							new String[] { capturePath }, new String[1], null);
					Logger.debug(logTag, "" + pickMode + ",capturePath>>"
							+ capturePath);

					//文件保存路径
					if(TextUtils.isEmpty(currentImageName)) {
						currentImageName = buildImageName(null, true);
					}
					boolean success = false;
					String objectStr = null;
					String saveDirPath = null;
					// Modes 1 and 2 keep any existing name; every other mode builds a new name
					// without an index.
					if (pickMode == 1 || pickMode == 2) {
						saveDirPath = CacheDirs.getAvatarsDir().getAbsolutePath();
						success = ImageUtils.compressToCache(capturePath,
								currentImageName, 240);
						objectStr = saveDirPath + File.separator + currentImageName;
					} else if (pickMode == 3) {
						currentImageName = buildImageName(null, true);
						saveDirPath = CacheDirs.getChatsDir().getAbsolutePath();
						success = ImageUtils.compressImage(capturePath,
								saveDirPath, currentImageName, 240);
						objectStr = saveDirPath + File.separator + currentImageName;
					} else if (pickMode == 4) {
						currentImageName = buildImageName(null, true);
						saveDirPath = CacheDirs.getServerDir().getAbsolutePath();
						success = ImageUtils.compressImage(capturePath,
								saveDirPath, currentImageName, 240);
						objectStr = saveDirPath + File.separator + currentImageName;
					} else if (pickMode == 5) {
						currentImageName = buildImageName(null, true);
						saveDirPath = CacheDirs.getComboDir().getAbsolutePath();
						success = ImageUtils.compressImage(capturePath,
								saveDirPath, currentImageName, 240);
						objectStr = saveDirPath + File.separator + currentImageName;
					} else if (pickMode == 6) {
						currentImageName = buildImageName(null, true);
						saveDirPath = CacheDirs.getShopCarDir().getAbsolutePath();
						success = ImageUtils.compressImage(capturePath,
								saveDirPath, currentImageName, 240);
						objectStr = saveDirPath + File.separator + currentImageName;
					} else {
						currentImageName = buildImageName(null, true);
						saveDirPath = CacheDirs.getImgCacheDir().getAbsolutePath();
						success = ImageUtils.compressImage(capturePath,
								saveDirPath, currentImageName, 240);
						objectStr = saveDirPath + File.separator + currentImageName;
					}
					
					// Only a successful compression reaches the subclass. A failed one shows the
					// notice and calls neither the result method nor onPickCanceled.
					if(success) {
						onImageResult(objectStr, null);
					} else {
						TipsToast.show(this, getResources().getString(R.string.notice_info_get_image_failed), Toast.LENGTH_SHORT);
					}
				} catch (Exception e) {
					// Failures here show the notice and report onPickCanceled.
					System.gc();
					e.printStackTrace();
					TipsToast.show(this, getResources().getString(R.string.notice_info_get_image_failed), Toast.LENGTH_SHORT);
					onPickCanceled();
				}
			} else if(requestCode == 11) {
				// Crop result: the path returned in BACK_PATH is delivered as a one-item list
				// through onImagesResult.
				String path = data.getStringExtra("BACK_PATH");
				ArrayList saveFiles = new ArrayList();
				saveFiles.add(path);
				onImagesResult(saveFiles);
			}
		} else {
			onPickCanceled();
		}
	}

	protected void openCamera() {
		// The camera folder is created before the storage check. The temporary name is built
		// without the .cache suffix.
		cameraDir.mkdirs();
		String state = Environment.getExternalStorageState();
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			TipsToast.show(this,getString(R.string.sdinexist),
					Toast.LENGTH_LONG);
		} else {
			File tempImage = new File(cameraDir, buildImageName(null, false));
			// The path is kept for the result, because the camera writes the picture into this
			// file rather than returning it in the intent.
			capturePath = tempImage.getAbsolutePath();
			Intent intent = createCaptureIntent(tempImage);
			startActivityForResult(intent, 9);
		}
	}

	public static Intent createCaptureIntent(File target) {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
		// With EXTRA_OUTPUT set, the camera app writes the full-size picture to the target file.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(target));
		return intent;
	}

	/**
	 * 根据当前时间命名图片名称
	 */
	private String buildImageName(String index, boolean isCache) {
		// 获取当前时间
		Date date = new Date(System.currentTimeMillis());
		// Names have the form IMG_ plus the date as yyyyMMdd, an underscore and the time as
		// HHmmss. Then come _index when an index is given, .jpg, and .cache for cache files. Index
		// "2" for a cache file gives IMG_<date>_<time>_2.jpg.cache. Two calls in the same second
		// with the same index give the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss", Locale.US);
		StringBuilder fileName = new StringBuilder(dateFormat.format(date));
		if(!TextUtils.isEmpty(index)) {
			fileName.append("_" + index);
		}
		fileName.append(".jpg");
		if(isCache ) {
			fileName.append(".cache");
		}
		
		return fileName.toString();
	}

	/**
	 * Saves singlePick for the request 10 result and passes picCount to the album screen as
	 * pic_number.
	 */
	protected void openAlbum(boolean singlePick, int picCount) {
		this.singlePick = singlePick;
		Intent intent = new Intent(this, PhotoAlbumActivity.class);
		intent.putExtra("pic_number", picCount);
		startActivityForResult(intent, 10);
	}

	protected void openCrop(String path) {
		// An empty or null path starts no crop, so no request 11 result follows.
		if(!TextUtils.isEmpty(path)) {
			Intent intent = new Intent(this, PreclipActivity.class);
			intent.putExtra("TO_PATH", path);
			startActivityForResult(intent, 11);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration ncf) {
		super.onConfigurationChanged(ncf);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the orientation sensor that onCreate created.
		picker.release();
	}

}
