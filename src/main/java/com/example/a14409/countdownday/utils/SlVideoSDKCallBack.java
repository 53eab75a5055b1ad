package com.example.a14409.countdownday.utils;

/**
 * Named by its class name ("clsName") to the VIP page of the sign-in library, which makes one
 * through the public no-argument constructor.
 */
public class SlVideoSDKCallBack {
    public SlVideoSDKCallBack() {
    }
}
