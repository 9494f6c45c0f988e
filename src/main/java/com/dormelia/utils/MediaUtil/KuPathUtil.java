/*
 * Lazily created singleton that decides where the app keeps its files and hands out new file paths
 * under those folders. initAppDir must run first: it picks external storage when that directory
 * exists and internal files storage otherwise, builds a per-user folder, and creates Image, Voice,
 * Video and Cache folders inside it. The per-user folder lives under DORMELIA/<package name>/ and
 * is named "Default" when no member id is known, or else after part of the member id's MD5 hash.
 * getFile then names new files in one of those folders with a timestamp and a running counter.
 * getFile reads folder fields that only initAppDir sets, so it relies on that call order.
 */
package com.dormelia.utils.MediaUtil;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Time;

import com.zalnetec.utils.CacheTool.MD5Util;
import com.dormelia.app.AccountMgr;

import java.io.File;

/**
 * 文件路径管理类
 *
 */
public class KuPathUtil {

	private File mStorageDir;

	private String mPackageName;

	private File mImageDir;

	private File mVoiceDir;

	private File mVideoDir;

	private File mCacheDir;
	
	private File mUserDir;

	/**
	 * Running counter added to each generated name so two files requested within the same second
	 * still differ; it only grows and is never reset for the life of the instance.
	 */
	private int FILE_TAG = 0;

	private KuPathUtil() {

	}

	private static KuPathUtil instance = null;

	public static KuPathUtil getInstance() {

		if (instance == null) {

			instance = new KuPathUtil();
		}

		return instance;
	}

	public void initAppDir(Context context) {

		initStorageDir(context);
		// The user folder depends on the account at the time of this call, so calling initAppDir
		// again after a login change re-points all four subfolders.
		File dir = createUserDir(AccountMgr.getMemberId(context));
		mImageDir = createParentDir(dir, "Image");
		mVoiceDir = createParentDir(dir, "Voice");
		mVideoDir = createParentDir(dir, "Video");
		mCacheDir = createParentDir(dir, "Cache");
	}

	/**
	 * 优先获取存储卡路径
	 * 
	 * @param context
	 */
	private void initStorageDir(Context context) {

		if (TextUtils.isEmpty(mPackageName)) {

			mPackageName = context.getPackageName();
		}

		// Storage root is chosen once; later calls keep the first choice even if the card state
		// changes.
		if (mStorageDir == null) {
			File sdDir = Environment.getExternalStorageDirectory();
			if (sdDir.exists()) {
				mStorageDir = sdDir;
			} else {
				mStorageDir = context.getFilesDir();
			}
		}
	}

	/**
	 * 建立app应用文件存放的文件夹(用户文件夹)
	 * @param memberId    用户唯一标示
	 * @return 路径
	 */
	private File createUserDir(String memberId) {

		//用户文件夹
		mUserDir = new File(mStorageDir, "DORMELIA" + File.separator + mPackageName + File.separator + "Default");
		// The Default folder is created on every call, even when a member id then replaces it as
		// the user folder.
		if (!mUserDir.exists()) {

			mUserDir.mkdirs();
			
		}
		
		if(!TextUtils.isEmpty(memberId)){
			
			 // Folder name is the first 15 characters of the hash string, so each member id maps
			 // to one fixed folder.
			 String dir = MD5Util.getMD5(memberId).substring(0,15);
			 //重新设置用户文件夹路径
			 mUserDir = new File(mStorageDir, "DORMELIA" + File.separator + mPackageName + File.separator + dir);
			 
		}

		if(!mUserDir.exists()){  //用户文件夹不存在   进行创建
			
			mUserDir.mkdirs();			
		}
		
		return mUserDir;
	}

	/**
	 * 在父目录下建立子目录
	 * 
	 * @param parentDir
	 * @param childName
	 * @return
	 */
	private File createParentDir(File parentDir, String childName) {

		File localDir = new File(parentDir, childName);
		if (!localDir.exists()) {

			localDir.mkdirs();
		}

		return localDir;
	}

	/**
	 * 根据目标后缀名建立文件名
	 * 
	 * @param suffix
	 * @return
	 */
	private String getFileName(String suffix) {

		Time nowTime = new Time();
		nowTime.setToNow();
		// The first 15 characters of Time.toString() are the compact yyyyMMdd'T'HHmmss stamp; with
		// counter 3 and suffix ".jpg" the name is that stamp followed by "3.jpg", so callers must
		// pass the dot themselves.
		return nowTime.toString().substring(0, 15) + FILE_TAG++ + suffix;
	}
	
	/**
	 * 获取用户文件存放的文件夹   文件夹不存在时会重新创建
	 * @param context
	 * @return
	 */
	public File getUserDir(Context context) {
		
		// Only the user folder is recreated here; missing media subfolders are recreated by
		// getFile on demand.
		if(mUserDir !=null && mUserDir.exists()){
			
			return mUserDir;
		}else{
			
			return createUserDir(AccountMgr.getMemberId(context));
		}
	}

	/**
	 * 根据文件类型和后缀名获取一个文件
	 * 
	 * @param fileType 0图片 1语音 2视频 其他缓存
	 * @param suffix
	 * @return
	 */
	public File getFile(int fileType, String suffix) {

		File file = null;
		// 0 is image, 1 is voice, 2 is video, and any other value, including negatives, falls to
		// the cache folder.
		switch (fileType) {
		case 0:
			if (!mImageDir.exists()) {

				mImageDir.mkdirs();
			}
			file = new File(mImageDir, getFileName(suffix));
			break;

		case 1:
			if (!mVoiceDir.exists()) {

				mVoiceDir.mkdirs();
			}
			file = new File(mVoiceDir, getFileName(suffix));
			break;

		case 2:
			if (!mVideoDir.exists()) {

				mVideoDir.mkdirs();
			}
			file = new File(mVideoDir, getFileName(suffix));
			break;

		default:
			if (!mCacheDir.exists()) {

				mCacheDir.mkdirs();
			}
			file = new File(mCacheDir, getFileName(suffix));
			break;
		}

		return file;
	}

	/**
	 * 获取文件未使用时的存放路径
	 * 
	 * @return
	 */
	public String getDefaultPath() {

		// Rebuilds the same Default path createUserDir uses, but does not create the folder.
		File file = new File(mStorageDir, "DORMELIA" + File.separator + mPackageName + File.separator + "Default");
		return file.getPath();
	}

}
