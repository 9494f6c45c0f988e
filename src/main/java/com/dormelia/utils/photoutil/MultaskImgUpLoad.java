/*
 * Uploads a list of local images by giving each path its own task in a fixed thread pool, one task
 * per path; each task scales and compresses the image and posts it with the member id. The tasks
 * share three pieces of state: the success list of returned server paths, the list of paths not
 * yet uploaded, and one finished flag per path. Every task sets its flag on success, failure or
 * skip, then calls checkIsAllOver. That method fires the listener once all flags are set. Call
 * setBusinessModule, if at all, before doUpload, because tasks read modules when they run.
 */
package com.dormelia.utils.photoutil;

import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dormelia.app.AccountMgr;
import com.dormelia.app.UrlPool;
import com.dormelia.module.info.chatview.KuImageUtil;
import com.squareup.okhttp.LongTimeAuzHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 
 * 多任务图片上传 一个图片开启一个上传的异步任务 强依赖： 1.AccountMgr的getMemberId方法 2.KuImageUtil的decodeScaleImage方法
 * 3.KuImageUtil的compressImage() 4. 集合 CopyOnWriteArrayList
 *
 */
public class MultaskImgUpLoad implements UploadUtil{

	/**
	 * One entry of the "files" request parameter. Flag carries the 1-based position of the path,
	 * and Extension keeps the leading dot, so "dir/a.jpg" gives ".jpg".
	 */
	class Photo {

		private int Flag;
		private String Extension;
		private byte[] data;
		private int fileType;
		private int businessModule;

		public Photo(int Flag, String Extension, byte[] data, int fileType, int businessModule) {
			this.Flag = Flag;
			this.Extension = Extension;
			this.data = data;
			this.fileType = fileType;
			this.businessModule = businessModule;
		}

		public int getFlag() {
			return Flag;
		}

		public void setFlag(int Flag) {
			this.Flag = Flag;
		}

		public String getExtension() {
			return Extension;
		}

		public void setExtension(String Extension) {
			this.Extension = Extension;
		}

		public byte[] getData() {
			return data;
		}

		public void setData(byte[] Data) {
			this.data = Data;
		}

		public int getFileType() {
			return fileType;
		}

		public void setFileType(int fileType) {
			this.fileType = fileType;
		}

		public int getBusinessModule() {
			return businessModule;
		}

		public void setBusinessModule(int businessModule) {
			this.businessModule = businessModule;
		}

	}

	/**
	 * Target size handed to KuImageUtil.decodeScaleImage before compression.
	 */
	private int targetWidth = 450;
	private int targetHeight = 450;

	/**
	 * Limit handed to KuImageUtil.compressImage.
	 */
	private static final int MaxSize = 64;// 压缩的大小

	/**
	 * Only indexes below this are uploaded; it also matches the five slots in modules, so
	 * modules[index] never goes out of range for uploaded paths.
	 */
	private static final int Max = 5;// 最大上传的数据

	private List<String> mPaths;// 要上传的文件的地址

	/**
	 * Written from HTTP callbacks of several tasks, hence the copy-on-write list.
	 */
	private List<String> mCompleteList = new CopyOnWriteArrayList<String>();// 上传成功的图片集合

	/**
	 * Starts as a copy of every path, and a path is removed only on a confirmed success. Failed
	 * and skipped paths therefore stay here.
	 */
	private List<String> mUnCompleteList = new CopyOnWriteArrayList<String>();// 上传失败的图片集合

	private String mTag;// 请求的标记TAG

	private Context mContext;

	/**
	 * One slot per path, sized in the constructor. It stays null when paths is null.
	 */
	private boolean[] isAllOverFlag;

	/**
	 * Business module per upload index, 1 by default.
	 */
	private int[] modules = { 1, 1, 1, 1, 1 };

	public MultaskImgUpLoad(Context context, List<String> paths, OnUpCompleterListener listener, String tag) {
		mContext = context.getApplicationContext();
		mPaths = paths;
		mSingleTaskListener = listener;
		mTag = tag;
		if (paths != null) {
			isAllOverFlag = new boolean[paths.size()];
			mUnCompleteList.addAll(paths);
		}
	}

	/**
	 * 
	 * @param businessModule
	 *            确定模块 int... businessModule 1. RScode 2.系统消息 3.用户（获取指定用户信息.角色id
	 *            RoleId是3代表车主，RoleId是4代表商家, RoleId是5代表物流） 4. 商品 5.订单
	 * @return
	 */
	public MultaskImgUpLoad setBusinessModule(int... businessModule) {
		// Missing slots repeat the first value: setBusinessModule(2, 4) gives [2, 4, 2, 2, 2], and
		// setBusinessModule(3) gives all 3. An empty argument list reaches businessModule[0] and
		// throws ArrayIndexOutOfBoundsException.
		if (businessModule != null) {
			int lenth = businessModule.length;
			for (int i = 0; i < modules.length; i++) {
				if (i < lenth) {
					modules[i] = businessModule[i];
				} else {
					modules[i] = businessModule[0];
				}
			}
		}
		return this;
	}

	@Override
	public void doUpload() {
		doMultiTaskUpLoad();
	}

	/**
	 * 
	 * 多任务图片上传 默认是 最大 5个 缩放压缩
	 * 
	 */
	public void doMultiTaskUpLoad() {
		if (mPaths != null) {
			int poolSize = mPaths.size();
			// With no paths the flag array is empty, so checkIsAllOver reports completion at once
			// with two empty lists.
			if (poolSize == 0) {
				checkIsAllOver();
				return;
			}
			// One thread per path. For example, 7 paths start 7 tasks, and indexes 5 and 6 only
			// mark themselves done and stay in the uncompleted list.
			ExecutorService pool = Executors.newFixedThreadPool(poolSize);

			for (int i = 0; i < poolSize; i++) {
				final int index = i;
				pool.execute(new Runnable() {
					public void run() {
						if (index >= Max) {
							isAllOverFlag[index] = true;
							checkIsAllOver();
							return;
						}
						doUpLoadIndependentTask(mPaths.get(index), index, modules[index]);
					}
				});
			}
		}
	}

	/**
	 * 
	 * 单任务图片上传
	 * 
	 * 
	 * @param index
	 * 
	 */
	public void doUpLoadIndependentTask(final String path, final int index, int bussinessModule) {

		List<Photo> list = new ArrayList<Photo>();

		// Runs on the pool thread, so decoding and compression never block the caller of doUpload.
		Bitmap bm = KuImageUtil.decodeScaleImage(path, targetWidth, targetHeight);

		byte[] data = KuImageUtil.compressImage(bm, MaxSize);

		// If compression yields null, the request is still posted, but with an empty files list.
		if (data != null && index < Max) {
			Photo photo = new Photo(index + 1, path.substring(path.lastIndexOf(".")), data, 1, bussinessModule);
			list.add(photo);
		}
		Params params = new Params();
		params.add("memberId", AccountMgr.getMemberId(mContext));
		params.add("files", list);

		LongTimeAuzHttp.post(UrlPool.UploadFiles, params, new RespondCallBack<String>() {

			@Override
			protected String convert(String data) {
				return data;
			}

			@Override
			public void onSuccess(String data) {
				// Only the first element of resultList is examined, since each request carries at
				// most one photo.
				JSONObject json = JSON.parseObject(data);

				JSONArray os = json.getJSONArray("resultList");

				boolean flag = os.getJSONObject(0).getBoolean("isSuccess");
				if (flag) {// 如果上传成功
					mCompleteList.add(os.getJSONObject(0).getString("fullPath"));
					mUnCompleteList.remove(path);
				}
				// Set whether or not the server reported success, so every finished request counts
				// toward completion.
				isAllOverFlag[index] = true;
				checkIsAllOver();
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				isAllOverFlag[index] = true;
				checkIsAllOver();
			}
		}, mTag);

	}

	/**
	 * 
	 * 检测是否都加载完毕
	 * 
	 */
	private void checkIsAllOver() {
		// Scans every flag and stops at the first unset one. The listener is called only when none
		// remain unset.
		boolean b = true;
		for (boolean flag : isAllOverFlag) {
			if (!flag) {
				b = false;
				break;
			}
		}
		if (b) {
			if (mSingleTaskListener != null) {
				mSingleTaskListener.onComplete(mCompleteList, mUnCompleteList);
			}
		}

	}

	private OnUpCompleterListener mSingleTaskListener;

	/**
	 * 
	 * 异步加载完毕之后的回调
	 *
	 */
	public static interface OnUpCompleterListener {
		/**
		 * 
		 * @param completeList
		 *            成功
		 * @param unCompleteList
		 *            失败
		 */
		void onComplete(List<String> completeList, List<String> unCompleteList);
	}

}
