// Stand-in for AndEngine's FillResolutionPolicy: the camera is stretched over the whole surface
// (the live-wallpaper stand-in maps touches that way).
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
