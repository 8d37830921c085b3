/*
 * Shows a list of up to eight signs, pairing names from the signs_list string array with eight
 * fixed drawables. A tap is reported to the host activity as an HTML page name plus the display
 * title. The host becomes the listener in onCreateView only when it implements
 * OnSignSelectedListener; otherwise taps are ignored.
 */
package org.fenromex.pdd.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.LabeledImage;
import app.core.SignsAdapter;

import ray.uk_test.R;

public class SignsListFragment extends AnalyticsTracker implements
		AdapterView.OnItemClickListener {
	public String currentPage = "";
	public OnSignSelectedListener listener;
	public List<LabeledImage> signs;

	@Override
	public void reportScreen() {
		sendScreenView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View result = inflater.inflate(R.layout.e_signs_fragment, null);
		String[] signsNames = getResources().getStringArray(R.array.signs_list);
		int signImages[] = { R.drawable.sign1, R.drawable.sign2, R.drawable.sign3, R.drawable.sign4, R.drawable.sign5, R.drawable.sign6, R.drawable.sign7, R.drawable.sign8 };
		// Names past the eighth are dropped because only eight drawables exist; fewer names give
		// fewer rows.
		int signNum = signsNames.length <= 8 ? signsNames.length : 8;
		signs = new ArrayList<>();
		for (int i = 0; i < signNum; i++) {
			LabeledImage label = new LabeledImage(signsNames[i], signImages[i]);
			signs.add(label);
		}
		ListView listView = result.findViewById(R.id.signsListView);
		listView.setAdapter(new SignsAdapter(getLifecycleActivity(), signs));
		listView.setOnItemClickListener(this);

		if (getLifecycleActivity() instanceof OnSignSelectedListener) {
			listener = (OnSignSelectedListener) getLifecycleActivity();
		}
		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// The list position maps to a one-based file name: position 0 becomes znak1.html and
		// position 7 becomes znak8.html.
		currentPage = "znak" + (position + 1) + ".html";
		if (listener != null) {
			listener.onSignSelected(currentPage, signs.get(position).text);
		}
	}

	public interface OnSignSelectedListener {
		/**
		 * Called when sign set is selected in menu
		 * 
		 * @param signPageName plain html page name like 'znak1.html'
		 * @param signName display name of the selected sign set
		 */
		void onSignSelected(String signPageName, String signName);
	}
}
