/*
 * Builds contacts the way the address book does, then checks the order SortModelComparator gives
 * and the pinyin that search matches on. It runs as plain JUnit, without Robolectric.
 */
package com.torvano.benben380.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torvano.benben380.domain.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** The address book's A-Z index: sort letters from pinyin, letters first, "#" last. */
public class PinyinHelperTest {

	/**
	 * The first letter of the pinyin, upper-cased, becomes the sort letter. Anything outside A to
	 * Z becomes #, so 10086 gets # here.
	 */
	private static SortModel contact(String name) {
		SortModel model = new SortModel();
		model.setName(name);
		// as AddressBookActivity.buildSortModels derives it
		String letter = PinyinHelper.getInstance().getPinyin(name).substring(0, 1).toUpperCase();
		model.setSortLetters(letter.matches("[A-Z]") ? letter : "#");
		return model;
	}

	@Test
	public void contactsSortByPinyinLetterWithOthersLast() {
		List<SortModel> list = new ArrayList<SortModel>();
		list.add(contact("赵六"));
		list.add(contact("10086"));
		list.add(contact("王五"));
		list.add(contact("Amy"));
		list.add(contact("李四"));
		Collections.sort(list, new SortModelComparator());

		String order = "";
		for (SortModel model : list) {
			order += model.getSortLetters();
		}
		// 赵, 王 and 李 give Z, W and L, and Amy gives A. Sorted, the letters come out A, L, W, Z
		// with # after them.
		assertEquals("ALWZ#", order);
		assertEquals("10086", list.get(4).getName());
	}

	@Test
	public void searchMatchesTheFullPinyinPrefix() {
		assertEquals("zhangsan", PinyinHelper.getInstance().getPinyin("张三"));
		// The ü of 吕 is written as v.
		assertEquals("lvxiaoming", PinyinHelper.getInstance().getPinyin("吕小明"));
		assertTrue(PinyinHelper.getInstance().getPinyin("张三A").startsWith("zhangs"));
	}
}
