/*
 * Loads the fines catalogue and the fine property list from binary asset files in DataInputStream
 * format: a big-endian int count, then that many records of modified-UTF strings. readFines builds
 * FineItem objects and lowers the first letter of each text. readProperties builds the Property
 * objects that PropertyDataAdapter caches. Both stop at the first read error and return whatever
 * array they had allocated, or null if the count itself could not be read.
 */
package org.fenromex.pdd.data.items.fines;

import android.content.Context;
import android.content.res.Resources;

import java.io.DataInputStream;
import java.io.IOException;

public class Data {
	public static Resources res;
	
	public static final String TAG = "Data";
	
	static public synchronized FineItem[] readFines(Context context) {
		DataInputStream d = null;
		FineItem[] f = null;
		int i;
		try {
			d = new DataInputStream(context.getAssets().open("docs/shtrafy4"));
			int ln=d.readInt();  //количество записей в БД
			if (ln==0) new Exception();
			f = new FineItem[ln];
			// Each record holds ten strings in a fixed order. ID is just the record position, so
			// the first fine gets ID 0.
			for (i=0; i<ln; i++) {
				f[i]=new FineItem();
				f[i].ID = i;
				f[i].KoAP = d.readUTF();
				f[i].Name = d.readUTF();
				f[i].Text = replaceFirstToLowerCase(d.readUTF());
				f[i].Properties = d.readUTF();
				f[i].Themes = d.readUTF();
				f[i].NameFull = d.readUTF();
				f[i].setTags(d.readUTF());
				f[i].ConsultantUrl = d.readUTF();
				f[i].ConsultantDopName = d.readUTF();
				f[i].ConsultantDopUrl = d.readUTF();
				// A lone space in the asset marks an empty field and is turned into "", so
				// getMaxProperty sees no properties.
				if (f[i].Properties.equals(" ")) {
					f[i].Properties = "";
				}
				if (f[i].NameFull.equals(" ")) {
					f[i].NameFull = "";
				}
			}
		} catch (Exception e) {
			// ошибка чтения игнорируется, возвращается то, что успели прочитать
		} finally {
			if (d != null) {
				try {
				d.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return f;
	}
	
	static public Property[] readProperties(Context context) {
		DataInputStream d = null;
		Property[] p = null;
		int i;
		try {
			d = new DataInputStream(context.getAssets().open("docs/properties"));
			int ln=d.readInt();
			p = new Property[ln];
			for (i=0; i<ln; i++) {
				p[i]=new Property();
				p[i].letter = d.readUTF();
				p[i].text = replaceFirstToLowerCase(d.readUTF());
				p[i].setColor(d.readUTF());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (d != null) {
				try {
				d.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return p;
	}

	private static String replaceFirstToLowerCase(String string) throws IOException {
		return new String(new char[] { string.charAt(0) }).toLowerCase() + string.substring(1);
	}
}
