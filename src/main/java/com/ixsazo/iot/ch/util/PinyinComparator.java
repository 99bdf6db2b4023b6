/*
 * Orders users by sort letter: equal letters compare as 0, @ sorts before everything else and #
 * after everything else, and the rest follow String.compareTo. Null sort letters throw.
 */
package com.ixsazo.iot.ch.util;

import com.ixsazo.iot.ch.unit.model.UserSortModel;

import java.util.Comparator;

public  class PinyinComparator implements Comparator<UserSortModel> {

    public int compare(UserSortModel o1, UserSortModel o2) {
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@")
                || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#")
                || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }

}
