package com.ralrilor.android.apprate;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

public class Utils {

    // Values in key order, in a new list that may be changed and sorted
    public static <T> List<T> asList(SparseArray<T> sparseArray) {
        List<T> list = new ArrayList<>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            list.add(sparseArray.valueAt(i));
        }
        return list;
    }
}
