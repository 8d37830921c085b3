package org.fenromex.pdd.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.core.CommonUtils;
import app.core.AppLogger;
import app.core.RecommendedApp;
import app.core.DisplayUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.fenromex.pdd.data.server.HttpRequestHelper;

import ray.uk_test.R;

/**
 * Заполнение и хранение данных для рекомендованных приложений
 */
public class DataRecommend {

	public static long time; // Время следующего обновления
	public Context context = null;

	public RecommendedApp[] items = null;


	public DataRecommend(Context context) {
		this.context = context;
		loadFromFile();
		if (items != null) {
			loadCachedImages();
			resizeImages(); // Сжимаем картинки
		}
	}


	/**
	 * Время пора (если time не больше текущего) обновить рекомендации
	 * @return Значение флага
	 */
	public static boolean isUpdateNeeded() {
		// A time of zero, after a reset or a failed load, always counts as due.
		return (System.currentTimeMillis() - time) >= 0;
	}

	/**
	 * Сбросить время следующего обновления
	 */
	public static void resetUpdateTime() {
		time = 0;
	}



	/**
	 *  Грузим картинку из интернета по указанному URL
	 * @param imageUrl Адрес картинки
	 * @return Выходная картинка
	 */
	public final Drawable loadDrawable(final String imageUrl) {
		try (InputStream is = (InputStream) new URL(imageUrl).getContent()) {
			// Any failure, including a bad URL or network error, gives a null icon instead of an
			// exception.
			return Drawable.createFromStream(is,
					"src name");
		} catch (Exception e) {
			e.printStackTrace(); // Напечатать Stack Trace
			return null;
		}
	}


	/**
	 * Сохранить элемент
	 * @param title Название приложения
	 * @param url Ссылка на приложение
	 * @param imageUrl УРЛ картинки
	 * @param i Индекс в списке рекомендованных приложений
	 */
	public final synchronized void storeItem(String title, String url, String imageUrl, int i,
	                                    String desc, String price, long star_count, float stars, String packageName) {
		RecommendedApp app = items[i];
		app.title = title;
		app.url = url;
		// The cache name is "recommend_" plus the part after the last slash, e.g. ".../a/icon.png"
		// gives "recommend_icon.png"; two URLs ending in the same file name share one cache file.
		app.cacheFileName = "recommend_" + imageUrl.substring(imageUrl.lastIndexOf('/') + 1);
		app.description = desc;
		app.price = price;
		app.stars = stars;
		app.packageName = packageName;

		// An empty title falls back to the app link.
		if (app.title.equals(""))
			app.title = app.url;

		// Загружать иконку только в случае ее отсутствия в кэше
		if (!loadImageFromCache(app)) {
			app.icon = loadDrawable(imageUrl);
		}
	}

	/**
	 * Очистить кэш изображений рекомендованных приложений
	 */
	public final synchronized void deleteCachedFiles() {
		String[] fileList = context.fileList();
		for (String filename : fileList) {
			if (filename.startsWith("recommend_")) {
				context.deleteFile(filename);
			}
		}
	}

	/**
	 * Получить массив полученных элементов
	 * @return Массив элементов
	 */
	public RecommendedApp[] getItems() {
		return items;
	}

	/**
	 * Получить рекомендованные приложения
	 * @return Если не получилось получить, то null
	 */
	public synchronized RecommendedApp[] getRecommendedApps() {
		if (isUpdateNeeded()) {
			// Если нужно обновить рекомендованные
			AppLogger.debug("DataRecommend", "Start update");
			// The partner id 1 is fixed here and substituted into the request URL.
			String json = downloadLinks(1);
			if (json != null) {
				// Old icons are deleted only after a successful download, so a failed update keeps
				// the previous cache.
				deleteCachedFiles();
				// Icons are written while this runs, so it must follow parseJson, which filled
				// items and icons.
				saveToFile(json);
				resizeImages(); // Сжимаем картинки
			}
		}

		return items;
	}
	
	/**
	 * One hour is 3,600,000 ms, the retry delay after a failed download.
	 */
	private static final int HOUR_TIME  = 1000 * 60 * 60;
	/**
	 * 86,400,000 ms fits in int, so a one-day delay does not overflow.
	 */
	private static final int DAY_HOUR_TIME  = 1000 * 60 * 60 * 24;

	/**
	 * Обновить рекомендованные приложения
	 * @param partner Партнер
	 */
	public final synchronized String downloadLinks(final int partner) {
		RecommendedApp[] previous = items;
		try {
			String url = String.format("https://api.recommend.example/recommend/links.php?platform=android&partner=%s&package=org.fenromex.pdd.lite", partner);
			String json = (String) HttpRequestHelper.request(url);
			parseJson(json);
			// The next update is set only after parsing succeeds, so a malformed response falls
			// into the one-hour retry below.
			time = System.currentTimeMillis() + DAY_HOUR_TIME; // Сделать обновление через день
			AppLogger.debug("DataRecommend", "Complete update, items = " + (items != null ? items.length : "array is null"));
			return json;
		} catch (Throwable e) {
			AppLogger.error("DataRecommend", e);
			items = previous;
			time = System.currentTimeMillis() + HOUR_TIME; // Сделать обновление через час
			return null;
		}
	}
	
	/**
	 * Основные данные о полученных ссылках
	 */
	public final synchronized void loadFromFile() {
		AppLogger.debug("DataRecommend", "Start load from file");
		DataInputStream is = null;
		try {
			is = new DataInputStream(context.openFileInput("recommend_links.txt"));
			// The file layout is a long followed by a UTF string and must match saveToFile; any
			// read or parse error clears items and forces an update.
			time = is.readLong();
			parseJson(is.readUTF());
			AppLogger.debug("DataRecommend", "Complete load from file");
		} catch (Exception e) {
			resetUpdateTime(); // Обновить при следующем запросе
			items = null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Загружаем изображения из кэша
	 */
	public final void loadCachedImages() {
		if (items != null && items.length != 0) {
			for (RecommendedApp app : items)
				loadImageFromCache(app);
		}
	}

	/**
	 * Сохранить в кэш
	 * @param json Информация о приложениях в формате JSON
	 */
	public final synchronized void saveToFile(String json) {
		DataOutputStream os = null;
		try {
			os = new DataOutputStream(context.openFileOutput("recommend_links.txt", Context.MODE_PRIVATE));
			// writeUTF limits the encoded JSON to 65535 bytes and throws IOException beyond that,
			// leaving the file incomplete.
			os.writeLong(time);
			os.writeUTF(json);

			for (RecommendedApp recommend : items) {
				if (recommend.icon != null) {
					FileOutputStream out = context.openFileOutput(recommend.cacheFileName, Context.MODE_PRIVATE);
					try {
						((BitmapDrawable) recommend.icon).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
					} catch (NullPointerException ex) {
						ex.printStackTrace();
					}

					out.close();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Разбор пришедшей информации в формате JSON
	 * @param json Информация о приложениях в формате JSON
	 * @throws Exception Исключение
	 */
	public final void parseJson(String json) throws Exception {
		JSONArray jA = new JSONArray(json);
		int length = jA.length();

		// An empty array is treated as failure, so items never holds a zero-length array from a
		// parse.
		if (length == 0)
			throw new Exception("json array is null");

		// items is replaced before the entries are filled, so a failure midway leaves trailing
		// null entries; the callers put back or clear items when this throws.
		items = new RecommendedApp[length];

		for (int i = 0; i < length; i++) {

			items[i] = new RecommendedApp();

			JSONObject jO = jA.getJSONObject(i);

			String url = jO.getString("url");
			String title= jO.getString("name");
			String imageUrl = jO.getString("image");
			String desc = jO.getString("desc");
			String price = jO.getString("price");

			// Rating fields are optional: a missing or bad value keeps -1 and 0, and a bad "stars"
			// also drops a star_count already read.
			long star_count = -1;
			float stars = 0;

			String packageName = "";

			try {
				star_count = jO.getLong("star_count");
				stars = Float.valueOf(jO.getString("stars"));
			} catch (Exception e) {

			}

			// A missing "package" leaves the package name empty.
			try {
				packageName = jO.getString("package");
			} catch (Exception e) {

			}

			storeItem(title, url, imageUrl, i, desc, price, star_count, stars, packageName);
		}
	}

	/**
	 * Пытаемся загрузить картинку из кэша на устройстве
	 * @param bm Рекомендованное приложение
	 * @return true, если картинка загружена из кэша
	 */
	public final boolean loadImageFromCache(RecommendedApp bm) {
		if (!CommonUtils.isEmpty(bm.cacheFileName)) {
			FileInputStream is = null;
			try {
				is = context.openFileInput(bm.cacheFileName);
				Bitmap bmp = BitmapFactory.decodeStream(is);
				bm.icon = new BitmapDrawable(bmp);
				return true;
			} catch (FileNotFoundException e) {
				return false;
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						// ignore
					}
				}
			}
		}
		return false;
	}

	/**
	 * Изменяем размер картинок
	 */
	public final synchronized void resizeImages() {
		BitmapDrawable bdd;

		if (DisplayUtils.isTablet(context)) {
			bdd = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.sample_recommended_image_tablet);
		}
		else {
			bdd = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.sample_recommended_image);
		}

		// Without the sample drawable the target size is 0 by 0; createBitmap then throws, which
		// is caught and leaves the icon unscaled.
		int h = bdd != null ? bdd.getBitmap().getHeight() : 0;
		int w = bdd != null ? bdd.getBitmap().getWidth() : 0;

		// items must be non-null here, or this throws NullPointerException.
		for (RecommendedApp app : items) {
			if (app.icon != null) {
				Bitmap bm = ((BitmapDrawable)app.icon).getBitmap();
				int width = app.icon.getMinimumWidth();
				int height = app.icon.getMinimumHeight();
				int newWidth = w;
				int newHeight = h;
				// calculate the scale
				float scaleWidth = ((float) newWidth) / width;
				float  scaleHeight = ((float) newHeight) / height;
				// create a matrix for the manipulation
				Matrix matrix = new Matrix();
				// resize the bit map
				matrix.postScale(scaleWidth, scaleHeight);

				Bitmap resizedBitmap;
				try {
					resizedBitmap = Bitmap.createBitmap(
							bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
					app.icon = new BitmapDrawable(resizedBitmap);

				} catch (Exception e) {
					e.printStackTrace();
				}


			}
		}

	}

}
