/*
 * Holds image metadata parsed from JSON in which each of four properties is an object with one
 * string value, and offers Gson factories that turn JSON text into one bean or a list of beans.
 * The field names start with capitals so that Gson's default name matching links them to the keys
 * FileSize, Format, ImageHeight and ImageWidth. The keyed overloads first parse the outer text
 * with org.json, take the text stored under the key and pass only that to Gson. FileSizeEntity
 * repeats the same factories for the inner value objects.
 */
package com.quatevio.product.common.OssImageInfoCommon;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OssImageInfoBean implements Serializable{

	/**
	 * {"FileSize":{"value":"235619"},
	 * "Format":{"value":"jpg"},
	 * "ImageHeight":{"value":"1080"},
	 * "ImageWidth":{"value":"1920"}}
	 */

	private FileSizeEntity FileSize;
	/**
	 * Format, height and width reuse the same wrapper because every property has the same shape,
	 * so numbers such as 1080 arrive as the string "1080" and callers must parse them.
	 */
	private FileSizeEntity Format;
	private FileSizeEntity ImageHeight;
	private FileSizeEntity ImageWidth;

	public static OssImageInfoBean objectFromData(String str) {

		return new Gson().fromJson(str, OssImageInfoBean.class);
	}

	public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(String str) {

		// The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
		// builds OssImageInfoBean items instead of untyped maps.
		Type listType = new TypeToken<ArrayList<OssImageInfoBean>>(){}.getType();

		return new Gson().fromJson(str, listType);
	}

	public FileSizeEntity getFileSize() {
		return FileSize;
	}

	public FileSizeEntity getFormat() {
		return Format;
	}

	public FileSizeEntity getImageHeight() {
		return ImageHeight;
	}

	public FileSizeEntity getImageWidth() {
		return ImageWidth;
	}

	public void setFileSize(FileSizeEntity FileSize) {
		this.FileSize = FileSize;
	}

	public void setFormat(FileSizeEntity Format) {
		this.Format = Format;
	}

	public void setImageHeight(FileSizeEntity ImageHeight) {
		this.ImageHeight = ImageHeight;
	}

	public void setImageWidth(FileSizeEntity ImageWidth) {
		this.ImageWidth = ImageWidth;
	}

	/**
   * 取出 key 对应的 JSON 字符串后再解析
   */

	public static OssImageInfoBean objectFromData(String str, String key) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			return new Gson().fromJson(jsonObject.getString(key),
			    OssImageInfoBean.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Reached when the text is not valid JSON or the key is missing: the stack trace is
		// printed and null is returned, so callers must check for null.
		return null;
	}

	public static List<OssImageInfoBean> arrayOssImageInfoBeanFromData(
	    String str, String key) {
		try {
			JSONObject jsonObject = new JSONObject(str);
			Type listType = new TypeToken<ArrayList<OssImageInfoBean>>()
			    {
			}.getType();

			return new Gson().fromJson(
			    jsonObject.getString(key), listType);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Unlike the single-object overload, a failure here gives an empty list rather than null.
		return new ArrayList();
	}

	public static class FileSizeEntity implements Serializable {

		/**
		 * Raw text of the property, for example "235619" for FileSize or "jpg" for Format.
		 */
		private String value;

		public static FileSizeEntity objectFromData(String str) {

			return new Gson().fromJson(str, FileSizeEntity.class);
		}

		public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str) {

			Type listType = new TypeToken<ArrayList<FileSizeEntity>>(){}.getType();

			return new Gson().fromJson(str, listType);
		}

		public String getValue() {
			return value;
		}

		public void setValue(String value) {
			this.value = value;
		}

		/**
       * 取出 key 对应的 JSON 字符串后再解析
       */

		public static FileSizeEntity objectFromData(String str, String key) {
			try {
				JSONObject jsonObject = new JSONObject(str);

				return new Gson().fromJson(jsonObject.getString(key),
				    FileSizeEntity.class);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		public static List<FileSizeEntity> arrayFileSizeEntityFromData(String str,
		    String key) {
			try {
				JSONObject jsonObject = new JSONObject(str);
				Type listType = new TypeToken<ArrayList<FileSizeEntity>>()
				    {
				}.getType();

				return new Gson().fromJson(
				    jsonObject.getString(key), listType);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return new ArrayList();
		}
	}
}
