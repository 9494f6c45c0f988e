/*
 * Downloads a URL into a local file off the main thread. getBitmapFromNet packs the URL and target
 * File into an AsyncTask. doInBackground hands the URL to OkHttp.downloadFileFromUrl, and the
 * response callback passes the response and File to saveFile2Local, which streams the body to
 * disk. A failed request only logs its message.
 */
package com.zalnetec.utils.CacheTool;

import android.os.AsyncTask;
import android.util.Log;

import com.squareup.okhttp.DownLoadCallback;
import com.squareup.okhttp.OkHttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * 封装的网络获取类，使用OkHttp下载文件并保存到本地
 * 
 */
public class NetCacheUtils {

	/**
	 * 从网络中获取文件
	 * 
	 * @param url
	 * @param file
	 */
	public void getBitmapFromNet(String url, File file) {

		MyAsyncTask mTask = new MyAsyncTask();
		// Arguments are read by position: index 0 is cast to String and index 1 to File.
		mTask.execute(url, file);

	}

	private class MyAsyncTask extends AsyncTask<Object, Void, Boolean> {

		/**
		 * Written from the response callback with saveFile2Local's result, then returned by
		 * doInBackground.
		 */
		boolean isSave = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(final Object... params) {
			try {
				String url = (String) params[0];
				OkHttp.downloadFileFromUrl(url, new DownLoadCallback.DownLoadCallBackListener() {

					@Override
					public void onResponse(Response response) {
						/** 成功回调，然后保存文件到本地 **/
						isSave = saveFile2Local(response, (File) params[1]);
					}

					@Override
					public void onFailure(int ErrorCode, String msg) {
						Log.e("Download File Error:", msg);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
			return isSave;
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPreExecute();
		}
	}

	/**
	 * 下载文件完成后保存到本地路径上
	 */
	private Boolean saveFile2Local(Response response, File file) {

		InputStream is = null;
		byte[] buff = new byte[4096];
		int len = 0;
		OutputStream os = null;
		boolean isLoad = false;

		try {

			// Only HTTP 200 is written; any other code deletes the target file and reports false.
			if (response.code() == 200) {

				is = response.body().byteStream();

                os = new FileOutputStream(file);
                // Copies through the 4096-byte buffer until read returns -1, writing only the len
                // bytes each read filled.
                while ((len = is.read(buff)) != -1) {
                    os.write(buff, 0, len);
                }
                os.flush();
                isLoad = true;

			} else {
				file.delete(); // 如果请求不到图片数据，就把刚创建的file删除
				isLoad = false;
			}
		} catch (IOException e) {
			file.delete(); // 如果请求不到图片数据，就把刚创建的file删除
			e.printStackTrace();
			isLoad = false;
		} finally {
			// Each stream is closed in its own try, so a failing close on one still lets the other
			// be closed.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return isLoad;

	}

}
