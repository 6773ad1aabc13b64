package com.example.myapplication.mvvm.view.beauty;

/** Stand-in for the FaceUnity demo's beauty panel state copied into the app: the chosen filter. */
public class FaceBeautyData {
    public String filterName = "origin";
}
