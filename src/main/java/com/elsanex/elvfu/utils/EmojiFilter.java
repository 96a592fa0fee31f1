/*
 * Scans a string one code point at a time and reports whether any code point falls in a few
 * emoji-related ranges. An empty string returns false.
 */
package com.elsanex.elvfu.utils;

/**
 * 表情判断
 */
public class EmojiFilter {

    /**
     * 文字中含有任意一个表情时返回 true
     */
    public static boolean isEmojiCharacter(String text) {
        int i = 0;
        while (i < text.length()) {
            int codePoint = text.codePointAt(i);
            if ((codePoint >= 0x1F000 && codePoint <= 0x1FAFF)   //表情、交通、旗帜等
                    || (codePoint >= 0x2600 && codePoint <= 0x27BF)   //杂项符号、装饰符号
                    || codePoint == 0xFE0F || codePoint == 0x20E3) {   //表情变体、键帽
                return true;
            }
            // charCount steps over both halves of a surrogate pair, so U+1F600 is tested once as a
            // whole.
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
