/*
 * Orders country code entries by their sort letters, with "@" placed before every other letter,
 * "#" after every other letter, and the rest in plain string order.
 */
package com.quatevio.product.common.comparator;

import com.quatevio.product.memberCenter.beans.CountryCodeMobel;

import java.util.Comparator;

/**
 * <p/>
 * 类描述：国家区号列表排序比较器
 */
public class CountryCodeComparator implements Comparator<CountryCodeMobel> {

    @Override
    public int compare(CountryCodeMobel lhs, CountryCodeMobel rhs) {
        // Equal letters are checked first, so "@" against "@" gives 0 rather than -1.
        if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
            return 0;
        } else if (lhs.getSortLetters().equals("@")
                || rhs.getSortLetters().equals("#")) {
            // Example: "@" against "B" gives -1, and "A" against "#" also gives -1; "@" against
            // "#" matches here before the next branch is reached.
            return -1;
        } else if (lhs.getSortLetters().equals("#")
                || rhs.getSortLetters().equals("@")) {
            return 1;
        } else {
            return lhs.getSortLetters().compareTo(rhs.getSortLetters());
        }
    }

}
