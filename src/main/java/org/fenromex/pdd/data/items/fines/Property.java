package org.fenromex.pdd.data.items.fines;

import ray.uk_test.R;

/**
 * A fine property. Its color decides the icon color and the ranking used by compareTo.
 */
public class Property implements Comparable<Property> {
	/**
	 * Буква, обозначающая данное свойство
	 */
	public String letter;
	private String color;
	
	private int id_icon = -1;
	
	/**
	 * Описание свойства
	 */
	public String text;
	
	public Property() {}
	
	/**
	 * Получить строку, содержащую цвет, в котором должен отображаться данный 
	 * объект
	 * @return Цвет в формате #RRGGBB
	 */
	public String getColor() {
		return color;
	}
	
	/**
	 * Установить цвет для данного свойства. {@link #getColor()}
	 * @param color Цвет в формате #RRGGBB
	 */
	public void setColor(String color) {
		this.color = color;
		
		// Colors are compared ignoring case. Any color that isn't listed, including an unexpected
		// format, falls to finesSizeGreen.
		if(color.equalsIgnoreCase("#000000")) {
            id_icon = R.color.finesSizeBlack;
        } else if(color.equalsIgnoreCase("#9b1b26")) {
            id_icon = R.color.finesSizeYellow;
        } else if(color.equalsIgnoreCase("#7130d1")) {
            id_icon = R.color.finesSizeRed;
        } else {
            id_icon = R.color.finesSizeGreen;
        }
	}
	
	/**
	 * Ranks finesSizeBlack highest, then finesSizeRed, then finesSizeYellow, with finesSizeGreen
	 * lowest. An id_icon left at -1, which happens when setColor was never called, reaches the
	 * throw.
	 */
	@Override
	public int compareTo(Property another) {
		// Порядок: чёрный > красный > жёлтый > зелёный
        if(another.id_icon == id_icon)
            return 0;
        if(id_icon == R.color.finesSizeBlack)
            return 1;
        if(another.id_icon == R.color.finesSizeBlack)
            return -1;
        if(id_icon == R.color.finesSizeRed)
            return 1;
        if(another.id_icon == R.color.finesSizeRed)
            return -1;
        if(id_icon == R.color.finesSizeGreen)
            return -1;
        if(another.id_icon == R.color.finesSizeGreen)
            return 1;

        // Неизвестное значение id_icon
        throw new IllegalStateException();
	}

	public Property(String letter, String color, String text) {
		super();
		this.letter = letter;
		// setColor needs a non-null color, or it throws NullPointerException.
		setColor(color);
		this.text = text;
	}
	
}
