package org.fenromex.pdd.data.items.fines;

import android.content.Context;

/**
 * Keeps the properties in a static array, loaded from the asset on first use and shared for the
 * life of the process.
 */
public class PropertyDataAdapter {
	private static Property[] items = null;
	
	/**
	 * Дать количество возможных значений
	 * @return Количество всех возможных значений
	 */
	public static int getCount(Context context) {
		if(items == null) {
			initItems(context);
		}
		return items.length;
	}
	
	/**
	 * Получить значение по его буквенному обозначению
	 * @param property Буква, обозначающая данное свойство в базе данных.
	 * Должна быть одним из значений, указанных в {@link Property}
	 * @param context Контекст, необходимый для правильного доступа к ресурсам
	 * приложения
	 * @return Найденное значение
	 * @exception IllegalArgumentException Кидается если 
	 * {@code property} не содержит букву из допустимого набора данных
	 */
	public static Property getProperty(Context context, char property) {
		// The lazy load is not synchronized, so two threads can both run initItems; each builds
		// the same array from the asset.
		if(items == null) {
			initItems(context);
		}
		String property_str = String.valueOf(property);
		// Linear search. The first entry with a matching letter wins, so a duplicate letter in the
		// asset is never reached.
		for(Property p : items) {
			if(p.letter.equals(property_str)) {
				return p;
			}
		}
		
		throw new IllegalArgumentException("Invalid property letter");
	}
	
	private static void initItems(Context context) {
		items = Data.readProperties(context);
	}
}
