package com.example.myapplication.mvvm.view.beauty;

import java.util.ArrayList;
import java.util.Arrays;

/** Stand-in for the FaceUnity demo's beauty data source copied into the app: the filters offered. */
public class FaceBeautySource {
    public static ArrayList<String> buildFilters() {
        return new ArrayList<>(Arrays.asList("origin", "ziran1", "bailiang1", "fennen1", "lengsediao1"));
    }
}
