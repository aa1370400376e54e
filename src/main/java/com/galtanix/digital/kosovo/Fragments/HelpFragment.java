/*
 * Shows a list of questions in which each question expands to its answer. onCreateView returns the
 * inflated layout at once and posts a runnable to the fragment's Handler. 200 ms later that
 * runnable finds the ExpandableListView, builds the questions and a question-to-answer map from
 * string resources, and sets a HelpExpandableListAdapter over them. onDestroy cancels that pending
 * work.
 */
package com.galtanix.digital.kosovo.Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.galtanix.digital.kosovo.Adapters.HelpExpandableListAdapter;
import com.galtanix.digital.kosovo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HelpFragment extends Fragment {

	ExpandableListView expListView;
	HelpExpandableListAdapter listAdapter;
	/**
	 * Question texts in display order. listDataChild maps each text to its answer, and
	 * prepareListData builds both together.
	 */
	List<String> listDataHeader;
	HashMap<String, String> listDataChild;
	/**
	 * Bound to the looper of the thread that creates the fragment. The posted runnable touches
	 * views, so that must be the UI thread.
	 */
	Handler handler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		final View rootView = inflater.inflate(R.layout.fragment_help,
				container, false);

		// Fill the FAQ list shortly after the view has been created
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// rootView is declared final because this runnable reads it after onCreateView has
				// returned.
				expListView = (ExpandableListView) rootView
						.findViewById(R.id.lvExp);
				prepareListData();
				listAdapter = new HelpExpandableListAdapter(getActivity(),
						listDataHeader, listDataChild);
				expListView.setAdapter(listAdapter);
			}
		}, 200);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A fragment left within 200 ms must not fill the list once it is detached.
		handler.removeCallbacksAndMessages(null);
	}

	/**
	 * Builds both collections afresh on each call. Answers are keyed by question text, and the
	 * index ties each pair together: listDataHeader.get(4) is the fifth question and gets
	 * fifth_answer_faq. If two question strings were identical, the later put would replace the
	 * earlier answer, and both headers would show it.
	 */
	private void prepareListData() {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, String>();

		listDataHeader.add(getResources().getString(R.string.first_question_faq));
		listDataHeader.add(getResources().getString(R.string.second_question_faq));
		listDataHeader.add(getResources().getString(R.string.third_question_faq));
		listDataHeader.add(getResources().getString(R.string.forth_question_faq));
		listDataHeader.add(getResources().getString(R.string.fifth_question_faq));
		listDataHeader.add(getResources().getString(R.string.sixth_question_faq));
		listDataHeader.add(getResources().getString(R.string.seventh_question_faq));
		listDataHeader.add(getResources().getString(R.string.eighth_question_faq));
		listDataHeader.add(getResources().getString(R.string.ninth_question_faq));
		listDataHeader.add(getResources().getString(R.string.tenth_question_faq));
		listDataHeader.add(getResources().getString(R.string.eleventh_question_faq));
		listDataHeader.add(getResources().getString(R.string.twelfth_question_faq));
		listDataHeader.add(getResources().getString(R.string.thirteen_question_faq));

		listDataChild.put(listDataHeader.get(0), getResources().getString(R.string.first_answer_faq));
		listDataChild.put(listDataHeader.get(1), getResources().getString(R.string.second_answer_faq));
		listDataChild.put(listDataHeader.get(2), getResources().getString(R.string.third_answer_faq));
		listDataChild.put(listDataHeader.get(3), getResources().getString(R.string.forth_answer_faq));
		listDataChild.put(listDataHeader.get(4), getResources().getString(R.string.fifth_answer_faq));
		listDataChild.put(listDataHeader.get(5), getResources().getString(R.string.sixth_answer_faq));
		listDataChild.put(listDataHeader.get(6), getResources().getString(R.string.seventh_answer_faq));
		listDataChild.put(listDataHeader.get(7), getResources().getString(R.string.eighth_answer_faq));
		listDataChild.put(listDataHeader.get(8), getResources().getString(R.string.ninth_answer_faq));
		listDataChild.put(listDataHeader.get(9), getResources().getString(R.string.tenth_answer_faq));
		listDataChild.put(listDataHeader.get(10), getResources().getString(R.string.eleventh_answer_faq));
		listDataChild.put(listDataHeader.get(11), getResources().getString(R.string.twelfth_answer_faq));
		listDataChild.put(listDataHeader.get(12), getResources().getString(R.string.thirteen_answer_faq));
	}
}
