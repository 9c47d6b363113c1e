package com.torvano.benben380.utils;

import com.torvano.benben380.domain.SortModel;

import java.util.Comparator;

/**
 * Orders contacts by their index letter, A to Z, with "@" and "#" after the letters.
 */
public class SortModelComparator implements Comparator<SortModel> {

	@Override
	public int compare(SortModel o1, SortModel o2) {
		String l1 = o1.getSortLetters();
		String l2 = o2.getSortLetters();
		boolean last1 = "@".equals(l1) || "#".equals(l1);
		boolean last2 = "@".equals(l2) || "#".equals(l2);
		if (last1 != last2) {
			return last1 ? 1 : -1;
		}
		return l1.compareTo(l2);
	}
}
