// Stand-in for the EaseMob 2.x SDK's com.easemob.util.HanziToPinyin: splits text into tokens, each
// Chinese character with its upper-case pinyin (from pinyin4j), other runs as they are.
package com.easemob.util;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;

public class HanziToPinyin {
	private static final HanziToPinyin instance = new HanziToPinyin();

	public static class Token {
		public static final int LATIN = 1;
		public static final int PINYIN = 2;
		public static final int UNKNOWN = 3;

		public int type;
		public String source;
		public String target;

		public Token(int type, String source, String target) {
			this.type = type;
			this.source = source;
			this.target = target;
		}
	}

	public static HanziToPinyin getInstance() {
		return instance;
	}

	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		if (input == null) {
			return tokens;
		}
		StringBuilder run = new StringBuilder();
		for (char c : input.toCharArray()) {
			String[] pinyin = c < 128 ? null : PinyinHelper.toHanyuPinyinStringArray(c);
			if (pinyin == null || pinyin.length == 0) {
				run.append(c);
				continue;
			}
			if (run.length() > 0) {
				tokens.add(new Token(Token.LATIN, run.toString(), run.toString()));
				run.setLength(0);
			}
			String target = pinyin[0].replaceAll("[^a-zA-Z]", "").toUpperCase();
			tokens.add(new Token(Token.PINYIN, String.valueOf(c), target));
		}
		if (run.length() > 0) {
			tokens.add(new Token(Token.LATIN, run.toString(), run.toString()));
		}
		return tokens;
	}
}
