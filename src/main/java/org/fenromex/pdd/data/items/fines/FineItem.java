/*
 * Describes one fine with its KoAP article, names, text, consultant links, themes and a string of
 * property letters, filled either by Data.readFines or by the full constructor. getMaxProperty
 * resolves each letter through PropertyDataAdapter and keeps the highest by Property.compareTo.
 * toString joins the main text fields and blanks out parentheses and commas.
 */
package org.fenromex.pdd.data.items.fines;

import android.content.Context;

public class FineItem {
	public int ID;
	public String Name;
	public String NameFull;
	public String Text;
	public String KoAP;
	public String Properties;
	private String[] Tags;
	/**
	 * Разделы, в которых встречается штраф
	 */
	public String Themes;
	public String ConsultantUrl, ConsultantDopName, ConsultantDopUrl;
	
	public FineItem() {}

	/**
	 * Получить максимальное из свойств данного штрафа.
	 * @param context Контекст приложения, нужный для получения
	 * экземпляров свойств
	 * @return Максимальное свойство или null, если нет
	 * ни единного свойства
	 */
	public Property getMaxProperty(Context context) {
		if(Properties.length() == 0) {
			return null;
		}
		
		Property max = PropertyDataAdapter.getProperty(
				context, Properties.charAt(0));
		
		// Only a strictly greater property replaces max, so ties keep the earlier letter; for
		// example, letters mapping to yellow then black give black. An unknown letter makes
		// getProperty throw IllegalArgumentException.
		for(int i = 1;i < Properties.length();i++) {
			Property p = PropertyDataAdapter.getProperty(
					context, Properties.charAt(i));
			if(p.compareTo(max) > 0)
				max = p;
		}
		
		return max;
	}
	
	public String[] getTags() {
		return Tags;
	}
	
	public void setTags(String tags) {
		if(tags == null) {
			Tags = new String[0];
		} else {
			// An empty string still yields one empty tag, since "".split(",") returns [""].
			Tags = tags.split(",");
		}
	}

	@Override
	public String toString() {
		return new StringBuffer(KoAP).append(' ').append(Name)
				.append(' ').append(NameFull).append(' ').append(Text)
				.toString().replace('(', ' ').replace(',', ' ');
	}

	public FineItem(int ID, String name, String properties, String KoAP, String text,
			String nameFull, String tags, String url, String name_dop, String url_dop) {
		this.ID = ID;
		Name = name;
		NameFull = nameFull;
		Properties = properties;
		this.KoAP = KoAP;
		Text = text;
		setTags(tags);
		ConsultantUrl = url;
		ConsultantDopName = name_dop;
		ConsultantDopUrl = url_dop;
	}

}
