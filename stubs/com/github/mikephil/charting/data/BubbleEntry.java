// Stand-in for MPAndroidChart's bubble entry (com.github.mikephil.charting.data.BubbleEntry): type only.
package com.github.mikephil.charting.data;

public class BubbleEntry {
}
