package com.quatevio.product.common.comparator;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Turns Chinese text into its pinyin (lower case, no tones), so lists can be sorted and grouped by
 * initial. Characters without a pinyin are kept as they are.
 */
public class PinyinFormatter {

    private static final PinyinFormatter instance = new PinyinFormatter();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinFormatter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinFormatter getInstance() {
        return instance;
    }

    /**
     * "中国" gives "zhongguo"; "Chad" stays "Chad". A character with several readings takes the
     * first.
     */
    public String toPinyin(String text) {
        StringBuilder sb = new StringBuilder();
        if (text == null) {
            return "";
        }
        for (char c : text.toCharArray()) {
            String[] all = null;
            try {
                all = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                // kept as it is
            }
            if (all != null && all.length > 0) {
                sb.append(all[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
