/*
 * add appends and returns this so calls chain; toString prints the list in order, e.g. add("no
 * fill") gives [no fill].
 */
package jp.obnotia.vamp.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Details that an adapter attaches to an AdEvent, in the order they were added.
 */
public class ExtraInfo {

    private final List<String> mItems = new ArrayList<>();

    public ExtraInfo add(String item) {
        mItems.add(item);
        return this;
    }

    @Override
    public String toString() {
        return mItems.toString();
    }
}
