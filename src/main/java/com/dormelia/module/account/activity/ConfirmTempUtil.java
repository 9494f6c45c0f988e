/*
 * Keeps one Java-serialized object per id in its own private SharedPreferences file, named from a
 * fixed prefix plus the id and stored as a single Base64 string under one fixed key. saveObj2SP
 * serializes and writes the object, getObjFromSP reads it back and deserializes it as whatever
 * type the caller assigns it to, and clean empties the file. All three must be given the same
 * preferenceId to reach the same data. Failures are printed and swallowed rather than thrown, so
 * callers only see a missing value.
 */
package com.dormelia.module.account.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 用于临时保存售后身份认证店服务范围数据内容
 */
public class ConfirmTempUtil {

	// 默认的保存在SharedPreferences中的名称
	private static final String PREF_NAME_DEFAULT = "confirmtemp_";

	// 默认的保存在SharedPreferences中的Key的名称
	private static final String KEY_NAME_DEFAULT = "ConfirmServiceEntity";

	/***
	 * 将需要保存的对象序列化之后保存在SharedPreferences中
	 * 
	 * @param pContext
	 *            运行环境
	 * @param pObject
	 *            保存的对象(必须在对象所属的类中实现Serializable)
	 */
	public static <T> void saveObj2SP(Context pContext, T pObject,
			String preferenceId) {

		// 用于操作SharedPreferences
		SharedPreferences _Preferences = pContext.getSharedPreferences(
				PREF_NAME_DEFAULT + preferenceId, Context.MODE_PRIVATE);
		ObjectOutputStream _OutputStream = null;
		// Writing an object whose class is not Serializable throws an IOException inside this
		// block; the catch prints it and nothing is stored.
		try {
			// 使用java对象的序列化存储对象
			ByteArrayOutputStream _ByteArrayOutputStream = new ByteArrayOutputStream();
			_OutputStream = new ObjectOutputStream(_ByteArrayOutputStream);
			// 执行对象的序列化操作
			_OutputStream.writeObject(pObject);

			// 转换string
			String ObjStr = Base64.encodeToString(
					_ByteArrayOutputStream.toByteArray(), Base64.DEFAULT)
					.replaceAll("\n", "");

			// 转换之后将对象信息保存到sp中
			SharedPreferences.Editor _Editor = _Preferences.edit();
			// Base64.DEFAULT breaks its output into lines, so the newlines were stripped above to
			// store one single-line string; decoding with DEFAULT still accepts it.
			_Editor.putString(KEY_NAME_DEFAULT, ObjStr);
			// commit writes to storage synchronously before returning, so a read right after this
			// sees the new value.
			_Editor.commit();

			Log.d("tempdev", preferenceId + " save successed");
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (_OutputStream != null) {
					_OutputStream.flush();
					_OutputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}

	/***
	 * 从SharedPreferences中取出已经保存的对象
	 * 
	 * @param pContext
	 *            上下文对象
	 * @return 还原的对象，失败时为null
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getObjFromSP(Context pContext, String preferenceId) {

		SharedPreferences _Preferences = pContext.getSharedPreferences(
				PREF_NAME_DEFAULT + preferenceId, Context.MODE_PRIVATE);

		// 取出字符串
		String ObjStr = _Preferences.getString(KEY_NAME_DEFAULT, "");
		// If nothing was saved under this id, the empty default decodes to zero bytes and building
		// the ObjectInputStream below fails with an IOException, so null is returned.
		byte[] ObjectByte = Base64.decode(ObjStr, Base64.DEFAULT);
		// 还原对象

		T _Obj = null;
		ObjectInputStream _ObjectInputStream = null;
		try {
			ByteArrayInputStream _ByteArrayInputStream = new ByteArrayInputStream(
					ObjectByte);
			// The cast to T below is unchecked, so a stored object of a different type fails with
			// a ClassCastException where the caller assigns the result, not inside this method.
			_ObjectInputStream = new ObjectInputStream(_ByteArrayInputStream);
			// 将Object对象转换
			_Obj = (T) _ObjectInputStream.readObject();

			Log.d("tempdev", preferenceId + " read successed");
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if (_ObjectInputStream != null) {
					_ObjectInputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Still null when reading or class lookup failed.
		return _Obj;
	}

	/**
	 * 清除临时保存于SP中的对象数据内容
	 * 
	 * @param pContext
	 *            上下文对象环境
	 */
	public static void clean(Context pContext, String preferenceId) {

		// 用于操作SharedPreferences
		SharedPreferences _Preferences = pContext.getSharedPreferences(
				PREF_NAME_DEFAULT + preferenceId, Context.MODE_PRIVATE);
		// 从SharedPreferences中删除数据信息
		SharedPreferences.Editor _Editor = _Preferences.edit();
		// clear removes every key in this id's file, not only KEY_NAME_DEFAULT; other ids' files
		// are untouched.
		_Editor.clear().commit();
		Log.d("tempdev", preferenceId + " clean successed");
	}
}
