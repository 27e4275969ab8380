/*
 * Builds the device's image albums on a background thread and hands the result to a callback on
 * the main thread. The worker queries the media store for JPEG and PNG rows, newest first, and
 * takes each row's parent folder once. It lists that folder's image files from disk into an
 * ImageGroup of ImageFile entries. It then puts an all-images group in front and sorts the groups
 * by size. Success and failure reach a main-looper Handler as message codes 0 and 1, which call
 * onSuccess or onError.
 */
package com.jaltavel.v1.database;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;

import com.telritor.bytshlib.xutils.common.Callback;
import com.jaltavel.v1.MyApplication;
import com.jaltavel.v1.vo.ImageFile;
import com.jaltavel.v1.vo.ImageGroup;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tidynotes.notes.notepad.notebook.note.checklist.R;

@SuppressLint("Range")
public class GalleryLoader {
	
	private GalleryLoader() {

	}
	
	/**
	 * Accepts names ending in .jpg, .png or .jpeg in any letter case, so "IMG.JPG" passes while
	 * "a.gif" and "a.jpg.bak" do not.
	 */
	private FilenameFilter createImageFilter() {
		return new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String filename) {
				String s = filename.toLowerCase();
				return s.endsWith(".jpg") || s.endsWith(".png")  || s.endsWith(".jpeg");
			}
		};
	}

	private static GalleryLoader instance = null;

	/**
	 * Creates the single instance lazily; the second null check inside the class lock keeps two
	 * threads that both saw null from each building one.
	 */
	public static GalleryLoader getInstance() {
		if (instance == null) {
			synchronized (GalleryLoader.class) {
				if (instance == null) {
					instance = new GalleryLoader();
				}
			}
		}
		return instance;
	}
	public void loadImageAlbums(final Context context, final Callback.CommonCallback<List<ImageGroup>> callback)
	{
		// Without mounted storage, the method reports an error at once and returns.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			callback.onError(null, true);
			return;
		}

		/**
		 * 扫描完成的回调
		 */
		final Handler mHandler = new Handler(Looper.getMainLooper()) {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Because the Handler is bound to the main looper, both callbacks run on the main
				// thread rather than on the scanning thread; what 0 carries the album list in obj,
				// what 1 has no payload.
				switch (msg.what) {
				case 0:
					List<ImageGroup> lst= (List<ImageGroup>) msg.obj;
					callback.onSuccess(lst);
					break;
				case 1:
					callback.onError(null, true);
					break;
				default:
					break;
				}
			}
		};

		// 需要开启一个线程，进行图片扫描过程
		new Thread(new Runnable() {
			@Override
			public void run() {
				Cursor cursor = null;
				try {
					// 通过内容提供者，来查询SD卡内照片的数据
					Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
					ContentResolver mContentResolver = context.getContentResolver();
					// Rows come newest-modified first, so the first row met for a folder is its
					// most recently modified indexed image, and that row's id names the whole
					// album.
					cursor = mContentResolver.query(mImageUri, null,
							MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
							new String[] { "image/jpeg", "image/png", "image/jpg" }, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
					List<String> folderPaths = new ArrayList<String>();
					List<ImageGroup> albums = new ArrayList<ImageGroup>();
					while (cursor.moveToNext()) {
						// 扫描得到一个图片的路径，其实就是文件路径+文件名
						String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
						// Every file in the folder takes this id plus its listing position, e.g.
						// id "57" gives "57__0", "57__1" and so on.
						String imageId= cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
						File imgFile = new File(path);
						File parentFile = imgFile.getParentFile();
						if (parentFile == null) {
							continue;
						}
						String parentPath = parentFile.getAbsolutePath();
						String folderName = parentFile.getName();
						// 查看路径是不是已经添加
						if (folderPaths.contains(parentPath)) {
							continue;
						}
						// The folder is marked seen before listing, so a folder with no matching
						// files is still skipped on its later rows instead of being listed again.
						folderPaths.add(parentPath);
						// 如果没有重复的路径，将其添加进去，写好相册对象的属性，添加到集合。
						File[] files = parentFile.listFiles(createImageFilter());
						if (files == null || files.length <= 0) {
							continue;
						}
						ImageGroup album = new ImageGroup();
						album.groupName = folderName;
						album.images = new ArrayList<ImageFile>();
						for (int i = 0; i < files.length; i++) {
							ImageFile image = new ImageFile();
							image.ablumImageId=imageId+"__"+i;
							// New entries start unselected, with no check order.
							image.checkOrder=0;
							image.isChecked=0;
							image.imagePath= files[i].getAbsolutePath();
							// File exposes no creation time, so the modification time fills both
							// time fields.
							image.createTime=files[i].lastModified();
							image.lastModified=files[i].lastModified();
							image.displayName=files[i].getName();
							album.images.add(image);
						}
						albums.add(album);
					}
					// 关闭游标！释放资源！
					cursor.close();
					List<ImageFile> lstAll= new ArrayList<>();
					for (int i = 0; i < albums.size(); i++) {
						ImageGroup a= albums.get(i);
						List<ImageFile> lstImages= a.images;
						// Each album is sorted newest first by lastModified before its files join
						// the combined list.
						Collections.sort(lstImages, new Comparator<ImageFile>() {
							@Override
							public int compare(ImageFile lhs, ImageFile rhs) {
								return Long.compare(rhs.lastModified, lhs.lastModified);
							}
						});
						lstAll.addAll(lstImages);
					}
					// Concatenating sorted albums does not give one sorted list, so the combined
					// list is sorted again.
					Collections.sort(lstAll, new Comparator<ImageFile>() {
						@Override
						public int compare(ImageFile lhs, ImageFile rhs) {
							return Long.compare(rhs.lastModified, lhs.lastModified);
						}
					});
					ImageGroup albumAll= new ImageGroup();
					albumAll.groupName= MyApplication.getInstance().getString(R.string.all_images);
					albumAll.images=lstAll;
					albums.add(0,albumAll);
					// The all-images group holds every file, so it is never smaller than an album;
					// with albums of 5 and 3 images the order is 8, 5, 3. On a tie with a single
					// album, the stable sort keeps it first because it was inserted at index 0.
					Collections.sort(albums, new Comparator<ImageGroup>() {
						@Override
						public int compare(ImageGroup lhs, ImageGroup rhs) {
							return Long.compare(rhs.images.size(), lhs.images.size());
						}
					});
					Message msg = new Message();
					msg.obj =albums;
					msg.what = 0;
					mHandler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
					// A failure while reading the rows still closes the cursor.
					if (cursor != null) {
						cursor.close();
					}
					// Any exception in the scan, including one from a null cursor, ends here as
					// message 1.
					Message msg = new Message();
					msg.what =1;
					mHandler.sendMessage(msg);
				}
			}
		}).start();
	}
}
