// Stand-in for OpenCV's LoaderCallbackInterface, which the served OpenCV 4.9 no longer ships: its status codes only.
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;
}
